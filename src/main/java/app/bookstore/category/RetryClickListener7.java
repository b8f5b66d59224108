/*
 * Retry tap on the error view; it calls the list page's reloadData to start loading again.
 */
package app.bookstore.category;

import android.view.View;

class RetryClickListener7 implements View.OnClickListener {
    final ErrorStateRunnable errorState;

    RetryClickListener7(ErrorStateRunnable errorState) {
        this.errorState = errorState;
    }

    @Override
    public void onClick(View v) {
        errorState.page.reloadData();
    }
}
