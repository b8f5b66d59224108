/*
 * Click listener that finishes the feedback activity, so its close control leaves the screen.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {

    final ActivityFeedBack activity;

    FeedBackCloseListener(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
