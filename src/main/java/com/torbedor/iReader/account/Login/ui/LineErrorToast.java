/*
 * Shows the authorization-failure toast; LineLoginListener posts it to the main handler when a
 * LINE login ends in neither success nor cancel.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class LineErrorToast implements Runnable {
    final LineLoginListener listener;

    LineErrorToast(LineLoginListener lineLoginListener) {
        this.listener = lineLoginListener;
    }

    @Override
    public void run() {
        APP.showToast(R.string.authorize_failure);
    }
}
