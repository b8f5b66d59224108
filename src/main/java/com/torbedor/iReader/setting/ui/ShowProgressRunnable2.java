/*
 * Runnable posted by LineBindCallback when binding starts. It shows the bridge's progress dialog
 * with the "progressing" string, looked up through the bridge.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.read.R;

class ShowProgressRunnable2 implements Runnable {

	final LineBindCallback owner;

	ShowProgressRunnable2(LineBindCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bridge.showProgressDialog(owner.bridge.getString(R.string.progressing));
	}
}
