/*
 * Applies brightness changes made in the cartoon reading settings panel. A slider change turns off
 * auto brightness, updates the settings view's auto switch to match and reapplies the screen
 * brightness. Toggling the system switch either hands brightness to the system or reapplies the
 * stored value. Each change is also reported as an analytics event.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowCartoonSettingView;

class AutoBrightnessListener implements ListenerBright {
    final ActivityCartoon activity;
    final WindowCartoonSettingView.ReadSettingBuilder settingView;
    /**
     * Set by the first slider change, so the preference write below happens at most once per
     * listener instance.
     */
    private boolean brightSaved;

    AutoBrightnessListener(ActivityCartoon activity_, WindowCartoonSettingView.ReadSettingBuilder settingView_) {
        activity = activity_;
        settingView = settingView_;

        this.brightSaved = false;
    }

    @Override
    public void onChangeBright(float value) {
        if (!brightSaved) {
            brightSaved = true;
            SPHelper.getInstance().setBoolean("first_get_bright",false);
        }
        // The slider reports 0 to 100 and the config takes a fraction, so a value of 40 becomes
        // 0.4.
        activity.configChanger.brightnessTo(value / 100.0F);
        activity.configChanger.enableAutoBrightness(false);

        settingView.enabled = false;
        BEvent.event("lumi_setting", String.valueOf(value));

        // Reads back the config flag that was just set to false, so the view's switch shows the
        // saved state.
        settingView.setAutoBrightness(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        activity.applyScreenBrightness();
    }

    @Override
    public void onSwitchSys(boolean open) {
        activity.configChanger.enableAutoBrightness(open);
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            activity.setBrightnessToSystem();
            BEvent.event("systemLumi", 1);
        } else {
            activity.applyScreenBrightness(); // 关闭系统 设置
            BEvent.event("systemLumi", 0);
        }
    }

    @Override
    public void onSwitchNight(boolean open) {
    }
}
