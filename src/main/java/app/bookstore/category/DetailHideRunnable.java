/*
 * Runnable that hides the detail fragment's loading view, reached through the animation listener
 * that posts it.
 */
package app.bookstore.category;

import android.view.View;

class DetailHideRunnable implements Runnable {

    final DetailAnimationListener mParent;

    DetailHideRunnable(DetailAnimationListener parent) {
        mParent = parent;
    }

    @Override
    public void run() {
        mParent.mOwner.loadingView.setVisibility(View.GONE);
    }

}
