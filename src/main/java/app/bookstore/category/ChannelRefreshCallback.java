/*
 * Entry kept in the fragment's static callback list, so that StoreChannelFragment.refreshAll
 * forces a reload of this fragment's channel; before the presenter exists it does nothing.
 */
package app.bookstore.category;

class ChannelRefreshCallback implements StoreChannelFragment.RefreshCallback {
    final StoreChannelFragment mOwner;

    ChannelRefreshCallback(StoreChannelFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onChannelRefresh() {
        if (mOwner.mPresenter != null) {
            mOwner.mPresenter.loadDataForce(mOwner.mChannelId, true);
        }
    }
}
