/*
 * Runs through APP.postRunnable once the batch options response is parsed: it swaps the loading
 * view for the content container, then hands the parsed options to the window for layout.
 */
package app.fee2;

import android.view.View;

import java.util.ArrayList;

class ApplyBatchOptionsTask implements Runnable {
    final BatchOptionsCallback callback;
    final ArrayList options;

    ApplyBatchOptionsTask(BatchOptionsCallback callback, ArrayList options) {
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void run() {
        callback.contentView.setVisibility(View.VISIBLE);
        callback.loadingView.setVisibility(View.GONE);
        callback.window.fillBatchOptions(options, callback.window.chapterWindowView);
    }
}
