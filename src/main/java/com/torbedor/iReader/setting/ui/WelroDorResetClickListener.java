/*
 * Resets the welroDor settings from the welroDor screen. It calls recoveryWelroDorSetting on the
 * read config, moves the three seekbars to the values now stored, and logs the reset.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;

class WelroDorResetClickListener implements View.OnClickListener {

    final ActivitySettingWelroDor activity;

    WelroDorResetClickListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigMgr.getInstance().getReadConfig().recoveryWelroDorSetting();
        // The values are read back after the reset so the bars show what the config now holds.
        this.activity.colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorColor);
        this.activity.alphaSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity);
        this.activity.brightnessSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
        // The filter is re-applied only while the mode is on, so a reset while off does not start
        // it.
        if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            ScreenFilterService.applyFilter(this.activity);
        }
        ConfigMgr.getInstance().getReadConfig().changeWelroDorPop(true);
        BEvent.event("mu05080105");
    }
}
