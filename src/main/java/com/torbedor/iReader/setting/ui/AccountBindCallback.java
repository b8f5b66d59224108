/*
 * Relays the three stages of an account-binding flow onto the application's handler. Start shows a
 * progress dialog, completion reports the outcome, and cancel dismisses the progress with a toast,
 * each through a small Runnable that reaches the activity via owner.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.app.IreaderApplication;

class AccountBindCallback implements BindCallback {
    final ActivityAccountSetting owner;

    AccountBindCallback(ActivityAccountSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onBundStart() {
        IreaderApplication.getInstance().getHandler().post(new ShowProgressRunnable(this));
    }

    @Override
    public void onBundComplete(boolean success, int resultCode) {
        IreaderApplication.getInstance().getHandler().post(new BindResultRunnable(this, success, resultCode));
    }

    @Override
    public void onBundCancel() {
        IreaderApplication.getInstance().getHandler().post(new BindCancelRunnable(this));
    }
}
