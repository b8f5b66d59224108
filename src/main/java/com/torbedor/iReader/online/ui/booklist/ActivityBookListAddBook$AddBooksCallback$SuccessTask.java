/*
 * Runnable posted to the main looper after the repository call succeeds. It clears the activity's
 * selected ids before notifying the optional listener, so the listener already sees an empty
 * selection.
 */
package com.torbedor.iReader.online.ui.booklist;

public class ActivityBookListAddBook$AddBooksCallback$SuccessTask implements Runnable {
        public final ActivityBookListAddBook$AddBooksCallback owner;

        public ActivityBookListAddBook$AddBooksCallback$SuccessTask(ActivityBookListAddBook$AddBooksCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.getSelectedIds().clear();

            if (owner.listener != null) {
                owner.listener.onSuccess();
            }
        }
    }
