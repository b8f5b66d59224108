/*
 * Keeps the OK button enabled only while both the verification code field and the phone field hold
 * non-whitespace text. Both fields are rechecked after any change to whichever field the watcher
 * is attached to.
 */
package com.torbedor.iReader.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {

    final LoginDialog dialog;

    LoginInputWatcher(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of trimming, input of only spaces still leaves the button disabled, although
        // LoginClickListener checks the untrimmed text.
        String vcode = dialog.codeInput.getText().toString().trim();
        String phone = dialog.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(vcode) || TextUtils.isEmpty(phone)) {
            dialog.okButton.setEnabled(false);
        } else {
            dialog.okButton.setEnabled(true);
        }
    }
}
