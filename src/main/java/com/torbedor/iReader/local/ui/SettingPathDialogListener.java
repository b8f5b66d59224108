/*
 * Reacts to the setting-path dialog. Event 2 does nothing. Event 1, or any other code, saves the
 * current entry's path as the local image path preference when whatDetail is true, then shows a
 * confirmation toast.
 */
package com.torbedor.iReader.local.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

class SettingPathDialogListener implements ListenerDialogEvent {

	final ActivityLocalImage activity;

	SettingPathDialogListener(ActivityLocalImage activity) {
		this.activity = activity;
	}

	public void onEvent(int what, Object whatDetail, Object obj, int position)
	{
        switch(what)
        {
        case 2:
            break;
        case 1:
        default:
            // whatDetail must be a non-null Boolean here for the cast and unboxing to work.
            if((Boolean)whatDetail){
            	SPHelper.getInstance().setString("localSettingImagePath",	activity.currentEntry.getFilePath());
            	APP.showToast(R.string.file_tip_setting_path_ok);
            }
        }
	}
}
