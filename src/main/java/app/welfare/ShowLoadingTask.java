/*
 * Runnable posted by onLoadStart that makes the fragment's loading view visible.
 */
package app.welfare;

import android.view.View;

class ShowLoadingTask implements Runnable {
    final GiftDetailFragment owner;

    ShowLoadingTask(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingView.setVisibility(View.VISIBLE);
    }
}
