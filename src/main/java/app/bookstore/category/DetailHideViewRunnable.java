/*
 * Runnable that hides the detail fragment's loading view directly, with no finishing check.
 */
package app.bookstore.category;

import android.view.View;

class DetailHideViewRunnable implements Runnable {

    final BookDetailFragment mOwner;

    DetailHideViewRunnable(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void run() {
        mOwner.loadingView.setVisibility(View.GONE);
    }

}
