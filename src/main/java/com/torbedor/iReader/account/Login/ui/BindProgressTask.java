/*
 * Posted when binding starts; it shows the activity's progress dialog with the "progressing" text
 * on the main handler thread.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.read.R;

class BindProgressTask implements Runnable {
    final AccountBindListener listener;

    BindProgressTask(AccountBindListener accountBindListener) {
        this.listener = accountBindListener;
    }

    @Override
    public void run() {
        this.listener.activity.showProgressDialog(this.listener.activity.getString(R.string.progressing));
    }
}
