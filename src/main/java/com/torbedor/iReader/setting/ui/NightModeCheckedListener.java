/*
 * Handles the night-mode toggle on the settings screen. Any change made here first turns off
 * automatic night switching. It then applies or removes night mode through a new ConfigChanger and
 * shows the night snackbar on the activity. Only turning night mode on logs an analytics event.
 */
package com.torbedor.iReader.setting.ui;

import android.widget.CompoundButton;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.theme.NightThemeManager;

class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ActivitySettingAbroad activity;

	NightModeCheckedListener(ActivitySettingAbroad activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// The automatic flag is cleared whichever way the switch goes.
		NightThemeManager.autoSwitch = false;
		ConfigChanger configChanger = new ConfigChanger();
		if (isChecked) {
			configChanger.applyNightMode(true, false, true);
			BEvent.gaEvent("homepage", "discover", "nightmode", null);
		} else {
			configChanger.applyNightMode(false, false, true);
		}
		NightThemeManager.showNightSnackbar(activity);
	}
}
