/*
 * Mirrors FullScreenSwitchListener. Turning the system bar on unchecks the immersive switch and
 * disables immersive mode.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class SysBarSwitchListener implements BoxCheckListener {
    final ActivitySettingCHM activity;

    SysBarSwitchListener(ActivitySettingCHM activitySettingCHM) {
        activity = activitySettingCHM;
    }

    @Override
    public void onStateChanged(View v, boolean isChecked) {
        activity.configChanger.enableShowSysBar(isChecked);
        // Turning the bar off changes only the sys bar and leaves the immersive state alone.
        if (isChecked) {
            activity.immersiveSwitch.setChecked(false);
            activity.configChanger.enableShowImmersive(false);
        }
    }
}
