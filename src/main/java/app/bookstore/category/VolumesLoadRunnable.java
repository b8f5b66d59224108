/*
 * Runnable that applies a loaded page of volumes to the adapter on the handler's thread. It is
 * skipped once the host is finishing.
 */
package app.bookstore.category;

import java.util.List;

class VolumesLoadRunnable implements Runnable {

    final BookVolumesFragment mOwner;
    final boolean mReset;
    final List mList;
    final boolean mLoadMore;

    VolumesLoadRunnable(BookVolumesFragment owner, boolean reset, List list, boolean loadMore) {
        mOwner = owner;
        mReset = reset;
        mList = list;
        mLoadMore = loadMore;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        // reset replaces all items; otherwise the page is appended. When no more pages follow, the
        // adapter is marked finished. For example, a single page with loadMore false ends paging.
        if (mReset) {
            mOwner.mAdapter.setItems(mList);
        } else {
            mOwner.mAdapter.appendItems(mList);
        }
        if (!mLoadMore) {
            mOwner.mAdapter.setNoMoreData();
        }
    }

}
