/*
 * The record-list counterpart of DetailAppendTask: on the handler it appends the page, closes the
 * footer when hasmore is false, and updates the loading helper from the item count.
 */
package asset.ui;

import java.util.List;

final class ListAppendTask implements Runnable {
    private final AssetRecordFragment owner;
    private final List items;
    private final boolean hasmore;

    ListAppendTask(AssetRecordFragment owner, List items, boolean hasmore) {
        this.owner = owner;
        this.items = items;
        this.hasmore = hasmore;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        owner.adapter.appendItems(items);
        if (!hasmore) {
            owner.adapter.setNoMoreData();
        }
        owner.loadingHelper.showState(owner.adapter.getItemCount());
    }
}
