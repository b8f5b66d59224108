/*
 * On the push-remove broadcast, clears two stored push values: the remove string is set empty and
 * the count is set to 0.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;

public class PushRemoveReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is dropped, and other actions are only logged.
		if (intent == null)
			return;
		LOG.E("devTest", "PushRemoveReceiver:" + intent.getAction());
		if ("com.torbedor.iReader.push.remove".equals(intent.getAction())) {
			SPHelperTemp.getInstance().setString(
					"PUSH_BU_REMOVE_PF", "");
			SPHelperTemp.getInstance().setInt(
					"PUSH_BU_NUM_PF", 0);
		}
	}
}
