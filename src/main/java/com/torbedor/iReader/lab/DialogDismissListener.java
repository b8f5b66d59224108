/*
 * Finishes the owning task's proxy once the shake dialog it listens to is dismissed.
 */
package com.torbedor.iReader.lab;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final ShowDialogTask task;
	DialogDismissListener(ShowDialogTask t){
		this.task = t;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		task.proxy.finish();
	}
}
