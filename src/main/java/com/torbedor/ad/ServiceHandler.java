/*
 * Heartbeat handler: on each tick it stops the service and exits the process if no task is active,
 * and otherwise queues the next tick.
 */
package com.torbedor.ad;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

	final AdService service;
	
	ServiceHandler(AdService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			if (service.activeTasks <= 0) {
				service.stopSelf();
				System.exit(0);
			}
			else {
				service.scheduleHeartbeat();
			}
		}
	}
}
