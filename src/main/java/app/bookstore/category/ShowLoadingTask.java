/*
 * Runnable that shows a MoreListFragment's loading overlay in its progress state, with the
 * progress view visible and the error image and text hidden, unless the host is finishing.
 */
package app.bookstore.category;

import android.view.View;

class ShowLoadingTask implements Runnable {

    final MoreListFragment owner;

    ShowLoadingTask(MoreListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadingText.setVisibility(View.GONE);
        owner.loadingImage.setVisibility(View.GONE);
        owner.loadingProgress.setVisibility(View.VISIBLE);
    }
}
