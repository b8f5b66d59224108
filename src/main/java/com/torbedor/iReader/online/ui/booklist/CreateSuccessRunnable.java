/*
 * Completes a successful create on the main thread: it shows the success toast, notifies the
 * caller's CreateCallback, closes the creator activity, and then opens the next screen. With
 * openDetail set, it opens the list through BookListAddEntrance using the id as a string.
 * Otherwise it starts ActivityBookListAddBook with the id and name as extras.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class CreateSuccessRunnable implements Runnable {
    final int bookListId;
    final CreateBookListCallback parent;
    CreateSuccessRunnable(CreateBookListCallback parent, int bookListId) {
        this.parent = parent;
        this.bookListId = bookListId;
    }
    public void run() {
        APP.showToast(R.string.book_list__general__create_book_list_success);
        if (parent.callback != null) {
            parent.callback.onSuccess();
        }
        // finish is called before the new activity starts. The creator still works as a Context
        // for the intent because finish only schedules the close.
        parent.creator.finish();
        if (parent.openDetail) {
            BookListAddEntrance.open(parent.creator, bookListId + "");
        } else {
            Intent intent = new Intent(parent.creator, ActivityBookListAddBook.class);
            intent.putExtra("BOOK_LIST_ID", bookListId);
            intent.putExtra("BOOK_LIST_NAME", parent.bookListName);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            // FLAG_ACTIVITY_FORWARD_RESULT passes any result the creator was expected to return on
            // to the add-book screen, which matters because the creator has already finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            parent.creator.startActivity(intent);
            // The transition is applied to APP.getCurrActivity() rather than to the creator.
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
