/*
 * Applies the two toggle switches on the cartoon settings screen. A state change is matched
 * against the activity's rotate-screen and network-prompt switches, stored through CartoonHelper,
 * and mirrored in that switch's on/off content description.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

class CartoonSwitchChangeListener implements BoxCheckListener {
    final ActivitySettingCartoon settingActivity;

    CartoonSwitchChangeListener(ActivitySettingCartoon activitySettingCartoon) {
        settingActivity = activitySettingCartoon;
    }

    @Override
    public void onStateChanged(View view, boolean isChecked) {
        // Views are compared by reference, so a change from any other view does nothing.
        if (settingActivity.rotateScreenSwitch == view) {
            CartoonHelper.setSensorEnabled(isChecked);
            if (isChecked)
                Util.setContentDesc(settingActivity.rotateScreenSwitch, "rotate_screen_cross_mode/on");
            else
                Util.setContentDesc(settingActivity.rotateScreenSwitch, "rotate_screen_cross_mode/off");
        } else if (settingActivity.networkPromptSwitch == view) {
            CartoonHelper.setNetworkAlertEnabled(isChecked);
            if (isChecked)
                Util.setContentDesc(settingActivity.networkPromptSwitch, "mobile_network_warning/on");
            else
                Util.setContentDesc(settingActivity.networkPromptSwitch, "mobile_network_warning/off");
        }
    }
}
