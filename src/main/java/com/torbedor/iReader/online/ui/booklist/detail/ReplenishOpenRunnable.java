/*
 * Sets the replenish toggle to the open drawable on the activity reached through the listener's
 * owner; AddNameResultListener posts it to the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.read.R;

class ReplenishOpenRunnable implements Runnable {
    final AddNameResultListener listener;
    
    ReplenishOpenRunnable(AddNameResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.edit.setToggleDrawable(R.drawable.booklist_replenish_open);
    }
}
