/*
 * Marks a field's parent container selected while the field is enabled and focused, so the
 * container's selected state follows input focus; the parent must be a ViewGroup.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.view.ViewGroup;

class ChangePwdByPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginViewChangePWDByPassword loginView;

    ChangePwdByPasswordFocusListener(LoginViewChangePWDByPassword loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((ViewGroup) view.getParent()).setSelected(view.isEnabled() && hasFocus);
    }
}
