/*
 * Login callback for phone login. onLoginStart shows a progress dialog directly, and onLoginResult
 * posts the outcome to the application handler as a PhoneLoginResultTask carrying success and
 * errorCode.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginCallback;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

class PhoneLoginListener implements LoginCallback {
    final LoginBaseActivity activity;

    PhoneLoginListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {
        // A timeoutHelper value of 1 selects the "loading" text with the extra false argument; any
        // other value uses the "progressing" text.
        if (this.activity.timeoutHelper.getValue() == 1) {
            this.activity.showProgressDialog(this.activity.getString(R.string.loading), false);
        } else {
            this.activity.showProgressDialog(this.activity.getString(R.string.progressing));
        }
    }

    @Override
    public void onLoginResult(boolean success, int errorCode, String errorMessage, boolean noBalance, boolean membership) {
        // errorMessage, noBalance and membership are not passed on.
        IreaderApplication.getInstance().getHandler().post(new PhoneLoginResultTask(this, success, errorCode));
    }
}
