/*
 * Forwards a click to the cover view's operation listener as code 128, which
 * OnlineCoverManager.onOperation handles by running the page's spaceUrl script.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class CoverViewSpaceClickListener implements android.view.View.OnClickListener {

    final OnlineCoverView coverView;

    CoverViewSpaceClickListener(OnlineCoverView coverview) {
        coverView = coverview;
    }

    public void onClick(View v) {
        // With no operation listener set, the click is ignored.
        if (coverView.coverViewOperationListener != null)
            coverView.coverViewOperationListener.onOperation(coverView, 128, null);
    }
}
