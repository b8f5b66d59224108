/*
 * Dialog event listener for MainBaseActivity whose onEvent ignores all four arguments and always
 * exits the application through APP.exitApp.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class MainDialogListener implements ListenerDialogEvent {

	final MainBaseActivity activity;

	MainDialogListener(MainBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int type, Object item, Object msg, int msgId) {
		APP.exitApp();
	}
}
