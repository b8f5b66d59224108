/*
 * Runnable that triggers an open-book shake on the proxy and ties closing the proxy to dismissal
 * of any dialog that shake shows.
 */
package com.torbedor.iReader.lab;

import shake.OpenBookShakeHandler;

class ShowDialogTask implements Runnable {

	final ActivityShakeCompatProxy proxy;
	
	ShowDialogTask(ActivityShakeCompatProxy p){
		this.proxy = p;
	}
	
	@Override
	public void run() {
		OpenBookShakeHandler handler = new OpenBookShakeHandler(proxy, proxy.mLifecycleHelper);
		handler.onShake();
		// When the handler shows no dialog, no dismiss listener is attached, so this task never
		// finishes the proxy.
		if (handler.getDialog() != null) {
			handler.getDialog().setOnDismissListener(new DialogDismissListener(this));
		}
	}
}
