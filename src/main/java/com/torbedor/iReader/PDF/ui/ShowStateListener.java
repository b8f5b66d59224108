/*
 * Reacts only to the show-state switch, passing its new state to the config changer and logging a
 * full_screen event with "1" or "0".
 */
package com.torbedor.iReader.PDF.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class ShowStateListener implements BoxCheckListener {
    final ActivitySettingPDF settingActivity;

    ShowStateListener(ActivitySettingPDF settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onStateChanged(View v, boolean isChecked) {
        if (settingActivity.showStateSwitch == v) {
            settingActivity.configChanger.enableShowSysBar(isChecked);
            // Turning the system bar on also turns immersive mode off; turning it off leaves
            // immersive mode as it was.
            if (isChecked)
                settingActivity.configChanger.enableShowImmersive(false);
            BEvent.event("full_screen", isChecked ? "1" : "0");
        }
    }
}
