/*
 * Follows a phone binding started from UrlRouter's bindphone link. onLoginStart sets
 * UrlRouter.bindingInProgress and shows a progress dialog. onLoginResult clears the flag and hides
 * the dialog. On success it then closes the login dialog and posts empty message 13; on failure it
 * shows a failure toast.
 */
package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.torbedor.iReader.account.Login.ui.DigitCounter;
import com.torbedor.iReader.account.LoginCallback;
import com.torbedor.iReader.account.LoginDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

final class BindCallback implements LoginCallback {
    final LoginDialog dialog;

    BindCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoginStart() {
        UrlRouter.bindingInProgress = true;
        String text = APP.getString(R.string.progressing);
        APP.showProgressDialog(text);
    }

    @Override
    public void onLoginResult(boolean success, int requestPath, String errorInfo, boolean once, boolean hasPhone) {
        UrlRouter.bindingInProgress = false;
        APP.hideProgressDialog();
        if (success) {
            dialog.dismiss();
            APP.showToast(R.string.bind_status_success);
            APP.sendEmptyMessage(13);
            return;
        }
        String loginErrorInfo = ThirdPartyLogin.getLoginErrorMessage(new DigitCounter(), requestPath);
        // Appends the looked-up error text to the failure text when there is one: failure text F
        // and error text E give the toast FE, and an empty error gives just F.
        String toastText = TextUtils.isEmpty(loginErrorInfo) ? APP.getString(R.string.bind_status_fail) : APP.getString(R.string.bind_status_fail) + loginErrorInfo;
        APP.showToast(toastText);
    }
}
