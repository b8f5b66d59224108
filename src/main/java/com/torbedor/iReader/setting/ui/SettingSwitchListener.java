/*
 * Shared state-change listener for the settings screen's switches. It compares the changed view by
 * identity with the activity's schedule, auto-night and app-lock switches and acts on the one that
 * matches. Schedule and auto-night write the new state through the activity's ConfigChanger and
 * log analytics, while app lock opens either the unlock screen or the set-password screen. After
 * any branch, including a view that matches none of them, the activity's onSwitchChanged is called
 * with the same arguments.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class SettingSwitchListener implements BoxCheckListener {

	final ActivitySettingAbroad activity;

	SettingSwitchListener(ActivitySettingAbroad activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(View v, boolean isOpen) {
		if (v == activity.scheduleSwitch) {
			activity.configChanger.setScheduleEnabled(isOpen);
			BEvent.gaEvent("ActivityBookShelf", "schedule", isOpen ? "schedule_on" : "schedule_off", null);
		} else if (v == activity.autoNightSwitch) {
			activity.configChanger.setAutoNightEnabled(isOpen);
			BEvent.event("mu0502", isOpen ? "1" : "0");
			// Enabling auto night sets the global flag and applies night mode for the current time
			// right away. The toast differs depending on whether NightThemeManager reports night
			// time now.
			if (isOpen) {
				NightThemeManager.autoSwitch = true;
				if (NightThemeManager.isNightTime()) {
					Toast.makeText(activity, R.string.auto_night_toast, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, R.string.auto_night_toast_delay, Toast.LENGTH_SHORT).show();
				}
				NightThemeManager.applyNightMode(activity);
				BEvent.gaEvent("ActivityBookShelf", "nightmode_click", "night_on_auto", null);
			} else {
				// Turning auto night off falls back to whatever the manual night-mode switch
				// currently shows.
				activity.configChanger.applyNightMode(activity.nightModeSwitch.isChecked(), false, true);
				BEvent.gaEvent("ActivityBookShelf", "nightmode_click", "night_off_auto", null);
			}
		} else if (activity.appLockSwitch == v) {
			// The state the tap just produced is reversed here, so the tap itself does not change
			// the switch. The config's appLockEnabled decides which screen opens below.
			activity.appLockSwitch.setChecked(!activity.appLockSwitch.isSwitchOn());
			// When isClickAllowed returns false, the switch stays reversed and no screen opens.
			if (activity.isClickAllowed()) {
				// The current config, not isOpen, decides the direction. With the lock on, the
				// unlock screen opens with close_app_lock. With it off, the set-password screen is
				// started for a result with open_app_lock.
				if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
					BEvent.event("encrypt", 0);
					Intent intent = new Intent(activity, ActivityAppLock.class);
					intent.putExtra("close_app_lock", true);
					activity.startActivity(intent);
					Util.overridePendingTransition(activity,
							R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					BEvent.gaEvent("ActivitySettingDefault", "encryption", "encryption_click", null);
					BEvent.event("encrypt", 1);
					Intent intent = new Intent(activity, ActivitySetPassword.class);
					intent.putExtra("open_app_lock", true);
					// The result comes back to ActivitySettingAbroad's onActivityResult under
					// REQUEST_SET_PASSWORD.
					activity.startActivityForResult(intent, ActivitySettingAbroad.REQUEST_SET_PASSWORD);
					Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		}
		activity.onSwitchChanged(v, isOpen);
	}
	
}
