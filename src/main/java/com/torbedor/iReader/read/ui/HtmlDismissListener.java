/*
 * Runs when a dialog is dismissed. If the browser's pending flag, set by the check box listener,
 * is true, it stores show_grant_system_write as false; otherwise nothing is written.
 */
package com.torbedor.iReader.read.ui;

import android.content.DialogInterface;

import com.torbedor.iReader.DB.SPHelper;

class HtmlDismissListener
implements android.content.DialogInterface.OnDismissListener
{
	final Activity_BookBrowser_HTML browser;

	HtmlDismissListener(Activity_BookBrowser_HTML h)
	{
		browser = h;
	}

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		if (browser.writeSettingsPending)
			SPHelper.getInstance().setBoolean("show_grant_system_write", false);
	}
}
