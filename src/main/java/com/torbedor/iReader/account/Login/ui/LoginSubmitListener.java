package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginType;

/**
 * str and str2 hold the account identifier and the password.
 */
public interface LoginSubmitListener {
    void onLogin(LoginType loginType, String str, String str2);
}
