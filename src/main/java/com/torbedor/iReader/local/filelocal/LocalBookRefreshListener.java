/*
 * Click handler that logs the same event as the back button and always moves the local browser up
 * one directory, with no tab check.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class LocalBookRefreshListener implements View.OnClickListener {
    final ActivityLocalBook activity;

    LocalBookRefreshListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BEvent.event("mu0102");
        this.activity.goToParentDirectory();
    }
}
