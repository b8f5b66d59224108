/*
 * Wraps another DeleteCallback for ActivityBookListAddBook. On either outcome it first hides the
 * app's progress dialog, then posts a runnable to the activity's main looper: ClearListRunnable on
 * success, and SearchSuggestRunnable carrying the error code and message on failure.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

class AddBookCallbackWrapper implements BookListManager.BookListRepository.DeleteCallback {
    final ActivityBookListAddBook activity;
    /**
     * Kept for the posted runnables; nothing in this class calls it directly.
     */
    final BookListManager.BookListRepository.DeleteCallback callback;

    AddBookCallbackWrapper(ActivityBookListAddBook activity, BookListManager.BookListRepository.DeleteCallback deleteCallback) {
        this.activity = activity;
        callback = deleteCallback;
    }

    @Override
    public void onSuccess() {
        APP.hideProgressDialog();
        new Handler(activity.getMainLooper()).post(new ClearListRunnable(this));
    }

    @Override
    public void onError(int errorCode, String msg) {
        APP.hideProgressDialog();
        new Handler(activity.getMainLooper()).post(new SearchSuggestRunnable(this, errorCode, msg));
    }
}
