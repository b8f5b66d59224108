/*
 * Callback from WindowBookListEdit for one ReplenishItem. On completion in window type 2, it
 * stores the entered description on that item and resends the booklist with its current name and
 * introduction. Cancelling hides the edit window.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.ui.window.WindowBookListEdit;

// 书单编辑窗口回调
class EditFilterCallback implements WindowBookListEdit.BookListClickListener {
    final ActivityDetailEdit edit;
    final WindowBookListEdit window;
    final ReplenishItem bookItem;

    EditFilterCallback(ActivityDetailEdit edit, WindowBookListEdit window, ReplenishItem bookItem) {
        this.edit = edit;
        this.window = window;
        this.bookItem = bookItem;
    }

    @Override
    public void onComplete(WindowBookListEdit.BookListInfo info) {
        // 补充书逻辑
        if (window.getCurrentType() == 2) {
            // The item is marked only when its third value matches an entry in detailData.books.
            // The update request is sent whether or not a match was found.
            for (StringTriple tr : edit.detailData.books) {
                if (bookItem.third.equals(tr.third)) {
                    bookItem.extra.edited = true;
                    bookItem.extra.text = info.description;
                }
            }
            edit.updateBookList(edit.detailData.info.name, edit.detailData.info.introduce);
        }
    }

    @Override
    public void onCancel() {
        edit.hideEditWindow();
    }
}
