package app.bookstore.category;

import android.view.View;

/**
 * Retry always restarts from the first page instead of the page that failed.
 */
class RetryClickListener implements View.OnClickListener {

    final ShowErrorTask owner;

    RetryClickListener(ShowErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.resetPage();
        // page was just reset to 1, so prePageInfo is always sent here.
        owner.owner.presenter.loadPageWithTrack(owner.owner.page, owner.owner.page == 1 ? owner.owner.prePageInfo : null);
    }
}
