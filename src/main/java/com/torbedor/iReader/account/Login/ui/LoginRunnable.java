/*
 * Requests an auth code for the given credentials and token, stores it with the account's user
 * name on the activity's token, then marks step 2 done.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AuthCodeFetcher;

class LoginRunnable implements Runnable{

    final AuthorActivity activity;
    final String userName;
    final String password;
    final String token;

    LoginRunnable(AuthorActivity activity, String userName, String password, String token) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    @Override
    public void run() {
        String authToken = new AuthCodeFetcher().requestAuthCode(userName, password, token);
        activity.token.setAuthCode(authToken);
        // The user name comes from the Account singleton, not from the userName passed in.
        activity.token.setUserName(Account.getInstance().getUserName());
        activity.markStepDone(2);
    }
}
