/*
 * Sets the replenish toggle to the closed drawable on the activity reached through the listener's
 * owner; CannotAddResultListener posts it to the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.read.R;

class ReplenishCloseRunnable implements Runnable {
    final CannotAddResultListener listener;
    
    ReplenishCloseRunnable(CannotAddResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.edit.setToggleDrawable(R.drawable.booklist_replenish_close);
    }
}
