/*
 * Puts the footer of the list picked by loadType back into a clickable error state, where 1 means
 * the find footer and collect flag and 2 means the my footer and flag. It enables the footer
 * again, clears pending, hides the loading view and shows the error string. Other values change
 * nothing.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class ReloadErrorRunnable implements Runnable {
    final ActivityMyBookList list;
    final int loadType;
    ReloadErrorRunnable(ActivityMyBookList list, int loadType) {
        this.list = list;
        this.loadType = loadType;
    }
    @Override
    public void run() {
        if (loadType == 1) {
            list.findFooterView.setEnabled(true);
            list.collectPending = false;
            list.findLoadingView.setVisibility(View.GONE);
            list.findFooterText.setText(list.getResources().getString(R.string.cloud_note_error));
        } else if (loadType == 2) {
            list.myFooterView.setEnabled(true);
            list.myPending = false;
            list.myLoadingView.setVisibility(View.GONE);
            list.myFooterText.setText(list.getResources().getString(R.string.cloud_note_error));
        }
    }
}
