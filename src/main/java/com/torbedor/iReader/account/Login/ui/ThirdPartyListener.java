/*
 * Receives which third-party provider was chosen for login.
 */
package com.torbedor.iReader.account.Login.ui;

public interface ThirdPartyListener {
    public static enum ThirdPartyType {
        qq,
        sina,
        torbedor,
        weixin
    }

    void onThirdPartyLogin(ThirdPartyType thirdPartyType);
}
