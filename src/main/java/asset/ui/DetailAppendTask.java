/*
 * Runs on the application handler to add one page of products to the detail fragment's adapter. It
 * marks the list finished when hasMore is false and has the loading helper show its state from the
 * new item count.
 */
package asset.ui;

import java.util.List;

final class DetailAppendTask implements Runnable {
    private final AssetRecordDetailFragment owner;
    private final List items;
    private final boolean hasMore;

    DetailAppendTask(AssetRecordDetailFragment owner, List items, boolean hasMore) {
        this.owner = owner;
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        owner.adapter.appendItems(items);
        if (!hasMore) {
            owner.adapter.setNoMoreData();
        }
        owner.loadingHelper.showState(owner.adapter.getItemCount());
    }
}
