/*
 * Runnable that finishes the HTML book browser activity it was built with when it runs.
 */
package com.torbedor.iReader.read.ui;

class FinishActivityRunnable2 implements Runnable {

	private final Activity_BookBrowser_HTML activity;

	FinishActivityRunnable2(Activity_BookBrowser_HTML act) {
		activity = act;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
}
