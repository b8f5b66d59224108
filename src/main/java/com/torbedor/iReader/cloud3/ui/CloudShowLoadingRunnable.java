/*
 * Refreshes tab index 2 of the cloud shelf, passing true as refreshTab's second argument.
 */
package com.torbedor.iReader.cloud3.ui;

class CloudShowLoadingRunnable implements Runnable {
    final ActivityCloud cloud;

    CloudShowLoadingRunnable(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void run() {
        cloud.refreshTab(2, true);
    }
}
