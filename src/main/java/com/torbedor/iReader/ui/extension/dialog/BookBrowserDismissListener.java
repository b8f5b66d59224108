/*
 * ZyBaseDialog.show installs this as the dismiss listener. On every dismissal it asks the owning
 * dialog's context to hide navigation if idle, but only when that context is an
 * Activity_BookBrowser_TXT.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

class BookBrowserDismissListener implements DialogInterface.OnDismissListener {
	
    final ZyBaseDialog owner;
	
	BookBrowserDismissListener(ZyBaseDialog panel) {
		owner = panel;
	}
	
	public void onDismiss(DialogInterface dialog) {
        if((owner.context != null) && (owner.context instanceof Activity_BookBrowser_TXT))
            ((Activity_BookBrowser_TXT) owner.context).hideNavigationIfIdle();
	}
}
