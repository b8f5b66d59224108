/*
 * Syncs the local cloud book database through BookshelfManager and, once that call returns, starts
 * a new shelf sync on the activity.
 */
package com.torbedor.iReader.cloud3.ui;

import cloud.dalvetec.BookshelfManager;

class CloudReloadRunnable implements Runnable {
    final ActivityCloud cloud;

    CloudReloadRunnable(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void run() {
        BookshelfManager.getInstance().syncCloudDb();
        cloud.startSync();
    }
}
