/*
 * Shows the cover container again, then posts the removal of the flying cover view so that it runs
 * on a later handler pass.
 */
package app.bookstore.category;

import android.view.View;

class RemoveViewStarter implements Runnable {
    final FadeOutAnimationListener listener;

    RemoveViewStarter(FadeOutAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.page.coverContainer.setVisibility(View.VISIBLE);
        listener.page.handler.post(new RemoveViewRunnable(RemoveViewStarter.this));
    }
}
