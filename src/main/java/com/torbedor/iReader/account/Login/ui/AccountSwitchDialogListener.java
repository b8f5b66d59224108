/*
 * Passes the user's answer from the account-switch dialog back to the blocked
 * AccountSwitchChecker. A Boolean target becomes result, null counts as refusal, and the waiting
 * thread is then woken.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class AccountSwitchDialogListener implements ListenerDialogEvent {
    final AccountSwitchChecker checker;

    AccountSwitchDialogListener(AccountSwitchChecker accountSwitchChecker) {
        this.checker = accountSwitchChecker;
    }

    @Override
    public void onEvent(int where, Object target, Object args, int typeId) {
        this.checker.result = target == null ? false : ((Boolean) target).booleanValue();
        synchronized (this.checker.lockObj) {
            this.checker.lockObj.notifyAll();
        }
    }
}
