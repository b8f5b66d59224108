/*
 * Hides the error container and sets the adapter's loading status to 1, unless the host is already
 * finishing; showDataError posts it.
 */
package app.bookstore.category;

import android.view.View;

class HideErrorRunnable implements Runnable {
    final BookDetailCommentFragment fragment;

        HideErrorRunnable(BookDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.adapter.setLoadingStatus(1);

    }
}
