/*
 * Timer task that posts each tick to the application's handler, so CountdownUpdater touches the
 * dialog views on that handler's thread rather than on the Timer thread.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final VerifyCodeSendCallback owner;

    CountdownTask(VerifyCodeSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        IreaderApplication.getInstance().getHandler().post(new CountdownUpdater(this));
    }
}
