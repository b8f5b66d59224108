/*
 * Click handler that calls openFeedback on the ActivityWeb it holds, whatever view was clicked.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class ActivityWebClickListener implements View.OnClickListener {

    final ActivityWeb activity;

    ActivityWebClickListener(ActivityWeb activityWeb) {
        this.activity = activityWeb;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
