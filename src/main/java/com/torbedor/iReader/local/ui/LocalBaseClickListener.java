/*
 * Routes clicks from the activity's header controls: the right button starts a fresh scan from the
 * storage root, and the left button or back text calls goBack.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;

import com.torbedor.iReader.tools.SDCARD;
import app.filebrowser.ExtensionFilter;

class LocalBaseClickListener implements View.OnClickListener {

	final ActivityLocalBase activity;

	LocalBaseClickListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (v == activity.rightButton)
		{
			// When isLoading is set the scan looks for image extensions, otherwise for every book
			// extension.
			String[] filters = activity.isLoading ? ExtensionFilter.imageExtensions
					: ExtensionFilter.allBookExtensions;
			activity.startScan(SDCARD.getStorageDir(), filters, true);
		}
		else if (v == activity.leftButton || v == activity.backText)
		{
			// 返回到上级根目录
			activity.goBack();
		}
	}

}
