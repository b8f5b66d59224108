/*
 * Closes the login screen when clicked; the listener just calls finish on the activity it was
 * built with.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/**
 * 关闭按钮点击事件监听器。
 */
class CloseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
