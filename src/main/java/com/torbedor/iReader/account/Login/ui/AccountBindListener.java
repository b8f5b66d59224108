/*
 * Relays account-binding callbacks to the application's main handler so the UI work runs there. A
 * start posts a progress dialog, completion posts the result handling with its success flag, and a
 * cancel posts a failure toast.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.app.IreaderApplication;

class AccountBindListener implements BindCallback {
    final LoginBaseActivity activity;

    AccountBindListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBundStart() {
        IreaderApplication.getInstance().getHandler().post(new BindProgressTask(this));
    }

    @Override
    public void onBundComplete(boolean success, int errCode) {
        // Only the success flag is forwarded; errCode is not passed on to BindCompleteTask.
        IreaderApplication.getInstance().getHandler().post(new BindCompleteTask(this, success));
    }

    @Override
    public void onBundCancel() {
        IreaderApplication.getInstance().getHandler().post(new BindFailureTask(this));
    }
}
