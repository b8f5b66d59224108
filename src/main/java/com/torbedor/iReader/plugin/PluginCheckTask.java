/*
 * Checks a web plugin without loading any class. If the platform does not already report it ready,
 * a default plugin is installed from assets when needed, while any other plugin must already be
 * installed; isPluginReady then verifies it. Outcomes go straight to the optional callback on the
 * running thread, and each exit resets the book flag with PluginWeb.setBookFlag(web, false).
 */
package com.torbedor.iReader.plugin;

import java.util.Map;

class PluginCheckTask implements Runnable {

	final PluginWeb web;
	final PluginLoadCallback callback;

	PluginCheckTask(PluginWeb web, PluginLoadCallback callback) {
		this.web = web;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!PluginPlatform.isPluginReady(web.mPluginId)) {
			Map<String, Double> defaultPlugin = PluginManager.getDefaultPlugin();
			Double version = defaultPlugin.get(web.mPluginId);
			if (version != null) {
				// The result of installAssetPlugin is not checked here; the isPluginReady test
				// below decides.
				if (!web.isInstall(version, false)) {
					web.installAssetPlugin();
				}
			} else {
				if (!web.isInstall(0, false)) {
					if (callback != null) {
						callback.onError();
					}
					PluginWeb.setBookFlag(web, false);
					return;
				}

			}

			if (!web.isPluginReady()) {
				if (callback != null) {
					callback.onVerifyFail();
				}
				PluginWeb.setBookFlag(web, false);
				return;
			}
		}

		if (callback != null) {
			// onLoaded receives null because no class is loaded here.
			callback.onLoaded(null);
		}
		PluginWeb.setBookFlag(web, false);
	}
}
