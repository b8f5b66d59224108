/*
 * Answers the confirmSetLocalPath dialog: a positive answer stores the path under the
 * localSettingPath preference and shows a success toast. Message type 2 is ignored, and for other
 * types positive must be a Boolean.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

class SetLocalPathListener implements ListenerDialogEvent {

	final LocalFileManager mManager;

	final String mPath;

	SetLocalPathListener(LocalFileManager manager, String path) {
		mManager = manager;
		mPath = path;
	}

	@Override
	public void onEvent(int msgType, Object positive, Object tag, int arg) {
		if(msgType == 2)
			return;
		
		boolean result = (Boolean) positive;
		if (result) {
			SPHelper.getInstance().setString("localSettingPath", mPath);
			APP.showToast((R.string.file_tip_setting_path_ok));
		}
	}

}
