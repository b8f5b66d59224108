/*
 * Updates the welroDor row on the default settings screen when WelroDorDialog reports a change. It
 * sets both the on or off label and the matching content description.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class DefaultWelroDorCallback implements WelroDorDialog.WelroDorListener {

    final DefaultSettingClickListener parent;

    DefaultWelroDorCallback(DefaultSettingClickListener parent) {
        this.parent = parent;
    }

    @Override // com.torbedor.iReader.setting.ui.WelroDorDialog.WelroDorListener
    public void onWelroDorChanged(boolean isSelect) {
        // isSelect is not read. mWelroDor is read once, so the label and the description below
        // always agree.
        int i;
        boolean welroDor = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        Line_SlideText line_SlideText = this.parent.activity.welroDorSlide;
        String string = APP.getString(R.string.setting_protect_eyes_model_text);
        if (welroDor) {
            i = R.string.setting_protect_eyes_model_on;
        } else {
            i = R.string.setting_protect_eyes_model_off;
        }
        line_SlideText.setTitleAndValue(string, APP.getString(i));
        // The description uses fixed keys, eye_protect/on and eye_protect/off, rather than the
        // localized label.
        if (welroDor) {
            Util.setContentDesc(this.parent.activity.welroDorSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(this.parent.activity.welroDorSlide, "eye_protect/off");
        }
    }
}
