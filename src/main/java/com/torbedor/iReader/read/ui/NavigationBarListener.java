/*
 * Hides the system navigation bar through SystemBarUtil whenever onClosed is called, whatever the
 * type; onOpened does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class NavigationBarListener implements ListenerWindowStatus {
    final Activity_BookBrowser_HTML activity;

    NavigationBarListener(Activity_BookBrowser_HTML activity) {
        this.activity = activity;
    }

	@Override
	public void onOpened(int type)
	{

	}

	@Override
	public void onClosed(int type)
	{
		SystemBarUtil.closeNavigationBar(activity);
	}

}
