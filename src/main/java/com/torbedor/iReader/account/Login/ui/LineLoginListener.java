/*
 * Handles the end of a LINE SDK login. It hides the global progress dialog, then branches on the
 * future's progress: save a "line" AuthToken2 and report success, toast a cancel, or report an
 * error. The authorize_failure toasts are posted to the application handler, while
 * showToastMessage is called directly.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import jp.line.android.sdk.login.LineLoginFuture;
import jp.line.android.sdk.login.LineLoginFutureListener;

import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;

class LineLoginListener implements LineLoginFutureListener {
    final LoginBaseActivity activity;

    LineLoginListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginComplete(LineLoginFuture future) {
        APP.hideProgressDialog();
        switch (future.getProgress()) {
            case SUCCESS:
                // A SUCCESS result with no access token is treated as a failure: a toast is posted
                // and nothing is saved.
                if (future.getAccessToken() == null) {
                    IreaderApplication.getInstance().getHandler().post(new LineNoTokenToast(this));
                    return;
                }
                AuthToken2 mToken = new AuthToken2("line");
                // The token's mid becomes uid and its expire becomes expiresIn; the token is saved
                // before onLoginSuccess runs.
                mToken.uid = future.getAccessToken().mid;
                mToken.accessToken = future.getAccessToken().accessToken;
                mToken.expiresIn = future.getAccessToken().expire;
                AuthPrefs.save(this.activity.getApplicationContext(), this.activity.loginType, mToken);
                this.activity.onLoginSuccess(mToken);
                return;
            case CANCELED:
                this.activity.showToastMessage("user cancel");
                return;
            default:
                // Every other progress state produces two messages: a direct "login error" toast
                // and a posted authorize_failure toast.
                this.activity.showToastMessage("login error");
                IreaderApplication.getInstance().getHandler().post(new LineErrorToast(this));
                return;
        }
    }
}
