/*
 * Reports a failed main-class load by calling onFinish, then onError, on the load task's callback.
 */
package com.torbedor.iReader.plugin;

class PluginLoadErrorTask implements Runnable {

	final PluginLoadTask task;

	PluginLoadErrorTask(PluginLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.onFinish();
		task.callback.onError();
	}
}
