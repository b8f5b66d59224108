/*
 * Click listener that reloads the whole book detail through the fragment's presenter. It does
 * nothing while no presenter exists.
 */
package app.bookstore.category;

import android.view.View;

class DetailMoreClickListener implements View.OnClickListener {

    final BookDetailFragment mDetail;

    DetailMoreClickListener(BookDetailFragment detail) {
        mDetail = detail;
    }

    @Override
    public void onClick(View v) {
        if (mDetail.bookDetailPresenter != null) {
            mDetail.bookDetailPresenter.loadBookDetail();
        }
    }

}
