/*
 * Runnable that sets the policy activity's content text view to the policy_content string
 * resource.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class PolicyTextRunnable implements Runnable {

    final ActivityPolicy activity;

    PolicyTextRunnable(ActivityPolicy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mContentText.setText(APP.getString(R.string.policy_content));
    }
}
