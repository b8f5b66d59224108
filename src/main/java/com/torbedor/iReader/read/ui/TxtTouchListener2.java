/*
 * Touch listener that never consumes a touch; returning false lets each event reach the view's own
 * handling.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class TxtTouchListener2
implements View.OnTouchListener
{
	final Activity_BookBrowser_TXT reader;

	TxtTouchListener2(Activity_BookBrowser_TXT txt)
	{
		reader = txt;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		return false;
	}
}
