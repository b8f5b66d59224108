/*
 * Retry button on the channel error view; it runs a full load of the channel with the stored
 * previous-page info.
 */
package app.bookstore.category;

import android.view.View;

class RetryClickListener6 implements View.OnClickListener {
    final StoreChannelFragment mOwner;

    RetryClickListener6(StoreChannelFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onClick(View v) {
        mOwner.mPresenter.loadDataFull(mOwner.mChannelId, mOwner.mPrePageInfo, true);
    }
}
