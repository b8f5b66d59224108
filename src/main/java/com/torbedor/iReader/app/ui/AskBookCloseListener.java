/*
 * Click listener that finishes the ask-book activity, closing the screen.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

class AskBookCloseListener implements View.OnClickListener {

    final ActivityAskBook activity;

    AskBookCloseListener(ActivityAskBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
