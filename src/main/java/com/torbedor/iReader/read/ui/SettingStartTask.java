/*
 * Starts ActivitySettingCHM from the HTML browser, reached through the menu item listener, and
 * applies the push-left enter and exit animations. The long click posts this task to run 300 ms
 * later.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class SettingStartTask
implements Runnable
{
	final HtmlMenuItemListener listener;

	SettingStartTask(HtmlMenuItemListener menuItemListener)
	{
		listener = menuItemListener;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(listener.browser, ActivitySettingCHM.class);
		listener.browser.startActivity(intent);
		Activity_BookBrowser_HTML activity = listener.browser;
		R.anim inAnimIds = app.resources.ResourceIds.animIds;
		R.anim outAnimIds = app.resources.ResourceIds.animIds;
		// The transition must follow startActivity so that it applies to this launch.
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
}
