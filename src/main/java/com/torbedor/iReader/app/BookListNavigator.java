package com.torbedor.iReader.app;

import android.app.Activity;

import com.torbedor.iReader.online.ui.booklist.AddToBookListDialog;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;

import app.booklist.PagedResult;

/**
 * Runs on the main thread once the user's book lists have come: the progress dialog goes and the
 * dialog that adds the books to one of the lists opens with the first page.
 */
final class BookListNavigator implements Runnable {
    final BookListLoadCallback owner;
    final PagedResult<BookListInfo[]> response;

    BookListNavigator(BookListLoadCallback owner, PagedResult<BookListInfo[]> response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean hasMore = response != null && response.currentPage < response.totalPage;
        new AddToBookListDialog(activity, response == null ? null : response.data, owner.names, hasMore,
                owner.bookListOwner).show();
    }
}
