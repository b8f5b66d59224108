/*
 * Switch handler that writes each new checked state into the notice-sign setting of the general
 * config, so the config always holds the latest toggle.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.widget.CompoundButton;

import com.torbedor.iReader.read.Config.ConfigMgr;

class SignCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ActivitySign sign;

    SignCheckedChangeListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigMgr.getInstance().getGeneralConfig().setNoticeSign(isChecked);
    }
}
