/*
 * Applies brightness changes from the settings view's BrightnessView, in the same way as the
 * brightness window listener. The difference is that the first slider change on each instance also
 * stores false under the first_get_bright preference.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadSettingView.BrightnessView;

class TxtBrightnessSettingListener implements ListenerBright {
    final Activity_BookBrowser_TXT activity;
    /**
     * Stays false until the first onChangeBright on this instance, so the preference is written at
     * most once per listener.
     */
    private boolean brightInitialized;
    final BrightnessView settingListener;

    TxtBrightnessSettingListener(Activity_BookBrowser_TXT activity, BrightnessView settingListener) {
        this.activity = activity;
        this.settingListener = settingListener;
        this.brightInitialized = false;
    }

    @Override
    public void onSwitchSys(boolean autoBright) {
        this.activity.configChanger.enableAutoBrightness(autoBright);
        // The stored flag is read back after the change rather than the argument, so the system or
        // configured brightness follows what was saved.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            this.activity.setBrightnessToSystem();
            BEvent.event("bkmu0703", 1);
            return;
        }
        this.activity.setBrightnessToConfig();
        BEvent.event("bkmu0703", 0);
    }

    @Override
    public void onSwitchNight(boolean nightMode) {
        // The book must be non-null here, since isLoaded is called on it directly.
        this.activity.configChanger.enableNightMode(nightMode, this.activity.book.isLoaded());
        BEvent.event("bkmu0701", nightMode ? 1 : 0);
    }

    @Override
    public void onChangeBright(float bright) {
        if (!this.brightInitialized) {
            this.brightInitialized = true;
            SPHelper.getInstance().setBoolean("first_get_bright", false);
        }
        // Worked example: a slider value of 75 becomes a brightness of 0.75.
        this.activity.configChanger.brightnessTo(bright / 100.0f);
        this.activity.configChanger.enableAutoBrightness(false);
        // The view's autoBrightness is cleared before setSystemBrightness is called with the
        // stored flag, which was just set to false.
        this.settingListener.autoBrightness = false;
        BEvent.event("bkmu0702", String.valueOf(bright));
        this.settingListener.setSystemBrightness(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        this.activity.setBrightnessToConfig();
    }
}
