/*
 * Connects the account layer's login callback to LoginMailFragment. A login start shows the
 * progress dialog. A login result hides the dialog and posts a LoginResultRunnable to the
 * application handler, so the fragment's UI updates run on that handler's thread.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

/**
 * 邮箱-登录结果回调
 * */
class MailLoginCallback implements com.torbedor.iReader.account.LoginCallback {
    final LoginMailFragment fragment;

    MailLoginCallback(LoginMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginStart() {
        APP.showProgressDialog(fragment.getString(R.string.progressing));
    }

    @Override
    public void onLoginResult(boolean isLogin, int errorCode, String result, boolean hasUserInfo, boolean checkUserInfo) {
        APP.hideProgressDialog();
        IreaderApplication.getInstance().getHandler().post(new LoginResultRunnable(this, isLogin, errorCode));
    }
}
