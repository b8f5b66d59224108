/*
 * Switches the search footer from loading to retry. It stops the animation, hides the load-more
 * row and shows the reconnect view. While that view is visible, scroll-triggered loads are
 * blocked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class BookListChannelSearchStopLoadingRunnable implements Runnable {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchStopLoadingRunnable(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void run() {
        searchActivity.loadingAnimation.stop();
        searchActivity.footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
        searchActivity.reconnectView.setVisibility(View.VISIBLE);
    }
}
