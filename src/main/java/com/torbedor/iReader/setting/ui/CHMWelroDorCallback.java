/*
 * Refreshes the welroDor row on the CHM settings screen when WelroDorDialog reports a change.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

class CHMWelroDorCallback implements WelroDorDialog.WelroDorListener {

    final CHMSettingClickListener parent;

    CHMWelroDorCallback(CHMSettingClickListener parent) {
        this.parent = parent;
    }

    @Override // com.torbedor.iReader.setting.ui.WelroDorDialog.WelroDorListener
    public void onWelroDorChanged(boolean isSelect) {
        // isSelect is not read; the on or off label comes from mWelroDor in the read config at the
        // moment of the call.
        this.parent.activity.welroDorSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(ConfigMgr.getInstance().getReadConfig().mWelroDor ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
    }
}
