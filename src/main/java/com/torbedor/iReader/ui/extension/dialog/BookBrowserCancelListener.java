/*
 * ZyBaseDialog.show installs this as the cancel listener. On cancel, if the dialog's context is an
 * Activity_BookBrowser_TXT, it asks that reader to hide navigation if idle, then passes the stored
 * result to the result callback, if one is set.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

class BookBrowserCancelListener implements DialogInterface.OnCancelListener {
	
    final ZyBaseDialog owner;
	
	BookBrowserCancelListener(ZyBaseDialog panel) {
		owner = panel;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (owner.context != null && owner.context instanceof Activity_BookBrowser_TXT)
			((Activity_BookBrowser_TXT) owner.context).hideNavigationIfIdle();
		
		if (owner.resultCallback != null)
			owner.resultCallback.onResult(owner.result);
	}
}
