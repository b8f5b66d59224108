/*
 * Hides the home page's loading view with INVISIBLE, which keeps its layout space, unlike GONE.
 */
package app.welfare;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final WelfareHomeFragment page;

    HideLoadingRunnable(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.loadingView.setVisibility(View.INVISIBLE);
    }
}
