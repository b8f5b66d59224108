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
    public void onEvent(int what, Object obj, Object obj2, int extent) {

        if (what == 2) {
            return;
        }
        boolean ret = (obj != null && ((Boolean) obj));
        if (ret) {
            adapter.deleteBook(item, position);
        }
    }
}
