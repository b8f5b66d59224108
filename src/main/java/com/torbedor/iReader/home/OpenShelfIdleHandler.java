/*
 * Selects the bookshelf tab, index 0, once the main message queue goes idle.
 */
package com.torbedor.iReader.home;

import android.os.MessageQueue;

class OpenShelfIdleHandler implements MessageQueue.IdleHandler {
    final HomeActivity activity;

    OpenShelfIdleHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean queueIdle() {
        activity.selectTab(0);
        // Returning false removes this handler after one run.
        return false;
    }
}
