/*
 * Updates the password step's controls on each edit: the visibility toggle shows whenever the
 * trimmed input is non-empty, and confirm is enabled from six characters up.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PwdTextWatcher implements TextWatcher {

    final LoginMailRegPwdFragment owner;

    PwdTextWatcher(LoginMailRegPwdFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = owner.pwdInput.getText().toString().trim();
        owner.showPwdToggle.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // Length is taken after trimming, so "abc12 " counts as 5 and keeps confirm disabled.
        boolean enabled = text.length() >= 6;
        owner.confirmButton.setEnabled(enabled);
    }
}
