/*
 * Runs when notifyDataSetChanged posts it. For every non-null item it clears the buffered edit,
 * setting extra.edited to false and extra.text to empty. A null list is skipped.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class ResetEditStateTask implements Runnable {


    final BookListDetailAdapter adapter;

    ResetEditStateTask(BookListDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int index;
        if (adapter.items != null) {
            for (index = 0; index < adapter.items.size(); ++index) {
                ReplenishItem node = (ReplenishItem) adapter.items.get(index);
                if (node != null) {
                    node.extra.edited = false;
                    node.extra.text = "";
                }
            }
        }
    }
}
