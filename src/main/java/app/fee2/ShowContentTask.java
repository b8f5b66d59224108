/*
 * Swaps the loading view for the content container of the batch options sheet, posted when
 * BatchOptionsCallback receives event 0.
 */
package app.fee2;

import android.view.View;

class ShowContentTask implements Runnable {
    final BatchOptionsCallback callback;

    ShowContentTask(BatchOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.contentView.setVisibility(View.VISIBLE);
        callback.loadingView.setVisibility(View.GONE);
    }
}
