/*
 * Runnable that dismisses the app-wide progress dialog, which handleMessage may have opened, and
 * hides the fragment's loading view.
 */
package app.welfare;

import android.view.View;

import com.torbedor.iReader.app.APP;

class HideLoadingTask implements Runnable {
    final GiftDetailFragment owner;

    HideLoadingTask(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        owner.loadingView.setVisibility(View.INVISIBLE);
    }
}
