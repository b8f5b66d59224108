/*
 * Asks the user to confirm before the signed-in account is replaced by a different one.
 * onBeforeAccountChange registers AccountSwitchDialogListener, sends a confirmation-dialog message
 * to the activity's handler, then blocks the calling thread on lockObj. The listener writes result
 * and notifies lockObj, and result is what the method returns. If the method ran on the thread
 * that processes mHandler's messages, the dialog would never appear and the wait would never end.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.read.R;

class AccountSwitchChecker implements AccountChangeListener {
    final LoginBaseActivity activity;
    /**
     * Monitor shared with AccountSwitchDialogListener; its notifyAll ends the wait in
     * onBeforeAccountChange.
     */
    final Object lockObj = new Object();
    /**
     * Written by the dialog listener before it notifies, then read as the answer once the wait
     * ends.
     */
    boolean result;

    AccountSwitchChecker(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBeforeAccountChange(String oldAccount, String newAccount) {
        // With no previous account, or the same account again, the change is allowed without
        // asking.
        if (TextUtils.isEmpty(oldAccount)) {
            return true;
        }
        if (oldAccount.equals(newAccount)) {
            return true;
        }

        String content = String.format(this.activity.getString(R.string.login_msg_switch_account), new Object[]{newAccount});
        // The listener is registered before the message is sent so that the user's choice has
        // somewhere to go.
        this.activity.setDialogEventListener(new AccountSwitchDialogListener(this), null);

        Message msg = new Message();
        String[] titles = new String[]{this.activity.getString(R.string.login_switch_account), content};
        msg.what = 3103;
        msg.arg1 = R.array.alert_btn_d;
        msg.arg2 = 0;
        msg.obj = titles;
        this.activity.mHandler.sendMessage(msg);

        // Block until the confirmation dialog reports the user's choice
        synchronized (this.lockObj) {
            // If the wait is interrupted, the trace is printed and the method returns whatever
            // result last held.
            try {
                this.lockObj.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return this.result;
    }

    @Override
    public boolean onAfterAccountChange(String oldAccount, String newAccount) {
        return false;
    }
}
