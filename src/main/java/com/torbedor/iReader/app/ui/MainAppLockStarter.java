/*
 * Does for a MainBaseActivity what AppLockStarter does for a FragmentActivityBase: run() starts
 * ActivityAppLock, then calls Util.overridePendingTransition with 0, 0.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;

import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.tools.Util;

class MainAppLockStarter implements Runnable {

	final MainBaseActivity activity;

	MainAppLockStarter(MainBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, ActivityAppLock.class);
		activity.startActivity(intent);
		Util.overridePendingTransition(activity, 0, 0);
	}
}
