/*
 * Dialog callback that stores the user's answer on MailAccountSwitchListener and wakes the thread
 * waiting on its lock in onBeforeAccountChange.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class MailAccountSwitchDialogListener implements ListenerDialogEvent {
	final MailAccountSwitchListener owner;

	MailAccountSwitchDialogListener(MailAccountSwitchListener mailAccountSwitchListener) {
		this.owner = mailAccountSwitchListener;
	}

	@Override
	public void onEvent(int eventType, Object param1, Object param2, int position) {
		// A null first parameter counts as declined; a non-Boolean value would throw on the cast.
		this.owner.switchConfirmed = param1 == null ? false : ((Boolean) param1).booleanValue();
		synchronized (this.owner.lock) {
			this.owner.lock.notifyAll();
		}
	}
}
