/*
 * Back-button handler that logs a behavior event, then closes the activity when the first tab is
 * showing or moves up one directory on any other tab.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class BackClickListener implements View.OnClickListener {
    final ActivityLocalBook activity;

    BackClickListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BEvent.event("mu0102");
        if (this.activity.currentTab == 0) {
            this.activity.finish();
        } else {
            this.activity.goToParentDirectory();
        }
    }
}
