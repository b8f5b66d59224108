/*
 * When the progress dialog is cancelled, removes the pending order task whose save path was given
 * to the dialog as its object.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

class CancelDownloadCallback implements APP.AppCancelCallback {

	final MagazineItemClickListener owner;

	CancelDownloadCallback(MagazineItemClickListener _owner) {
		this.owner = _owner;
	}

	@Override
	public void onCancel(Object object) {
		String path = (String) object;
		app.fee.OrderTaskManager.getInstance().removeTask(path);
	}
}
