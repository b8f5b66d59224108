/*
 * Applies the immersive full-screen switch of ActivitySettingCHM through its configChanger. It
 * logs each change as the "full_screen" event with the value "1" or "0".
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class FullScreenSwitchListener implements BoxCheckListener {
    final ActivitySettingCHM activity;

    FullScreenSwitchListener(ActivitySettingCHM activitySettingCHM) {
        activity = activitySettingCHM;
    }

    @Override
    public void onStateChanged(View v, boolean isChecked) {
        BEvent.event("full_screen", isChecked ? "1" : "0");
        activity.configChanger.enableShowImmersive(isChecked);
        // Immersive mode and the system bar exclude each other. Turning immersive on unchecks
        // showStateSwitch and disables the sys bar, while turning it off leaves the sys bar as it
        // is.
        if (isChecked) {
            activity.showStateSwitch.setChecked(false);
            activity.configChanger.enableShowSysBar(false);
        }
    }
}
