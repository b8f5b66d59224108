/*
 * Runs on the application handler when binding is cancelled: hides the activity's progress dialog
 * and shows a cancellation toast, reaching the activity through the callback's owner.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class BindCancelRunnable implements Runnable {
    final AccountBindCallback owner;
    BindCancelRunnable(AccountBindCallback accountBindCallback) {
        owner = accountBindCallback;
    }

    @Override
    public void run() {
        owner.owner.hideProgressDialog();
        APP.showToast(R.string.bind_action_cancel);
    }
}
