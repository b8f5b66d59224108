/*
 * Selects the store tab, index 1, once the main message queue goes idle.
 */
package com.torbedor.iReader.home;

import android.os.MessageQueue;

class OpenStoreIdleHandler implements MessageQueue.IdleHandler {
    final HomeActivity activity;

    OpenStoreIdleHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean queueIdle() {
        activity.selectTab(1);
        // Returning false removes this handler after one run.
        return false;
    }
}
