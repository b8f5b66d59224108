/*
 * Posted when isPluginReady fails; calls the load task's callback with onFinish, then
 * onVerifyFail.
 */
package com.torbedor.iReader.plugin;

class PluginVerifyFailTask implements Runnable {

	final PluginLoadTask task;

	PluginVerifyFailTask(PluginLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onFinish();
		task.callback.onVerifyFail();
	}
}
