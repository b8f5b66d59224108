/*
 * Runnable for a Handler that asks PushNotifier to fetch the remote content for a push item.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;
import android.os.Handler;

class RemoveNotificationTask implements Runnable {
	
	final PushNotifier manager;
	final Context context;
	final PushItem data;
	final Handler handler;

	RemoveNotificationTask(PushNotifier manager, Context context,
			PushItem data, Handler handler) {
		this.manager = manager;
		this.context = context;
		this.data = data;
		this.handler = handler;
	}

	@Override
	public void run() {
		manager.fetchRemoteContent(context, data);
		// Removes any other pending posts of this same task, so a task posted more than once runs
		// only once.
		handler.removeCallbacks(this);
	}
	
}
