package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginType;

/**
 * account holds the account identifier and password the password.
 */
public interface LoginSubmitListener {
    void onLogin(LoginType loginType, String account, String password);
}
