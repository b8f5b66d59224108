/*
 * Handles the get-code button of the phone login view. With a code listener set, it disables the
 * button, shows the sending text and submits the typed phone number.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

class LoginPhoneSendClickListener implements View.OnClickListener {
    final LoginViewPhone loginView;

    LoginPhoneSendClickListener(LoginViewPhone loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.pcodeListener != null) {
            this.loginView.pcodeEnabled = false;
            TextView textView = this.loginView.getPcodeView;
            R.string r = app.resources.ResourceIds.stringIds;
            textView.setText(R.string.login_tip_sending);
            this.loginView.getPcodeView.setEnabled(false);
            String obj = this.loginView.phoneEdit.getText().toString();
            this.loginView.pcodeListener.onSubmit(obj);
        }
        // This runs with or without a listener. phoneVerified is set before updateViews so the
        // refresh sees it, and focus moves to the password field.
        this.loginView.phoneVerified = true;
        this.loginView.passwordEdit.requestFocus();
        this.loginView.updateViews();
        BEvent.event("FeatureCode.Unreach");
    }
}
