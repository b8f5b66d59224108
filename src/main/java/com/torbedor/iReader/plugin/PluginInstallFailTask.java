/*
 * Posted when the plugin is not installed; calls the load task's callback with onFinish, then
 * onNotInstalled.
 */
package com.torbedor.iReader.plugin;

class PluginInstallFailTask implements Runnable {

	final PluginLoadTask task;

	PluginInstallFailTask(PluginLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onFinish();
		task.callback.onNotInstalled();
	}
}
