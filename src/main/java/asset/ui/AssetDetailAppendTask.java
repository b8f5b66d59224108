/*
 * When run, appends a page of items to AssetRecordFragment2's othersAdapter and marks the end of
 * data when hasMore is false. It then updates othersEmptyHelper from the new item count, and does
 * nothing once the page is destroyed.
 */
package asset.ui;

import java.util.List;

final class AssetDetailAppendTask implements Runnable {
    private final AssetRecordFragment2 owner;
    private final List list;
    private final boolean hasMore;

    AssetDetailAppendTask(AssetRecordFragment2 owner, List list, boolean hasMore) {
        this.owner = owner;
        this.list = list;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        owner.othersAdapter.appendItems(list);
        if (!hasMore) {
            owner.othersAdapter.setNoMoreData();
        }
        owner.othersEmptyHelper.showState(owner.othersAdapter.getItemCount());
    }
}
