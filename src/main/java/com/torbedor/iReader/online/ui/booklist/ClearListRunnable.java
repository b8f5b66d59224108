/*
 * Empties the activity's item list, then calls the callback's onDuplicateName when a callback is
 * set.
 */
package com.torbedor.iReader.online.ui.booklist;

class ClearListRunnable implements Runnable {
    final AddBookCallbackWrapper owner;

    ClearListRunnable(AddBookCallbackWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.items.clear();

        if (owner.callback != null) {
            owner.callback.onDuplicateName();
        }
    }
}
