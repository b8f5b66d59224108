/*
 * Requests a phone verification code when a compound control becomes checked, using the account
 * and login type captured at construction and the fixed action value 1. Unchecking does nothing,
 * and a null state object is ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

/**
 * 复选框状态监听器。
 * <p>
 * 选中后请求验证码。
 * </p>
 *
 */
class LoginCheckChangeListener implements Listener_CompoundChange {

    final LoginActivity activity;
    final String account;
    final String loginType;

    LoginCheckChangeListener(LoginActivity activity, String account,
                             String loginType) {
        this.activity = activity;
        this.account = account;
        this.loginType = loginType;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence name,
                                         int type, Object obj) {
        if (obj == null) {
            return;
        }

        // The state arrives as an Object; anything other than a Boolean would throw
        // ClassCastException here.
        boolean isChecked = (Boolean) obj;
        if (isChecked) {
            activity.requestPhoneVerifyCode(account, loginType,
                    1);
        }
    }
}
