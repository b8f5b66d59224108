/*
 * Worker thread that turns a signed-in Google account into an AuthToken2 of type "google_plus".
 * The thread saves the token under the activity's loginType and reports it through onLoginSuccess;
 * the caller supplies the thread name. Both the callback and the toast are called from this
 * thread, not posted to a handler.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;

class GoogleTokenThread extends Thread {
    final GoogleSignInAccount account;
    final LoginBaseActivity activity;

    GoogleTokenThread(LoginBaseActivity loginBaseActivity, String str, GoogleSignInAccount googleSignInAccount) {
        super(str);
        this.activity = loginBaseActivity;
        this.account = googleSignInAccount;
    }

    @Override
    public void run() {
        try {
            String uid = this.account.getId();
            String token = this.account.getIdToken();
            // An empty or null id token stops with a toast, and nothing is saved. expiresIn is
            // never set on this path.
            if (TextUtils.isEmpty(token)) {
                this.activity.showToastMessage("get token fail");
                return;
            }
            AuthToken2 mToken = new AuthToken2("google_plus");
            mToken.uid = uid;
            mToken.accessToken = token;
            AuthPrefs.save(this.activity.getApplicationContext(), this.activity.loginType, mToken);
            this.activity.onLoginSuccess(mToken);
        } catch (Exception e) {
            // Any exception is only printed, so the activity gets neither a success call nor a
            // toast.
            e.printStackTrace();
        }
    }
}
