/*
 * Maps a click on the header's left or right view to the matching Side for its listener. Views are
 * compared by identity, and clicks on other views, or with no listener set, are dropped.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginHeaderClickListener implements View.OnClickListener {
    final LoginViewHeader loginView;

    LoginHeaderClickListener(LoginViewHeader loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.leftView == view && this.loginView.listener != null) {
            this.loginView.listener.onHeaderClick(HeaderActionListener.Side.left);
        } else if (this.loginView.rightView == view && this.loginView.listener != null) {
            this.loginView.listener.onHeaderClick(HeaderActionListener.Side.right);
        }
    }
}
