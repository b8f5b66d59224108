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
				if (!web.isInstall(version, false)) {
					web.installAssetPlugin();
				}
			} else {
				if (!web.isInstall(0, false)) {
					if (callback != null) {
						callback.onError();
					}
					web.loading = false;
					return;
				}

			}

			if (!web.verifyPlugin()) {
				if (callback != null) {
					callback.onVerifyFail();
				}
				web.loading = false;
				return;
			}
		}

		if (callback != null) {
			callback.onLoaded(null);
		}
		web.loading = false;
	}
}
