/*
 * Key listener for the TXT reader that never consumes an event; returning false passes every key
 * on to the view's default handling.
 */
package com.torbedor.iReader.read.ui;

import android.view.KeyEvent;
import android.view.View;

class TxtKeyListener implements android.view.View.OnKeyListener
{
	final Activity_BookBrowser_TXT reader;

	TxtKeyListener(Activity_BookBrowser_TXT txt)
	{
		reader = txt;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyevent)
	{
		return false;
	}
}
