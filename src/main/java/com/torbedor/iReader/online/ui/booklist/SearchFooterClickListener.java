/*
 * Reloads results only when the clicked view is the frame's reconnect view; clicks on any other
 * view are ignored.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class SearchFooterClickListener implements View.OnClickListener {
    final BookListSearchBookFrameLayout frame;

    SearchFooterClickListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        if (v == frame.reconnectView) {
            frame.reloadResults();
        }
    }
}
