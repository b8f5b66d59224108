/*
 * Receives the outcome of a book-list create request and hands it to the main thread. Success
 * posts a CreateSuccessRunnable and an error posts a CreateErrorRunnable, after the progress
 * dialog is hidden in both cases. The fields carry the caller's CreateCallback, the openDetail
 * flag and the name on to the runnables.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

class CreateBookListCallback implements BookListRequest.Creator.Listener {
    final ActivityBookListCreater creator;
    final ActivityBookListCreater.CreateCallback callback;
    final boolean openDetail;
    final String bookListName;
    CreateBookListCallback(ActivityBookListCreater creator, ActivityBookListCreater.CreateCallback callback, boolean openDetail, String bookListName) {
        this.creator = creator;
        this.callback = callback;
        this.openDetail = openDetail;
        this.bookListName = bookListName;
    }

    @Override
    public void onSuccess(int bookListId) {
        APP.hideProgressDialog();
        // Posting through a Handler on the main looper lets the runnable change views and start
        // activities even when this listener is called on another thread.
        Handler h = new Handler(creator.getMainLooper());
        h.post(new CreateSuccessRunnable(this, bookListId));
    }

    @Override
    public void onError(int code, String msg) {
        // Only the error path clears submitting here.
        creator.submitting = false;
        APP.hideProgressDialog();
        
        Handler h = new Handler(creator.getMainLooper());
        h.post(new CreateErrorRunnable(this, code, msg));
    }
}
