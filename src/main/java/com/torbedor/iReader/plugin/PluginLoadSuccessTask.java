/*
 * Hands the loaded main class to the load task's callback through onLoaded. No onFinish call is
 * made here.
 */
package com.torbedor.iReader.plugin;

class PluginLoadSuccessTask implements Runnable {

	final PluginLoadTask task;
	final Class pluginClass;

	PluginLoadSuccessTask(PluginLoadTask task, Class cls) {
		this.task = task;
		this.pluginClass = cls;
	}

	@Override
	public void run() {
		task.callback.onLoaded(pluginClass);
	}
}
