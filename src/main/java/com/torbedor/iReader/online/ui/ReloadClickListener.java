/*
 * Forwards a click to the cover view's operation listener as operation code 1 with no argument,
 * and does nothing while no listener is set.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final OnlineCoverView coverView;

    ReloadClickListener(OnlineCoverView onlineCoverView) {
        this.coverView = onlineCoverView;
    }

    @Override
    public void onClick(View v) {
        if (this.coverView.coverViewOperationListener != null)
            this.coverView.coverViewOperationListener.onOperation(coverView, 1, null);
    }
}
