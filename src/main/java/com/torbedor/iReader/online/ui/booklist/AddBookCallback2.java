/*
 * Handles the result of a book-list repository delete request for ActivityBookListAddBook. Success
 * refreshes the list; failure shows the error text and resets the selection. Both paths then
 * report the list id through BookListAddEntrance.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.app.APP;

class AddBookCallback2 implements BookListRequests.BookListRepository.DeleteCallback {

    final ActivityBookListAddBook activity;

    AddBookCallback2(ActivityBookListAddBook activity){
        this.activity = activity;
    }

    @Override public void onSuccess() {

        activity.refreshBookList();

        BookListAddEntrance.sendBookListId(activity, "" + activity.bookListId);
    }

    @Override public void onError(int errorCode, String errorText) {
        APP.showToast(errorText);
        activity.resetSelection();

        BookListAddEntrance.sendBookListId(activity, "" + activity.bookListId);
    }
}
