/*
 * Handler that closes the progress dialog shown during the pinyin update. If the search dialog is
 * still showing, it then focuses the input and shows the soft keyboard.
 */
package com.torbedor.iReader.bookshelf.search;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;

class ShowKeyboardHandler extends Handler
{
	final SearchLocalBookDialog dialog;

	ShowKeyboardHandler(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg)
	{
		APP.hideProgressDialog();
		if (dialog.isShowing())
			dialog.showSoftKeyboard();
	}

}
