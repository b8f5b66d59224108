/*
 * Runnable that sets the bridge activity's result to -1, Activity.RESULT_OK, with no data, and
 * then finishes it without animation.
 */
package com.torbedor.iReader.setting.ui;

class FinishOkRunnable implements Runnable {

	final ActivityLineLoginBridge bridge;

	FinishOkRunnable(ActivityLineLoginBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.setResult(-1);
		bridge.finishNoAnim();
	}
}
