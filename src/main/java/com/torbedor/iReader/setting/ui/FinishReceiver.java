/*
 * Broadcast receiver tied to ActivitySettingAbroad. It finishes that activity on any broadcast it
 * receives and does not read the Intent's action or extras.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

	final ActivitySettingAbroad activity;

	FinishReceiver(ActivitySettingAbroad activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
