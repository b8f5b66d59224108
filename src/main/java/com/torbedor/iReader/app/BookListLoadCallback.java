/*
 * Repository callback for loading book lists that hands each result to the main thread. A success
 * posts a BookListNavigator with the paged response, and an error posts a BookSelectListener with
 * the message. Both tasks receive this callback, so they can read names and bookListOwner from it.
 */
package com.torbedor.iReader.app;

import android.os.Handler;

import com.torbedor.iReader.online.ui.booklist.BookListCreateCallback;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;

final class BookListLoadCallback implements BookListRepository.BookListsCallback {
    final String[] names;
    final BookListCreateCallback bookListOwner;

     BookListLoadCallback(String[] names, BookListCreateCallback bookListOwner) {
        this.names = names;
        this.bookListOwner = bookListOwner;
    }

    @Override
    public void onSuccess(PagedResult<BookListInfo[]> response) {
        // Posting through a Handler on the main looper runs the navigator on the UI thread,
        // whichever thread delivered the response.
        new Handler(APP.getAppContext().getMainLooper())
                .post(new BookListNavigator(this,response));
    }

    @Override
    public void onError(int code, String message) {
        new Handler(APP.getAppContext().getMainLooper())
                .post(new BookSelectListener(this,message));
    }
}
