/*
 * Runs the plugin load sequence and reports each outcome by posting a small Runnable to the
 * application handler, so callbacks run on that handler's thread. The order is: post start, ensure
 * installation, verify with isPluginReady, then load meta's mainClass through the platform
 * context's class loader. Default plugins are installed from assets when needed; other plugins
 * must already be installed. Each failure posts its own outcome task and stops the run.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.Map;

class PluginLoadTask implements Runnable {

	final PluginWeb web;
	final PluginLoadCallback callback;
	final PluginPlatform registry;

	PluginLoadTask(PluginWeb web, PluginLoadCallback callback, PluginPlatform registry) {
		this.web = web;
		this.callback = callback;
		this.registry = registry;
	}

	@Override
	public void run() {

		// Posted first, so on the handler queue it precedes any outcome task this run posts later.
		IreaderApplication.getInstance().getHandler().post(new PluginLoadStartTask(this));

		/*
		 * 是否需要先安装asset中的插件
		 */
		Map<String, Double> defaultPlugin = PluginManager.getDefaultPlugin();
		// A non-null entry gives the bundled minimum version. For example, with 3.0, a missing
		// install or one older than 3.0 triggers installAssetPlugin.
		Double version = defaultPlugin.get(web.mPluginId);

		if (version != null) {
			if (!web.isInstall(version, false)) {
				web.installAssetPlugin();
			}
		} else {
			if (!web.isInstall(0, false)) {
				if (callback != null) {
					IreaderApplication.getInstance().getHandler().post(new PluginInstallFailTask(this));
				}
				return;
			}
		}

		/*
		 * 验证插件
		 */
		if (!web.isPluginReady()) {
			if (callback != null) {
				IreaderApplication.getInstance().getHandler().post(new PluginVerifyFailTask(this));
			}
			return;
		}

		/*
		 * 加载主类
		 */
		try {
			// getPluginMeta rereads the meta file here. Only ClassNotFoundException is caught and
			// turned into the error task.
			Class cls = registry.getAPPContext().getClassLoader().loadClass(web.getPluginMeta().mainClass);
			if (callback != null) {
				IreaderApplication.getInstance().getHandler().post(new PluginLoadSuccessTask(this, cls));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			if (callback != null) {
				IreaderApplication.getInstance().getHandler().post(new PluginLoadErrorTask(this));
			}
		}
	}
}
