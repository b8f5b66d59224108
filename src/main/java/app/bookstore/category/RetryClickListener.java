/*
 * Retry click listener for two screens. Built with a ShowErrorTask, it restarts that task owner's
 * paging; built with a BookVolumesFragment, it reloads the volumes. Each constructor leaves the
 * other field null.
 */
package app.bookstore.category;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BookVolumesFragment mParent;

    final ShowErrorTask owner;

    RetryClickListener(BookVolumesFragment parent) {
        mParent = parent;
        owner = null;
    }

    RetryClickListener(ShowErrorTask owner) {
        this.owner = owner;
        mParent = null;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            owner.owner.resetPage();
            // The previous page info is passed only when retrying page 1; other pages pass null.
            owner.owner.presenter.loadPageWithTrack(owner.owner.page, owner.owner.page == 1 ? owner.owner.prePageInfo : null);
            return;
        }
        // The volumes retry reloads, then hides the error view and shows the list again.
        mParent.mPresenter.loadPage();
        mParent.mErrorView.setVisibility(View.GONE);
        mParent.mRecyclerView.setVisibility(View.VISIBLE);
    }

}
