/*
 * Runnable whose run() starts ActivityAppLock from the held FragmentActivityBase and then calls
 * Util.overridePendingTransition on it with 0 and 0.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;

import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.tools.Util;

class AppLockStarter implements Runnable {

	final FragmentActivityBase activity;

	AppLockStarter(FragmentActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, ActivityAppLock.class);
		activity.startActivity(intent);
		Util.overridePendingTransition(activity, 0, 0);
	}
}
