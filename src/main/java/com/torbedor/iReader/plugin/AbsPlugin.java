/*
 * Base for plugins identified by an id string: it caches a path-info string looked up from that
 * id, maps known ids to numeric types, and leaves naming, versioning, install, uninstall and
 * update checks to subclasses.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

/**
 * 插件基类，抽象方法由子类实现，非抽象方法基类实现了。
 */
public abstract class AbsPlugin {

	public static final double NO_CHECK_VERSION = 0;
	protected String mPluginId;
	protected String mPathInfo = "";

	public AbsPlugin(String pluginId) {
		mPluginId = pluginId;
	}

	public String getPathInfo() {
		// An empty value means the path info has not been looked up yet, so an empty lookup result
		// is fetched again on every call.
		if (!TextUtils.isEmpty(mPathInfo))
			return mPathInfo;
		mPathInfo = PluginUtil.getPathInfo(mPluginId);
		return mPathInfo;
	}

	public int getType() {
		if ("pluginwebdiff_pdf".equals(mPluginId)) {
			return 1;
		} else if ("plugin_tts".equals(mPluginId)) {
			return 2;
		} else if ("plugin_dict".equals(mPluginId)) {
			return 3;
		} else if ("plugin_office".equals(mPluginId)) {
			return 4;
		} else if (!TextUtils.isEmpty(mPluginId) && mPluginId.startsWith("pluginweb")) {
			return 5;
		}
		return -1;
	}

	public abstract String getPluginName();

	public abstract double getCurrVersion();

	protected abstract boolean install();

	/**
	 * 插件是否已安装
	 * 
	 * @param checkVersion
	 *            需要检查的版本
	 */
	public abstract boolean isInstall(double checkVersion, boolean toInstall);

	public abstract boolean uninstall();

	public abstract boolean hasUpdate(double plugin_version);

}
