/*
 * Keeps the mail registration form's confirm and clear buttons in step with the account field:
 * both are active only while its trimmed text is non-empty.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AccountTextWatcher2 implements TextWatcher {

    final LoginMailRegFragment owner;
    AccountTextWatcher2(LoginMailRegFragment fragment) {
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
        // Reads the owner's field rather than the passed Editable and trims it, so input of only
        // spaces counts as empty.
        String text = owner.accountInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            owner.confirmButton.setEnabled(true);
            owner.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            owner.confirmButton.setEnabled(false);
            owner.clearAccountButton.setVisibility(View.INVISIBLE);
        }
    }
}
