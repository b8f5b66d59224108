/*
 * Settings screen for reading that builds rows for the system status bar, immersive mode, screen
 * light, sleep reminder and eye-protection mode from ConfigMgr's read config. onCreate wires the
 * views and listeners, then each onResume rewrites every row's state through clearCurrActivity.
 * The three slide rows share one slideListener, while the two switch rows get their own listeners.
 * Choice lists open through showContextMenu. The overlay-permission result for eye protection
 * returns as request code 21 and is passed to systemAlertHelper, which is dropped in onDestroy.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ActivitySettingCHM extends ActivityBase {
    /**
     * Built during field initialization with only a reference to this activity. The same instance
     * is attached to the sleep, light and eye-protection rows.
     */
    private ListenerSlideText slideListener = new CHMSettingClickListener(this);
    Line_SlideText lightSlide, sleepSlide, welroDorSlide;
    Line_SwitchButton showStateSwitch, immersiveSwitch;
    ConfigChanger configChanger;
    ZYTitleBar titleBar;
    /**
     * Null-checked before each use in clearCurrActivity and onActivityResult, and cleared in
     * onDestroy.
     */
    WelroDorDialog systemAlertHelper;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_chm);
        configChanger = new ConfigChanger();
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.setting);
        SettingGroupLinearLayout groupOther = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_other);
        groupOther.setGroupTitle(R.string.setting_title_group_other);
        initSettingItems();
        initWelroDorItem();
        // The shake guide runs only when immersive mode is off, the device supports it and the
        // stored "guideImmersive" counter is exactly 4. A missing key reads as 0, so no guide is
        // shown in that case.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            if (DeviceInfor.isCanImmersive(getApplicationContext())) {
                int turnNum = SPHelperTemp.getInstance().getInt("guideImmersive", 0);

                if (turnNum == 4) {
                    // The guide runs on mHandler 300 ms after onCreate, not inline.
                    mHandler.postDelayed(new GuideShakeTask(this), 300);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the rows show config changes made on screens opened from here.
        // It needs welroDorSlide, which initWelroDorItem sets in onCreate before the first
        // resume.
        clearCurrActivity();
        BEvent.gaSendScreen("ActivitySettingCHM");
    }


    private void initSettingItems() {
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightSlide = (Line_SlideText) findViewById(R.id.setting_light_id);
        showStateSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        showStateSwitch.setTitle(R.string.setting_showState);
        showStateSwitch.setIcon(R.drawable.taskbar);
        immersiveSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_immersive_id);
        // The row is hidden on devices without immersive support, but its listener below is
        // attached either way.
        if (DeviceInfor.isCanImmersive(getApplicationContext()))
            immersiveSwitch.setVisibility(View.VISIBLE);
        else
            immersiveSwitch.setVisibility(View.GONE);
        immersiveSwitch.setListenerCheck(new FullScreenSwitchListener(this));
        immersiveSwitch.setIcon(R.drawable.setting_immersive_icon);
        immersiveSwitch.setTitle(R.string.setting_show_immersive);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightSlide = (Line_SlideText) findViewById(R.id.setting_light_id);
        sleepSlide.setIcon(R.drawable.remind);
        lightSlide.setIcon(R.drawable.display_switch);
        sleepSlide.setRightIcon(R.drawable.arrow_next);
        lightSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideListener);
        lightSlide.setListenerSlideText(slideListener);
        showStateSwitch.setListenerCheck(new SysBarSwitchListener(this));
    }

    /**
     * Reads every flag fresh from the read config, so the rows match the stored state. The light
     * and sleep value texts come from IMenu helpers that receive the row itself. Eye-protection
     * text is on or off depending on mWelroDor.
     */
    final void clearCurrActivity() {
        boolean isOpenProtect = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        welroDorSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), isOpenProtect ? APP.getString(R.string.setting_protect_eyes_model_on) : APP.getString(R.string.setting_protect_eyes_model_off));
        showStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
        lightSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightSlide));
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
        // The helper refreshes only when one exists, so a null helper skips this step.
        if (systemAlertHelper != null) {
            systemAlertHelper.refreshSwitch();
        }
    }

    /**
     * checkedIndex is passed straight to setTitle. The click listener gets both this activity and
     * the menu it belongs to.
     */
    void showContextMenu(View view, ArrayList<Aliquot> list, int checkedIndex) {
        ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(checkedIndex);
        menu.build(list, 19, new CHMAliquotClickListener(this, menu));
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing screen uses the right-slide animations.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initWelroDorItem() {
        SettingGroupLinearLayout groupWelroDor = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        groupWelroDor.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        welroDorSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        // Sets the initial row text the same way as clearCurrActivity, so the row is filled before
        // the first resume.
        boolean isOpenWelroDor = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        welroDorSlide.setTitleAndValue(APP.getString(R.string
                .setting_protect_eyes_model_text), isOpenWelroDor ? APP.getString(R.string
                .setting_protect_eyes_model_on) : APP.getString(R.string.setting_protect_eyes_model_off));
        welroDorSlide.setIcon(R.drawable.eyes_protect_icon);
        welroDorSlide.setRightIcon(R.drawable.arrow_next);
        welroDorSlide.setListenerSlideText(slideListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled, and other codes fall through with no action.
        switch (requestCode) {
            case 21:
                // Because of short-circuit evaluation, canDrawOverlays, an API 23 method, is never
                // called below M. On those versions, or when permission is denied, the toast below
                // is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    if (systemAlertHelper != null) {
                        systemAlertHelper.applyWelroDor();
                    }
                } else {//未授予悬浮窗权限
                    APP.showToast(R.string.not_grant_protect_eyes_system_alert);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes the null checks skip the helper in any later call.
        systemAlertHelper = null;
    }
}
