/*
 * Makes the home page's loading view visible when run; HideLoadingRunnable reverses it.
 */
package app.welfare;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

    final WelfareHomeFragment page;

    ShowLoadingRunnable(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.loadingView.setVisibility(View.VISIBLE);
    }
}
