/*
 * Closes the share window without animation, but only while a current activity exists and is not
 * finishing.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

class ShareWindowDismissTask implements Runnable {
	private ShareWindowDismissListener dismissListener;

	ShareWindowDismissTask(ShareWindowDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void run() {
		if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
			dismissListener.shareWindow.dismissImmediately();
	}

}
