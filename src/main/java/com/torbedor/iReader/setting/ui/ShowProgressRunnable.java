/*
 * Shows the activity's progress dialog with the progressing text when binding starts;
 * AccountBindCallback posts it so it runs on the handler's thread.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.read.R;

class ShowProgressRunnable implements Runnable {
    final AccountBindCallback owner;

    ShowProgressRunnable(AccountBindCallback accountBindCallback) {
        owner = accountBindCallback;
    }

    @Override
    public void run() {
        owner.owner.showProgressDialog(owner.owner.getString(R.string.progressing));
    }
}
