/*
 * Forwards a click on the cover view's search control to its operation listener as operation code
 * 8, which OnlineCoverManager.onOperation handles as search.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class CoverViewSearchClickListener implements android.view.View.OnClickListener {

    final OnlineCoverView coverView;

    CoverViewSearchClickListener(OnlineCoverView coverview) {
        coverView = coverview;
    }

    public void onClick(View v) {
        // With no operation listener set, the click does nothing.
        if (coverView.coverViewOperationListener != null)
            coverView.coverViewOperationListener.onOperation(coverView, 8, null);
    }
}
