/*
 * Forwards a click to the cover view's operation listener as operation code 2 with no argument,
 * and does nothing while no listener is set.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final OnlineCoverView coverView;

    ActionClickListener(OnlineCoverView onlineCoverView) {
        this.coverView = onlineCoverView;
    }

    @Override
    public void onClick(View v) {
        if (coverView.coverViewOperationListener != null)
            coverView.coverViewOperationListener.onOperation(coverView, 2, null);
    }
}
