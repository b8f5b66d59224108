package app.bookstore.category;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BookVolumesFragment mParent;

    RetryClickListener(BookVolumesFragment parent) {
        mParent = parent;
    }

    @Override
    public void onClick(View v) {
        // The list is shown again right away while the request runs.
        mParent.mPresenter.loadPage();
        mParent.mErrorView.setVisibility(View.GONE);
        mParent.mRecyclerView.setVisibility(View.VISIBLE);
    }

}
