/*
 * Reports the outcome of an Alipay binding to the welcome activity. Each final callback sets bit 1
 * of completedSteps and sends message 15 to welcomeHandler, and toasts are shown on start and on
 * completion.
 */
package com.torbedor.read.ui.activity;

import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AlipayLoginListener implements BindCallback {

    final WelcomeActivity activity;

    AlipayLoginListener(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    public void onBundStart() {
        APP.showToast(APP.getString(R.string.use_alipay));
    }

    public void onBundComplete(boolean flag, int j) {
        String s;
        if (flag)
            s = APP.getString(R.string.alipay_login_success);
        else
            s = APP.getString(R.string.alipay_login_failed);
        // Success and failure both mark the step done, so startup goes on either way.
        activity.completedSteps = activity.completedSteps | 1;
        APP.showToast(s);
        activity.welcomeHandler.sendEmptyMessage(15);
    }

    public void onBundCancel() {
        activity.completedSteps = activity.completedSteps | 1;
        activity.welcomeHandler.sendEmptyMessage(15);
    }
}
