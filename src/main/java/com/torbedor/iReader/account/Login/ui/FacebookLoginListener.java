/*
 * Turns a Facebook SDK login result into the app's AuthToken2. On success, handleToken copies the
 * user id, token and expiry into a "facebook" token, saves it with AuthPrefs under the activity's
 * loginType and passes it to onLoginSuccess. Cancel and error only show a toast.
 */
package com.torbedor.iReader.account.Login.ui;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;

class FacebookLoginListener implements FacebookCallback {
    final LoginBaseActivity activity;

    FacebookLoginListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The callback is untyped, so the result arrives as Object and is cast to LoginResult.
        handleToken((LoginResult) o);
    }

    public void handleToken(LoginResult loginResult) {
        if (loginResult == null) {
            return;
        }
        AccessToken accessToken = loginResult.getAccessToken();
        AuthToken2 mToken = new AuthToken2("facebook");
        mToken.uid = accessToken.getUserId();
        mToken.accessToken = accessToken.getToken();
        // Date.getTime gives the expiry as an absolute time in milliseconds since the epoch, not a
        // remaining duration.
        mToken.expiresIn = accessToken.getExpires().getTime();
        // The token is stored before onLoginSuccess runs, so it is already saved when the login
        // continues.
        AuthPrefs.save(this.activity.getApplicationContext(), this.activity.loginType, mToken);
        this.activity.onLoginSuccess(mToken);
    }

    @Override
    public void onCancel() {
        this.activity.showToastMessage("user cancel");
    }

    @Override
    public void onError(FacebookException error) {
        this.activity.showToastMessage(error.getMessage());
    }
}
