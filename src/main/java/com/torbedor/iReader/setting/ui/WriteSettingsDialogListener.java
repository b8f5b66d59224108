/*
 * Click listener for the dialog about letting the app change system settings. On the positive
 * button it opens the system screen that manages this package's write-settings permission, started
 * for a result with request code 20. Any other button clears the activity's skipWriteCheck flag.
 */
package com.torbedor.iReader.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class WriteSettingsDialogListener implements DialogInterface.OnClickListener {

	final ActivityBaseSetting setting;

	WriteSettingsDialogListener(ActivityBaseSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is the positive button
		if (which == -1) {
			// Starting the activity can throw, for example ActivityNotFoundException when nothing
			// handles the action; the exception is only printed here.
			try {
				Intent intent = new Intent(
						"android.settings.action.MANAGE_WRITE_SETTINGS",
						Uri.parse("package:" + setting.getPackageName()));
				setting.startActivityForResult(intent, 20);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setting.skipWriteCheck = false;
		}
	}
}
