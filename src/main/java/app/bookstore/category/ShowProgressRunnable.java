/*
 * Makes the loading progress view visible on the handler's thread when posted by showProgress, and
 * is skipped once the host is gone.
 */
package app.bookstore.category;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    private final BaseLoadingFragment fragment;

    ShowProgressRunnable(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }

        fragment.loadingProgress.setVisibility(View.VISIBLE);
    }
}
