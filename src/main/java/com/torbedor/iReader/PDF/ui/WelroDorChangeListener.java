/*
 * Refreshes the eye-protection slide's title and on/off text when the dialog reports a change.
 */
package com.torbedor.iReader.PDF.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.WelroDorDialog;
import com.torbedor.read.R;

class WelroDorChangeListener implements WelroDorDialog.WelroDorListener {
    final SlideClickListener owner;
    WelroDorChangeListener(SlideClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onWelroDorChanged(boolean isWelroDorOpen) {
        // The shown state is read from the read config's mWelroDor, not from the callback
        // argument, so the config must already hold the new value when this fires.
        boolean state = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        owner.settingActivity.welroDorSlide
                .setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                        APP.getString(state ? R.string.setting_protect_eyes_model_on
                                : R.string.setting_protect_eyes_model_off));
    }

}
