/*
 * Retry click handler: it shows the loading view first, then starts a new sync of the cloud shelf.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class CloudRefreshClickListener implements View.OnClickListener {

    final ActivityCloud cloud;

    CloudRefreshClickListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }

    @Override
    public void onClick(View view) {
        cloud.showLoading();
        cloud.startSync();
    }
}
