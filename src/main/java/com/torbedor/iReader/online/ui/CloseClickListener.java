/*
 * Click handler that finishes the ActivityWebNoTitle it was built with, closing that screen
 * whatever view was clicked.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ActivityWebNoTitle activity;

    CloseClickListener(ActivityWebNoTitle activityWebNoTitle) {
        this.activity = activityWebNoTitle;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
