/*
 * Hides the share icon and shows the invisible switch icon, the same state BindDetailRunnable sets
 * for a non-public list; SelfSeeResultListener posts it to the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.read.R;

class ShowInvisibleIconRunnable implements Runnable {
    final SelfSeeResultListener listener;
    
    ShowInvisibleIconRunnable(SelfSeeResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.edit.shareIcon.setVisibility(View.GONE);
        listener.owner.edit.switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
    }
}
