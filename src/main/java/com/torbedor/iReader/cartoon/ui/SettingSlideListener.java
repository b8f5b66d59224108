/*
 * Dispatches taps on the cartoon settings rows. The light and sleep rows open a pop-up menu of
 * their aliquot options with a group title. The welroDor row creates a WelroDorDialog wired to a
 * WelroDorSwitchListener and keeps the result on the activity.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.setting.ui.WelroDorDialog;
import com.torbedor.read.R;

class SettingSlideListener implements ListenerSlideText {
    final ActivitySettingCartoon settingActivity;

    SettingSlideListener(ActivitySettingCartoon activitySettingCartoon) {
        settingActivity = activitySettingCartoon;
    }

    @Override
    public void onSlideClick(View view) {
        if (view == settingActivity.lightSlide) {
            // The light row is ignored when screen-close is not editable; this return also skips
            // the checks below.
            if (!settingActivity.isScreenCloseEditable())
                return;
            settingActivity.showSettingPopMenu(view, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
        }
        // This is a separate if, so after the light row is handled the sleep and welroDor checks
        // still run, but they cannot match the same view.
        if (view == settingActivity.sleepSlide)
            settingActivity.showSettingPopMenu(view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
        else if (view == settingActivity.welroDorSlide) {
            // The dialog helper is stored on the activity's welroDorHelper field.
            settingActivity.welroDorHelper = WelroDorDialog
                    .create(settingActivity, new WelroDorSwitchListener(this));
        }
    }
}
