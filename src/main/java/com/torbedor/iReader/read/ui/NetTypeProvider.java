/*
 * Supplies the device's current network type, read from the controller's host activity, as the
 * code the video proxy cache is built with.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.net.ResponseCodeProvider;

class NetTypeProvider implements ResponseCodeProvider {

	private final ReadVideoController controller;
	
	NetTypeProvider(ReadVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public int getCode() {
		return DeviceInfor.getNetType(controller.activity);
	}
}
