/*
 * Runs through the activity's handler after a failed load and resets the footer of the list picked
 * by the parent listener's loadType. The footer is enabled again, the pending flag is cleared, the
 * loading view is hidden and the error text is shown, so the footer can be clicked again. Other
 * loadType values change nothing.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class LoadErrorRunnable implements Runnable {
    final HttpLoadListener parent;
    LoadErrorRunnable(HttpLoadListener parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        if (parent.loadType == 1) {
            parent.list.findFooterView.setEnabled(true);
            parent.list.collectPending = false;
            parent.list.findLoadingView.setVisibility(View.GONE);
            parent.list.findFooterText.setText(parent.list.getResources()
                    .getString(R.string.cloud_note_error));
        } else if (parent.loadType == 2) {
            parent.list.myFooterView.setEnabled(true);
            parent.list.myPending = false;
            parent.list.myLoadingView.setVisibility(View.GONE);
            parent.list.myFooterText.setText(parent.list.getResources()
                    .getString(R.string.cloud_note_error));
        }
    }
}
