/*
 * Keeps the shake settings switches on the lab screen consistent and writes each change to the
 * general config. Open-book mode cannot be on together with sort-book or recover-book. Turning
 * open-book on unchecks both of those switches. Turning either of them on unchecks open-book.
 * Recover-book also forces sort-book on. Shake detection is registered or unregistered along with
 * open-book, and the toggled switch's content description is refreshed at the end.
 */
package com.torbedor.iReader.lab;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.read.Config.ConfigMgr;

class SettingSwitchListener implements BoxCheckListener {

	final ActivityIReaderLab activity;
	
	SettingSwitchListener(ActivityIReaderLab activity){
		this.activity = activity;
	}
	@Override
	public void onStateChanged(View v, boolean isChecked) {
		if (activity.openBookSwitch == v) {
			ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isChecked);
			// The no-tip flag is set on every open-book toggle, whether it is turned on or off.
			ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
			if (isChecked) {
				activity.sortBookSwitch.setChecked(false);
				activity.recoverBookSwitch.setChecked(false);
				BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_1", null);
				// Shake events only reach the activity while open-book is on, so turning the
				// switch off must unregister them.
				activity.mLifecycleHelper.registerShake(activity);
			} else {
				activity.mLifecycleHelper.unregisterShake();
			}
		} else if (activity.sortBookSwitch == v) {
			if (isChecked) {
				activity.openBookSwitch.setChecked(false);
				BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_2", null);
			}
			ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(isChecked);
		} else if (activity.recoverBookSwitch == v) {
			if (isChecked) {
				activity.openBookSwitch.setChecked(false);
				// Recovering needs sorting, so checking recover turns sort on as well.
				activity.sortBookSwitch.setChecked(true);
			}
			ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isChecked);
		}
		// Only the switch that was tapped gets its description updated here, not the switches
		// changed above.
		activity.updateContentDesc(v, isChecked);
	}
}
