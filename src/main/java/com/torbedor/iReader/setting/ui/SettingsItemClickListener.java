/*
 * Click handler for the settings screen's slide-text items. The clicked view is matched by
 * identity against the activity's item fields, and most matches open a sub-screen (language,
 * about, account, lab, notification or reading settings) with the same left-push transition.
 * Change password requires app lock to be enabled and isClickAllowed to pass. Check update logs an
 * event and calls SoftUpdate.checkUpdate without leaving the screen. A view that matches no item
 * does nothing.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.update.SoftUpdate;

class SettingsItemClickListener implements ListenerSlideText {

	final ActivitySettingAbroad activity;

	SettingsItemClickListener(ActivitySettingAbroad activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideClick(View v) {
		if (activity.changePasswordItem == v) {
			// With app lock off, the user only gets a toast saying it must be enabled, and
			// isClickAllowed is not consulted.
			if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
				if (activity.isClickAllowed()) {
					BEvent.event("change_password");
					Intent intent = new Intent(activity,
							ActivityAppLock.class);
					// This path opens ActivityAppLock with "setting_in". The app-lock switch in
					// SettingSwitchListener opens the same activity with "close_app_lock" instead.
					intent.putExtra("setting_in", true);
					activity.startActivity(intent);
					Util.overridePendingTransition(activity,
							R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				APP.showToast(R.string.setting_no_open_app_lock);
			}
		} else if (activity.languageItem == v) {
			Intent intent = new Intent(activity,
					ActivitySettingLanguage.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity,
					R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (activity.checkUpdateItem == v) {
			// This is the one branch that stays on the settings screen; the update check is
			// started from here with no transition.
			BEvent.event("check_update", 2);
			SoftUpdate.checkUpdate();
		} else if (activity.aboutItem == v) {
			BEvent.event("mu08");
			Intent intent = new Intent(activity,
					ActivityAbout.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity, R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (activity.accountItem == v) {
			Intent intent = new Intent(activity,
					ActivityAccountSetting.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity, R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (activity.labItem == v) {
			Intent intent = new Intent(activity,
					ActivityIReaderLab.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity, R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (activity.notificationItem == v) {
			Intent intent = new Intent(activity,
					ActivitySettingNotification.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity, R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (activity.readSettingItem == v) {
			Intent intent = new Intent(activity, ActivitySettingRead.class);
			activity.startActivity(intent);
			Util.overridePendingTransition(activity, R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
