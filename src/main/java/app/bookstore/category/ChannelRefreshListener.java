/*
 * Swipe-to-refresh handler that forces a reload of the channel.
 */
package app.bookstore.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StoreChannelFragment mOwner;

    ChannelRefreshListener(StoreChannelFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onRefresh() {
        // Cleared so the next onResume does not load the same channel again; mPresenter is
        // assigned in onCreateView before this listener is attached.
        mOwner.mNeedReload = false;
        mOwner.mPresenter.loadDataForce(mOwner.mChannelId, true);
    }
}
