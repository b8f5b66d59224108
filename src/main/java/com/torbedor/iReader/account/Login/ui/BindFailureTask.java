/*
 * Posted when binding is cancelled: it hides the binding progress dialog and shows the
 * authorization-failure toast on the main handler thread.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class BindFailureTask implements Runnable {
    final AccountBindListener listener;

    BindFailureTask(AccountBindListener accountBindListener) {
        this.listener = accountBindListener;
    }

    @Override
    public void run() {
        this.listener.activity.hideProgressDialog();
        APP.showToast(R.string.authorize_failure);
    }
}
