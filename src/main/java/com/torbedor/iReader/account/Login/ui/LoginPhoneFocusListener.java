/*
 * Keeps a field's parent container selected only while the field is enabled and has focus; the
 * parent is cast to ViewGroup.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.view.ViewGroup;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginViewPhone loginView;

    LoginPhoneFocusListener(LoginViewPhone loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((ViewGroup) view.getParent()).setSelected(view.isEnabled() && hasFocus);
    }
}
