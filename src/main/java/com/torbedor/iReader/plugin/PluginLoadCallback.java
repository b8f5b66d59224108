package com.torbedor.iReader.plugin;

/**
 * Reports a plugin load on the main thread: onStart when it begins, then onLoaded with the main
 * class, or onFinish (the wait is over) followed by the reason it failed.
 */
public interface PluginLoadCallback {

	void onStart();

	void onLoaded(Class<?> mainClass);

	void onFinish();

	/**
	 * The main class could not be loaded; the plugin must be downloaded again.
	 */
	void onError();

	/**
	 * The installed plugin failed verification or does not suit this version; it must be updated.
	 */
	void onVerifyFail();

	/**
	 * The plugin is not installed, or its download is still running.
	 */
	void onNotInstalled();
}
