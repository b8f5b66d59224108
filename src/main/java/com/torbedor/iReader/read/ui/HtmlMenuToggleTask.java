/*
 * Toggles the HTML reader's menu bar window, id 900000000. It closes the window when the control
 * allows closing; otherwise, if opening is allowed, it shows the window and hides its search,
 * package order and TTS parts. When neither is allowed it does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.WindowMenu_Bar;

class HtmlMenuToggleTask
implements Runnable
{
	final Activity_BookBrowser_HTML browser;

	final WindowMenu_Bar menuBar;

	HtmlMenuToggleTask(Activity_BookBrowser_HTML h, WindowMenu_Bar windowmenu_bar)
	{
		browser = h;
		menuBar = windowmenu_bar;
	}

	@Override
	public void run()
	{
		if (!browser.mControl.canCloseMenu())
		{
			if (!browser.mControl.canOpenMenu())
				return;
			browser.mControl.show(900000000, menuBar);
			menuBar.hideSearch();
			menuBar.hidePackageOrder();
			menuBar.hideTts();
			browser.book.getBookItem();
			return;
		} else
		{
			browser.mControl.dissmiss(900000000);
			return;
		}
	}
}
