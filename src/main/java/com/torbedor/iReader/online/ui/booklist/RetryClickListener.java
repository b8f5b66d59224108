/*
 * Retries the dialog's page load when the retry row is tapped; loadMore hides that row again and
 * shows the spinner.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AddToBookListDialog dialog;

    RetryClickListener(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view == this.dialog.retryView) {
            this.dialog.loadMore();
        }
    }
}
