/*
 * Writes already-encoded menu bytes to the store nav data path on the thread the response handler
 * starts for it.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

class NavFileWriter implements Runnable {
	final NavResponseHandler owner;
	final byte[] data;
	
	NavFileWriter(NavResponseHandler owner, byte[] data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		FILE.writeFile(data, PATH.getStoreNavDataPath());
	}
}
