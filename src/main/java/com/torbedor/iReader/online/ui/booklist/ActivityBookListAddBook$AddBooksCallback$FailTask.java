/*
 * Runnable posted to the main looper when the repository call fails. With a listener it passes the
 * code and message on; without one it clears the activity's selected ids instead.
 */
package com.torbedor.iReader.online.ui.booklist;

public class ActivityBookListAddBook$AddBooksCallback$FailTask implements Runnable {
        public final ActivityBookListAddBook$AddBooksCallback owner;
        public final int val$code;
        public final String val$message;

        public ActivityBookListAddBook$AddBooksCallback$FailTask(ActivityBookListAddBook$AddBooksCallback owner, int code, String message) {
            this.owner = owner;
            this.val$code = code;
            this.val$message = message;
        }

        @Override
            public void run() {
            if (owner.listener != null) {
                owner.listener.onError(val$code, val$message);
            } else {
                owner.activity.getSelectedIds().clear();
            }
        }
    }
