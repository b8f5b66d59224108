/*
 * Treats an external app, identified by a package name, as a plugin. It counts as installed when
 * that package is present on the device. Install only opens the app's promotion page and always
 * reports success, and the plugin never reports an update or a version. Uninstall asks the system
 * to remove the package, then deletes the plugin's archive and folder.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;


import java.io.File;

import util.AppPackageUtils;

public class PluginOffice extends AbsPlugin {
	public static String PACKAGE_NAME = "cn.wps.moffice_eng";

	public PluginOffice(String symbol) {
		super(symbol);
	}

	@Override
	public double getCurrVersion() {
		return 0;
	}

	@Override
	public String getPluginName() {
		return null;
	}

	@Override
	public boolean hasUpdate(double currVesion) {
		return false;
	}

	@Override
	public boolean isInstall(double defVersion, boolean isSo) {
		return AppPackageUtils
				.isPackageAvailable(APP.getAppContext(), PACKAGE_NAME);
	}

	@Override
	public boolean install() {
		AppPackageUtils.openPromotionPage(PACKAGE_NAME);
		return true;
	}

	@Override
	public boolean uninstall() {
		boolean delete = false;
		try {
			AppPackageUtils.uninstallPackage(APP.getAppContext(), PACKAGE_NAME);
			FILE.delete(PluginUtil.getZipPath(mPluginId));
			File file = new File(PluginUtil.getPlugDir(mPluginId));
			PluginUtil.deleteDirectory(file);
			PluginPlatform.clearPlugin(mPluginId);
			delete = true;
		} catch (Exception e) {
			e.printStackTrace();
			delete = false;
		} finally {
			// Runs clearPlugin again in finally, so it still happens when an earlier step throws.
			PluginPlatform.clearPlugin(mPluginId);
		}
		return delete;
	}
}
