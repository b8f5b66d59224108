/*
 * Receives the result of a create request and posts a success or failure runnable to a Handler on
 * the dialog context's main looper. The UI work in those runnables therefore runs on the main
 * thread.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import app.booklist.BookListRepository;

class CreateBookListCallback2 implements BookListRepository.CreateCallback {
    final SubmitCreateListener listener;

    CreateBookListCallback2(SubmitCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int bookListId) {
        Handler handler = new Handler(listener.dialog.context.getMainLooper());
        handler.post(new CreateSuccessRunnable2(this, bookListId));
    }

    @Override
    public void onError(int code, String message) {
        Handler handler = new Handler(listener.dialog.context.getMainLooper());
        handler.post(new CreateFailRunnable(this, code, message));
    }
}
