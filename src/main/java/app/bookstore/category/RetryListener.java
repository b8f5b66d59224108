/*
 * Forwards a tap on the loading helper's retry view to retryLoad, which does nothing unless a
 * subclass overrides it.
 */
package app.bookstore.category;

import android.view.View;

class RetryListener implements View.OnClickListener {

    private final BaseLoadingFragment fragment;

    RetryListener(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.retryLoad();
    }
}
