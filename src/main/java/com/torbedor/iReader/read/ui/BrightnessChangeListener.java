/*
 * Applies choices from the brightness panel to the HTML reader. The system switch sets auto
 * brightness, then applies the original or the configured brightness. A slider change stores the
 * value and switches auto brightness off.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;

class BrightnessChangeListener implements ListenerBright {

	private boolean brightnessInitialized;
	final Activity_BookBrowser_HTML activity;

	BrightnessChangeListener(Activity_BookBrowser_HTML activity) {
		this.activity = activity;
		brightnessInitialized = false;
	}

	@Override
	public void onSwitchNight(boolean night) {
	}

	@Override
	public void onSwitchSys(boolean sys) {
		activity.configChanger.enableAutoBrightness(sys);
		if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
			activity.applyOriginalBrightness();
		} else {
			activity.applyScreenBrightness2();
		}
	}

	@Override
	public void onChangeBright(float brightness) {
		// Runs once per listener instance, clearing the first_get_bright preference on the first
		// slider change.
		if (!brightnessInitialized) {
			brightnessInitialized = true;
			SPHelper.getInstance().setBoolean("first_get_bright", false);
		}
		// The value is divided by 100, so 55 becomes 0.55.
		activity.configChanger.brightnessTo(brightness / 100.0F);
		if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
			activity.configChanger.enableAutoBrightness(!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
		}
		activity.applyScreenBrightness2();
	}
}
