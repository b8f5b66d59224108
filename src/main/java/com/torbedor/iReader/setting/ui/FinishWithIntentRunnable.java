/*
 * Runnable that holds an Intent until it runs. It then sets the bridge activity's result to
 * RESULT_OK (-1) with that Intent as data and finishes it without animation.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

class FinishWithIntentRunnable implements Runnable {

	final ActivityLineLoginBridge bridge;
	final Intent intent;

	FinishWithIntentRunnable(ActivityLineLoginBridge bridge, Intent intent) {
		this.bridge = bridge;
		this.intent = intent;
	}

	@Override
	public void run() {
		bridge.setResult(-1, intent);
		bridge.finishNoAnim();
	}
}
