/*
 * Runs when a window closes. If the config does not allow the system bar, it disables the tinted
 * system bar and calls clearFullScreenFlag. It then closes the navigation bar unless window
 * 900000001 is still showing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class HtmlWindowStatusListener2
implements ListenerWindowStatus
{
	final Activity_BookBrowser_HTML browser;

	HtmlWindowStatusListener2(Activity_BookBrowser_HTML h)
	{
		browser = h;
	}

	@Override
	public void onClosed(int i)
	{
		if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar)
		{
			SystemBarUtil.setSystemBarEnabled(browser.systemBarTint, false);
			browser.clearFullScreenFlag();
		}
		if (!browser.mControl.isShowing(900000001))
			SystemBarUtil.closeNavigationBar(browser);
	}

	@Override
	public void onOpened(int i)
	{
	}
}
