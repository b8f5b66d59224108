/*
 * Asks the user to confirm an account switch before a login replaces a different existing account.
 * onBeforeAccountChange posts a dialog request through the activity handler, then blocks the
 * calling thread on lock. AccountSwitchDialogListener2 records the answer in switchConfirmed and
 * calls notifyAll, which releases the wait. onAfterAccountChange always returns false.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.read.R;

class LoginAccountSwitchListener implements AccountChangeListener {
        /**
         * Monitor shared with the dialog listener; the wait here and its notifyAll both
         * synchronize on this same object.
         */
        Object lock;
        boolean switchConfirmed;
        final LoginMailFragment fragment;

        LoginAccountSwitchListener(LoginMailFragment fragment) {
        	this.fragment = fragment;
            lock = new Object();
        }
        
        @Override
        public boolean onBeforeAccountChange(String oldAccount, String newAccount) {
            // No previous account, or the same account again, means nothing is switched, so the
            // change is allowed without asking.
            if (TextUtils.isEmpty(oldAccount)) {
                return true;
            }
            if (oldAccount.equals(newAccount)) {
                return true;
            }
            String msg = String.format(fragment.getString(R.string.login_msg_switch_account), new Object[]{newAccount});
            // Without an activity no dialog can be shown, so the switch is refused.
            if (fragment.activity == null) {
            	return false;
            }
            fragment.activity.setDialogEventListener(new AccountSwitchDialogListener2(this), null);
            Message m = new Message();
            m.what = 3103;
            m.arg1 = R.array.alert_btn_d;
            m.arg2 = 0;
            // The dialog data holds the title first and the formatted message second.
            String[] strs = new String[2];
            strs[0] = fragment.getString(R.string.login_switch_account);
            strs[1] = msg;
            m.obj = strs;
            fragment.activity.mHandler.sendMessage(m);
            // blocks until the dialog listener reports the user's choice
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If the wait is interrupted it ends early and returns whatever answer is stored,
            // initially false.
            return this.switchConfirmed;
        }

        @Override
        public boolean onAfterAccountChange(String oldAccount, String newAccount) {
            return false;
        }
}
