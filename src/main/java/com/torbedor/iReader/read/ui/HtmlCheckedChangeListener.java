/*
 * Copies a compound button's checked state into the HTML browser's writeSettingsPending flag,
 * which the dismiss listener reads when its dialog closes.
 */
package com.torbedor.iReader.read.ui;

import android.widget.CompoundButton;

class HtmlCheckedChangeListener
implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final Activity_BookBrowser_HTML browser;

	HtmlCheckedChangeListener(Activity_BookBrowser_HTML h)
	{
		browser = h;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
	{
		browser.writeSettingsPending = isChecked;
	}
}
