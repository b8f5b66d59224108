/*
 * Handles the social login callbacks declared by InstagramAuth. On success it builds an AuthToken2
 * of type "facebook", sets the user name as the mail-login nick, saves the token under loginType
 * and reports success. Errors are shown as a toast, and onClear calls clearLoginMessage.
 */
package com.torbedor.iReader.account.Login.ui;

import social.InstagramAuth;
import social.SocialLoginResult;

import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;

class SocialLoginHandler implements InstagramAuth.SocialLoginCallback {
    final LoginBaseActivity activity;

    SocialLoginHandler(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SocialLoginResult result) {
        // A null result is ignored entirely: nothing is saved, no toast is shown and no callback
        // is made.
        if (result != null) {
            AuthToken2 mToken = new AuthToken2("facebook");
            mToken.uid = result.uid;
            mToken.accessToken = result.accessToken;
            this.activity.mailLogin.setNick(result.userName);
            AuthPrefs.save(this.activity.getApplicationContext(), this.activity.loginType, mToken);
            this.activity.onLoginSuccess(mToken);
        }
    }

    @Override
    public void onError(String errMsg) {
        this.activity.showToastMessage(errMsg);
    }

    @Override
    public void onClear() {
        this.activity.clearLoginMessage();
    }
}
