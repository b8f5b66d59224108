/*
 * Keeps the mail login form's controls in step with its two inputs: after each edit to a field it
 * watches, the login button is enabled only when both the account and password fields hold
 * non-blank text. The clear-account icon and the show-password icon each appear only while their
 * own field is non-blank.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 账号与密码输入监听
 * */
class AccountTextWatcher implements TextWatcher {
    final LoginMailFragment fragment;

    AccountTextWatcher(LoginMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Each field is trimmed before the check, so a field holding only spaces counts as empty
        // and leaves the button disabled.
        if (!TextUtils.isEmpty(fragment.accountInput.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.pwdInput.getText().toString().trim())) {
            fragment.loginButton.setEnabled(true);
        } else {
            fragment.loginButton.setEnabled(false);
        }
        if (!TextUtils.isEmpty(fragment.accountInput.getText().toString().trim())) {
            fragment.clearAccountIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.clearAccountIcon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(fragment.pwdInput.getText().toString().trim())) {
            fragment.showPwdIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.showPwdIcon.setVisibility(View.INVISIBLE);
        }
    }
}
