/*
 * Tells the load task's callback through onStart that loading began.
 */
package com.torbedor.iReader.plugin;

class PluginLoadStartTask implements Runnable {

	final PluginLoadTask task;

	PluginLoadStartTask(PluginLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onStart();
	}
}
