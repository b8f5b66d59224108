/*
 * Retry button of the error view: asks the presenter to load the books again with the saved
 * previous-page info.
 */
package app.bookstore.category;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final CategoryDetailFragment fragment;

    RetryClickListener2(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadBooks(fragment.prePageInfo);
    }
}
