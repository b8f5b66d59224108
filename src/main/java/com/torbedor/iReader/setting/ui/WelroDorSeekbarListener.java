/*
 * Drives the three welroDor seekbars. While a bar is dragged, onProgressChanged updates its value
 * label, and only the brightness bar also writes to config. Color and intensity are written only
 * on commit. onProgressCommitted stores and logs the value, turns the mode on if it was off,
 * re-applies the screen filter and checks the activity's switch.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;

class WelroDorSeekbarListener implements Setting_Seekbar.SeekbarChangeListener {

    final ActivitySettingWelroDor activity;

    WelroDorSeekbarListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.View.box.Setting_Seekbar.SeekbarChangeListener
    public void onProgressChanged(View seekBar, int progress) {
        if (seekBar == this.activity.colorSeekbar) {
            // Color shows a K suffix, so progress 4500 reads 4500K; alpha and brightness show a
            // percent sign.
            this.activity.colorSeekbar.setValueText(progress + "K");
        } else if (seekBar == this.activity.alphaSeekbar) {
            this.activity.alphaSeekbar.setValueText(progress + "%");
        } else if (seekBar == this.activity.brightnessSeekbar) {
            // Brightness is written on every change, so the dim value in config follows the drag
            // before commit.
            ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
            this.activity.brightnessSeekbar.setValueText(progress + "%");
        }
    }

    @Override // com.torbedor.iReader.View.box.Setting_Seekbar.SeekbarChangeListener
    public void onProgressCommitted(View seekBar, int progress, int max) {
        if (seekBar == this.activity.colorSeekbar) {
            BEvent.event("mu05080102", String.valueOf(progress));
            ConfigMgr.getInstance().getReadConfig().changeWelroDorColor(progress);
        } else if (seekBar == this.activity.alphaSeekbar) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDorIntensity(progress);
            BEvent.event("mu05080103", String.valueOf(progress));
        } else if (seekBar == this.activity.brightnessSeekbar) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
            BEvent.event("mu05080104", String.valueOf(progress));
        }
        // A commit on any bar, even one that matched no branch, turns the mode on so the adjusted
        // filter takes effect.
        if (!ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDor(true);
        }
        // Applied through the application context rather than the activity.
        ScreenFilterService.applyFilter(APP.getAppContext());
        // Keeps the switch in step with the mode just turned on.
        this.activity.welroDorSwitch.setChecked(true);
    }
}
