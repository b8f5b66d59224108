/*
 * Reloads the category page through the presenter when the error page's retry text is tapped, with
 * the same load(false) as pull-to-refresh.
 */
package app.bookstore.category;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {

    private final CategoryHomeFragment fragment;

    ErrorRetryClickListener(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.load(false);
    }
}
