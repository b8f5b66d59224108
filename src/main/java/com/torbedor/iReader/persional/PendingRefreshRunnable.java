/*
 * Shows the refresh spinner only if a user-info request is still in flight when it runs; once the
 * response listener clears isRequesting, it does nothing.
 */
package com.torbedor.iReader.persional;

class PendingRefreshRunnable implements Runnable {
    final ActivityPersional activity;

    PendingRefreshRunnable(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isRequesting) {
            activity.showRefreshing();
        }
    }
}
