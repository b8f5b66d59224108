/*
 * Wraps an optional caller listener for BookListRepository. Each outcome first hides the progress
 * dialog that loadSelectedBooks showed. It then posts SuccessTask or FailTask to a Handler on the
 * activity's main looper. Selection changes and listener calls therefore run on the main thread,
 * whichever thread the repository replies on.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

import app.booklist.BookListRepository;

public class ActivityBookListAddBook$AddBooksCallback implements BookListRepository.DeleteCallback {
        public final ActivityBookListAddBook activity;
        public final BookListRepository.DeleteCallback listener;

        public ActivityBookListAddBook$AddBooksCallback(ActivityBookListAddBook activity, BookListRepository.DeleteCallback listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            APP.hideProgressDialog();
            new Handler(activity.getMainLooper()).post(new ActivityBookListAddBook$AddBooksCallback$SuccessTask(this));
        }

        @Override
        public void onError(int code, String message) {
            APP.hideProgressDialog();
            new Handler(activity.getMainLooper()).post(new ActivityBookListAddBook$AddBooksCallback$FailTask(this, code, message));
        }
    }
