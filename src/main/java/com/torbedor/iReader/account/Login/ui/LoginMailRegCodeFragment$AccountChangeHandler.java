/*
 * Decides whether a login may replace the current account. If there is no current account, or the
 * new account is the same one, the switch passes at once. Otherwise it registers a DialogListener,
 * asks the activity's handler to show a confirmation dialog, and blocks the calling thread on
 * lock. It resumes when the listener stores the answer in confirmed and notifies.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.account.AccountChangeListener;

public class LoginMailRegCodeFragment$AccountChangeHandler implements AccountChangeListener {
    public final LoginMailRegCodeFragment fragment;
    public final Object lock;
    public boolean confirmed;

    public LoginMailRegCodeFragment$AccountChangeHandler(LoginMailRegCodeFragment fragment) {
        this.fragment = fragment;
        this.lock = new Object();
    }

    /**
     * Static setter that DialogListener calls; it returns the value it stored.
     */
    public static boolean setConfirmed(LoginMailRegCodeFragment$AccountChangeHandler handler, boolean confirmed) {
        handler.confirmed = confirmed;
        return confirmed;
    }

    @Override
    public boolean onBeforeAccountChange(String oldAccount, String newAccount, int accountType) {
        if (TextUtils.isEmpty(oldAccount)) {
            return true;
        }
        if (oldAccount.equals(newAccount)) {
            return true;
        }
        String message = String.format(fragment.getString(R.string.login_msg_switch_account),
                newAccount);
        FragmentActivityBase activity = fragment.activity;
        // Without an activity no dialog can be shown, so the switch is refused.
        if (activity == null) {
            return false;
        }

        // The listener is registered before the message is sent, so the answer reaches this
        // handler.
        activity.setDialogEventListener(new LoginMailRegCodeFragment$AccountChangeHandler$DialogListener(this), null);
        Message msg = new Message();
        String[] text = new String[]{fragment.getString(R.string.login_switch_account), message};
        // The message carries the title and text in obj and the button array resource in arg1; the
        // what value selects how the activity's handler treats it.
        msg.what = 3103;
        msg.arg1 = R.array.alert_btn_d;
        msg.arg2 = 0;
        msg.obj = text;
        fragment.activity.mHandler.sendMessage(msg);

        // 等待对话框的选择结果
        synchronized (lock) {
            try {
                // Blocks until DialogListener calls notifyAll. If the wait is interrupted, the
                // method falls through and returns whatever confirmed last held.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return confirmed;
    }

    public static Object getLock(LoginMailRegCodeFragment$AccountChangeHandler handler) {
        return handler.lock;
    }

    @Override
    public boolean onAfterAccountChange(String oldAccount, String newAccount) {
        return false;
    }
}
