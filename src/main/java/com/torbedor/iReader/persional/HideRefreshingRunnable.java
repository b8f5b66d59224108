/*
 * Turns the activity's pull-to-refresh spinner off; it touches a view, so it belongs on the main
 * thread.
 */
package com.torbedor.iReader.persional;

class HideRefreshingRunnable implements Runnable {
    final ActivityPersional activity;

    HideRefreshingRunnable(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
