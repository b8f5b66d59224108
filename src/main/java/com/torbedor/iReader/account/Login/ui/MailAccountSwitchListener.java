/*
 * Asks the user to confirm an account switch during the email login started from
 * MailRegCodeFragment. onBeforeAccountChange posts a dialog request through the activity handler
 * and blocks on lock until MailAccountSwitchDialogListener stores the answer and calls notifyAll.
 * onAfterAccountChange always returns false.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.read.R;

class MailAccountSwitchListener implements AccountChangeListener {
    /**
     * Monitor shared with the dialog listener; the wait here and its notifyAll use this same
     * object.
     */
    Object lock;
    boolean switchConfirmed;
    final MailRegCodeFragment fragment;

    MailAccountSwitchListener(MailRegCodeFragment fragment) {
        this.fragment = fragment;
        lock = new Object();
    }
    
    @Override
    public boolean onBeforeAccountChange(String oldAccount, String newAccount) {
        // An empty old account or an unchanged account needs no confirmation, so the change is
        // allowed directly.
        if (TextUtils.isEmpty(oldAccount)) {
            return true;
        }
        if (oldAccount.equals(newAccount)) {
            return true;
        }
        String msg = String.format(fragment.getString(R.string.login_msg_switch_account), new Object[]{newAccount});
        // With no activity there is no dialog to ask with, so the switch is refused.
        if (this.fragment.activity == null) {
        	return false;
        }
        this.fragment.activity.setDialogEventListener(new MailAccountSwitchDialogListener(this), null);
        Message m = new Message();
        m.what = 3103;
        m.arg1 = R.array.alert_btn_d;
        m.arg2 = 0;
        String[] strs = new String[2];
        strs[0] = this.fragment.getString(R.string.login_switch_account);
        strs[1] = msg;
        m.obj = strs;
        // The handler shows the dialog; the dialog data holds the title first and the message
        // second.
        this.fragment.activity.mHandler.sendMessage(m);
        // blocks until the dialog listener reports the user's choice
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // An interrupted wait returns the stored answer early, which starts out false.
        return this.switchConfirmed;
    }

    @Override
    public boolean onAfterAccountChange(String oldAccount, String newAccount) {
        return false;
    }
}
