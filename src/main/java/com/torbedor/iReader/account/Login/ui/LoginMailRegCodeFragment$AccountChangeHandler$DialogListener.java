/*
 * Receives the answer from the switch-account dialog, stores it as the handler's confirmed flag,
 * and wakes the thread waiting on the handler's lock.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

public class LoginMailRegCodeFragment$AccountChangeHandler$DialogListener implements ListenerDialogEvent {
    public final LoginMailRegCodeFragment$AccountChangeHandler handler;

    public LoginMailRegCodeFragment$AccountChangeHandler$DialogListener(LoginMailRegCodeFragment$AccountChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(int nCode, Object eventParams, Object tag, int nDialogBoxId) {
        // A null parameter counts as a refusal. The flag is set before the notify, so it is
        // already in place when onBeforeAccountChange wakes and returns it.
        LoginMailRegCodeFragment$AccountChangeHandler.setConfirmed(handler, eventParams == null ? false : (Boolean) eventParams);
        synchronized (LoginMailRegCodeFragment$AccountChangeHandler.getLock(handler)) {
            LoginMailRegCodeFragment$AccountChangeHandler.getLock(handler).notifyAll();
        }
    }
}
