package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

/**
 * Listener of MainBaseActivity's network error dialog (buttons Cancel / OK). Only a Boolean true
 * result, the OK button, opens the system wireless settings; cancelling does nothing.
 */
class MainBaseNetworkListener implements ListenerDialogEvent {

	final MainBaseActivity activity;

	MainBaseNetworkListener(MainBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int what, Object msg, Object tag, int code) {
		if (msg instanceof Boolean && (Boolean) msg) {
			activity.openWirelessSettings();
		}
	}
}
