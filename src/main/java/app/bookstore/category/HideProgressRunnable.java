/*
 * Hides the loading progress view on the handler's thread, doing nothing once the host is gone;
 * showNetworkError posts it, which the loaded and result paths also call.
 */
package app.bookstore.category;

import android.view.View;

class HideProgressRunnable implements Runnable {
    private final BaseLoadingFragment fragment;

    HideProgressRunnable(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }

        fragment.loadingProgress.setVisibility(View.GONE);
    }
}
