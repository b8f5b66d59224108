/*
 * After a load fails, stops the loading animation, hides the load-more row inside the loading
 * footer and shows the reconnect view. SearchScrollListener then stops loading on scroll, and
 * SearchFooterClickListener uses the reconnect view as the retry target.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class ShowEmptyViewRunnable implements Runnable {
    final BookListSearchBookFrameLayout frame;

    ShowEmptyViewRunnable(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.loadingAnimation.stop();

        frame.loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
        frame.reconnectView.setVisibility(View.VISIBLE);
    }
}
