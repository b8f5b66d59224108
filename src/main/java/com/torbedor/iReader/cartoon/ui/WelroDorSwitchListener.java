/*
 * Refreshes the welroDor settings row after the dialog reports a change. The row's title, its
 * on/off value and its content description are all rebuilt from the saved read config.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.WelroDorDialog;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class WelroDorSwitchListener implements WelroDorDialog.WelroDorListener {
    final SettingSlideListener slideListener;

    WelroDorSwitchListener(SettingSlideListener listener) {
        slideListener = listener;
    }

    @Override
    public void onWelroDorChanged(boolean isOn) {
        // The isOn argument is not used; the value comes from ConfigMgr, so the config must
        // already hold the new state when this fires.
        boolean welroDor = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        Line_SlideText welroDorSlide = slideListener.settingActivity.welroDorSlide;
        // Example: with mWelroDor true the row shows the setting_protect_eyes_model_on string and
        // the description becomes eye_protect/on.
        welroDorSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(welroDor ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        if (welroDor) {
            Util.setContentDesc(slideListener.settingActivity.welroDorSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(slideListener.settingActivity.welroDorSlide, "eye_protect/off");
        }
    }
}
