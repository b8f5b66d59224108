package com.torbedor.iReader.read.ui;

import android.view.WindowManager;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * Follows the TXT read menu bar: while it is open the system bars stay shown, and when it closes
 * they are hidden again unless the reader always shows them.
 */
class TxtMenuOpenCloseListener
implements ReadMenu_Bar.MenuOpenCloseListener
{
	final ReadMenuShowTask owner;

	TxtMenuOpenCloseListener(ReadMenuShowTask task)
	{
		owner = task;
	}

	@Override
	public void onMenuOpened()
	{
		// ReadMenuShowTask has already shown the status bar; only the navigation bar is opened.
		if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar)
			SystemBarUtil.openNavigationBar(owner.reader);
	}

	@Override
	public void onMenuClosed()
	{
		if (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar)
			return;
		SystemBarUtil.setSystemBarEnabled(owner.reader.systemBarTint, false);
		owner.reader.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		SystemBarUtil.closeNavigationBar(owner.reader);
	}
}
