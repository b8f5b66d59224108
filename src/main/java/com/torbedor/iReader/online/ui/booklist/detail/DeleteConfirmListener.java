/*
 * Receives the answer to the dialog shown by confirmDelete and starts the delete only when it is
 * positive.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class DeleteConfirmListener implements ListenerDialogEvent {
    final BookListDetailAdapter adapter;
    final ReplenishItem item;
    final int position;

    DeleteConfirmListener(BookListDetailAdapter adapter, ReplenishItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onEvent(int what, Object positive, Object tag, int extent) {

        // Event 2 ends here. For other events, a null or false positive value also skips the
        // delete.
        if (what == 2) {
            return;
        }
        boolean ret = (positive != null && ((Boolean) positive));
        if (ret) {
            adapter.deleteBook(item, position);
        }
    }
}
