/*
 * Builds the comic reading settings screen with rows for eye protection, the sensor and
 * mobile-network-warning switches, screen-off time, rest reminder and automatic purchase of the
 * next chapter. Switch changes go straight to CartoonHelper, menu picks go through configChanger,
 * and eye protection is handed to a WelroDorSettings instance created on demand. refreshSettings
 * reads every stored value back and redraws the rows and their content descriptions; it runs on
 * each resume and after every menu pick. The eye-protection helper is kept in a field so that
 * later refreshes and the result for request 21 can reach it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.welrodor.WelroDorSettings;

import java.util.ArrayList;
import java.util.HashMap;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

public class ActivitySettingCartoon extends ActivityBaseSetting {
    /**
     * Used by the menu handler to store the chosen screen-off and rest-reminder values.
     */
    public ConfigChanger configChanger;

    /**
     * 标题栏
     */
    public ZYTitleBar mTitleBar;

    /**
     * Each row is bound to its view in onCreate, and refreshSettings writes to all of them, so
     * refreshSettings must not run before onCreate.
     */
    public Line_SwitchButton mRotateScreenSwitch;
    public Line_SwitchButton mNetworkWarningSwitch;
    public Line_SlideText mWelroDorItem;
    public Line_SlideText mScreenCloseItem;
    public Line_SlideText mSleepItem;
    public Line_SlideText mAutoBuyItem;

    public SettingGroupLinearLayout mSettingGroup;
    //护眼帮助类
    public WelroDorSettings mEyeProtectHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_settings_layout);
        // configChanger and the eye-protection row are set up before the other rows.
        // itemClickListener is a field initialiser, so it already exists when initWelroDor
        // attaches it.
        configChanger = new ConfigChanger();
        initWelroDor();
        initTitleBar();

        mRotateScreenSwitch = (Line_SwitchButton) findViewById(R.id.setting_groupItem_read_h_book_cover);
        mNetworkWarningSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        mAutoBuyItem = (Line_SlideText) findViewById(R.id.setting_consume_id);
        mScreenCloseItem = (Line_SlideText) findViewById(R.id.setting_light_id_hide);
        mSleepItem = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        mSettingGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);

        mSettingGroup.setGroupTitle(R.string.read_setting_style);

        // Both switches share switchListener, which tells them apart by view identity.
        mRotateScreenSwitch.setListenerCheck(switchListener);
        mRotateScreenSwitch.setTitle(R.string.cartoon_read_sensor);
        mNetworkWarningSwitch.setListenerCheck(switchListener);
        mNetworkWarningSwitch.setTitle(R.string.cartoon_read_network_prompt);
        //自动订阅下一章
        mAutoBuyItem.setTitleAndValue(getResources().getString(R.string.setting_auto_buy_nextchap), "");
        mAutoBuyItem.setRightIcon(R.drawable.arrow_next);
        // With a token, the order settings page opens online; without one, login starts and is
        // tagged with the auto-buy launcher type.
        mAutoBuyItem.setListenerSlideText(new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingCartoon.this, URL.buildUrl(URL.ORDER_SET), false);
                } else {
                    Intent intent = new Intent(ActivitySettingCartoon.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        });
        //普通设置
        mSleepItem.setListenerSlideText(itemClickListener);
        // The sleep and screen-off rows share itemClickListener with the eye-protection row.
        mScreenCloseItem.setListenerSlideText(itemClickListener);

    }

    private void initTitleBar() {
        mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        mTitleBar.setTitle(R.string.setting);
        // Gives the back icon an accessibility description.
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
    }

    private void initWelroDor() {
        ((SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes))
                .setGroupTitle(R.string.setting_protect_eyes_model_setting);

        mWelroDorItem = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        // The row's value text starts from the stored read config flag, and refreshSettings
        // rewrites it on resume.
        boolean isWelroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        mWelroDorItem.setTitleAndValue(
                APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isWelroDorOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        mWelroDorItem.setRightIcon(R.drawable.arrow_next);
        mWelroDorItem.setListenerSlideText(itemClickListener);
    }

    public ListenerSlideText itemClickListener = new ListenerSlideText() {

        @Override
        public void onSlideClick(View v) {
            // The screen-off row opens its menu only after checkWriteSettings passes; if the check
            // fails, nothing happens.
            if (v == mScreenCloseItem) {
                if (!checkWriteSettings()) {
                    return;
                }
                showAliquotMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
            // This chain is separate from the check above, but a clicked view matches at most one
            // row.
            if (v == mSleepItem) {
                showAliquotMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == mWelroDorItem) {
                // A new helper is created on each click, and its callback redraws this row and its
                // content description from the stored flag.
                mEyeProtectHelper = WelroDorSettings.create(ActivitySettingCartoon.this, new WelroDorSettings.WelroDorCallback() {
                    @Override
                    public void onChanged(boolean success) {
                        boolean mWelroDor = ConfigMgr.getInstance().getReadConfig().mWelroDor;
                        mWelroDorItem.setTitleAndValue(
                                APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(mWelroDor ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                        if (mWelroDor) {
                            Util.setContentDesc(mWelroDorItem, "eye_protect/on");
                        } else {
                            Util.setContentDesc(mWelroDorItem, "eye_protect/off");
                        }
                    }
                });
            }
        }

    };

    private void showAliquotMenu(View anchor, ArrayList<Aliquot> aliquots, int title) {
        // The menu closes first; the tapped item's Aliquot, stored as the view tag, then decides
        // which setting changes.
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(title);
        menu.build(aliquots, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                Aliquot aliquot = (Aliquot) v.getTag();
                String minute = null;
                // Cases fall through: screen-off ids 17, 18 and 16 all run on into 19, which
                // stores mAliquotValue as the custom light-up time.
                switch (aliquot.mAliquotId) {
                    case 17:
                        Util.setContentDesc(v, "screen_close/5\u5206\u949f");
                        minute = "5";
                    case 18:
                        if (minute == null) minute = "15";
                        Util.setContentDesc(v, "screen_close/15\u5206\u949f");
                    case 16:
                        Util.setContentDesc(v, "screen_close/\u7cfb\u7edf");
                    case 19:
                        Util.setContentDesc(v, "screen_close/\u5e38\u4eae");
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;
                    // Sleep ids 20 to 22 run on into 23, which stores mAliquotValue as the rest
                    // time and logs a minute string. The first case entered sets minute, and the
                    // later null checks keep it: id 21 sets 90, passes through 22 and 23 unchanged
                    // and logs set=90, while id 23 alone logs 0.
                    case 20:
                        Util.setContentDesc(v, "sleep_time/45\u5206\u949f");
                        minute = "45";
                    case 21:
                        if (minute == null) minute = "90";
                        Util.setContentDesc(v, "sleep_time/90\u5206\u949f");
                    case 22:
                        if (minute == null) minute = "120";
                        Util.setContentDesc(v, "sleep_time/120\u5206\u949f");
                    case 23:
                        if (minute == null) minute = "0";
                        Util.setContentDesc(v, "sleep_time/\u5173\u95ed");
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        // The event is logged as breakTips_mode, with the minute string under the
                        // key set.
                        HashMap<String, String> map03 = new HashMap<>();
                        map03.put("set", minute);
                        BEvent.event("breakTips_mode", map03);
                        break;
                    default:
                        break;
                }
                // Runs after every pick, including ids outside both groups, so the rows show the
                // stored values.
                refreshSettings();
            }
        });
    }

    public BoxCheckListener switchListener = new BoxCheckListener() {
        @Override
        public void onStateChanged(View v, boolean isChecked) {
            // Each switch writes its flag straight to CartoonHelper and updates only its own
            // content description; refreshSettings is not called here.
            if (mRotateScreenSwitch == v) {
                CartoonHelper.setSensorEnable(isChecked);
                if (isChecked) {
                    Util.setContentDesc(mRotateScreenSwitch, "rotate_screen_cross_mode/on");
                } else {
                    Util.setContentDesc(mRotateScreenSwitch, "rotate_screen_cross_mode/off");
                }
            } else if (mNetworkWarningSwitch == v) {
                CartoonHelper.setNetAlertEnable(isChecked);
                if (isChecked) {
                    Util.setContentDesc(mNetworkWarningSwitch, "mobile_network_warning/on");
                } else {
                    Util.setContentDesc(mNetworkWarningSwitch, "mobile_network_warning/off");
                }
            }
        }
    };

    /**
     * 刷新界面
     */
    public void refreshSettings() {
        // Values are read back from storage rather than from the widgets, so the rows show what
        // was actually saved.
        boolean isWelroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        boolean isRotateScreenOn = CartoonHelper.isSensorEnable();
        boolean isMobileNetworkWarningOn = CartoonHelper.isNetAlertEnable();
        mWelroDorItem.setTitleAndValue(
                APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isWelroDorOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        // IMenu derives the displayed value text for each row from the row itself.
        mScreenCloseItem.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(mScreenCloseItem));
        mSleepItem.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(mSleepItem));
        mRotateScreenSwitch.setChecked(isRotateScreenOn);
        mNetworkWarningSwitch.setChecked(isMobileNetworkWarningOn);
        if (isWelroDorOn) {
            Util.setContentDesc(mWelroDorItem, "eye_protect/on");
        } else {
            Util.setContentDesc(mWelroDorItem, "eye_protect/off");
        }
        if (isRotateScreenOn) {
            Util.setContentDesc(mRotateScreenSwitch, "rotate_screen_cross_mode/on");
        } else {
            Util.setContentDesc(mRotateScreenSwitch, "rotate_screen_cross_mode/off");
        }
        if (isMobileNetworkWarningOn) {
            Util.setContentDesc(mNetworkWarningSwitch, "mobile_network_warning/on");
        } else {
            Util.setContentDesc(mNetworkWarningSwitch, "mobile_network_warning/off");
        }
        // The helper exists only after the eye-protection row has been clicked in this instance.
        if (mEyeProtectHelper != null) {
            mEyeProtectHelper.refreshSwitch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //开启护眼模式
        if (requestCode == 21) {
            // Saving needs both API level M or later and the overlay permission; in every other
            // case the not-granted toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (mEyeProtectHelper != null) {
                    // Saves only when a helper exists, that is, after the eye-protection row was
                    // clicked.
                    mEyeProtectHelper.saveAndNotify();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from stored values each time the screen returns, for example from the order
        // settings or login page, and then reports the screen name.
        refreshSettings();
        BEvent.gaSendScreen("ActivitySettingCartoon");
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }
}
