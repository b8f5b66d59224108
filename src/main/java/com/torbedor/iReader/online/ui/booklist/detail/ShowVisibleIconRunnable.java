/*
 * Shows the share icon and the visible switch icon, the same state BindDetailRunnable sets for a
 * public list; SeeAllResultListener posts it to the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.read.R;

class ShowVisibleIconRunnable implements Runnable {
    final SeeAllResultListener listener;
    
    ShowVisibleIconRunnable(SeeAllResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.edit.shareIcon.setVisibility(View.VISIBLE);
        listener.owner.edit.switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
    }
}
