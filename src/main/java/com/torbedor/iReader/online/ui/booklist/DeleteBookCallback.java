/*
 * Receives the result of deleting a long-pressed book list. Success posts RemoveBookRunnable on
 * the owner's mHandler to drop the row; failure shows the delete-error toast right away on the
 * calling thread.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteBookCallback implements ActivityMyBookList.ActionCallback {
    final BookListLongClickListener parent;
    final ActivityMyBookList.BookListViewHolder item;

    DeleteBookCallback(BookListLongClickListener parent, ActivityMyBookList.BookListViewHolder holder) {
        this.parent = parent;
        item = holder;
    }

    @Override
    public void onSuccess() {
        parent.adapter.owner.mHandler.post(new RemoveBookRunnable(this));
    }

    @Override
    public void onFailure() {
        APP.showToast(APP.getString(R.string.booklist_delete_error));
    }
}
