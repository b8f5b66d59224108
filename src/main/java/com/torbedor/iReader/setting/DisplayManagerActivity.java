/*
 * Settings screen for reading display options: status bar, top and bottom info bars, battery
 * number, immersive mode and landscape orientation. onCreate records the starting screen
 * direction, finds and labels the views, and then binds them. Binding copies each toggle's state
 * from the read config before one shared listener is attached. The listener writes each change
 * back through ConfigChanger and keeps the status-bar and immersive toggles mutually exclusive. It
 * then refreshes the matching content description through a bit-flag mask. onFinished compares the
 * direction with the starting value and logs an event when it changed.
 */
package com.torbedor.iReader.setting;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.reader.session.EventTracker;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

public class DisplayManagerActivity extends ActivityBase {
    public NestedScrollView scrollView;
    /**
     * 显示状态栏
     */
    public Line_CheckBox statusBarCheck;
    /**
     * 顶部信息栏
     */
    public Line_CheckBox topBarCheck;
    /**
     * 底部信息栏
     */
    public Line_CheckBox bottomBarCheck;
    /**
     * 电池
     */
    public Line_SwitchButton batterySwitch;
    /**
     * 显示沉浸
     */
    public Line_CheckBox immersiveCheck;
    /**
     * 屏幕方向
     */
    public Line_CheckBox orientationCheck;
    /**
     * Created in onCreate before bindSettings attaches the listener that calls it.
     */
    public ConfigChanger configChanger;
    /**
     * Screen direction when the screen opened, compared in onFinished to decide whether to log a
     * change.
     */
    public int originalDirection;

    /**
     * One listener serves all six toggles and tells them apart by reference equality. Each branch
     * passes its own bit to updateContentDesc, except orientation, which refreshes no description.
     */
    public final BoxCheckListener checkListener = new BoxCheckListener() {
        @Override
        public void onStateChanged(View buttonView, boolean isChecked) {
            if (topBarCheck == buttonView) {
                configChanger.setTopInfoBarShown(isChecked);
                updateContentDesc(0x100);
            } else if (bottomBarCheck == buttonView) {
                configChanger.setBottomInfoBarShown(isChecked);
                updateContentDesc(0x10);
            } else if (batterySwitch == buttonView) {
                configChanger.setBatteryNumberShown(isChecked);
                updateContentDesc(0x1000);
            } else if (statusBarCheck == buttonView) {
                if (isChecked) {
                    immersiveCheck.setChecked(false);
                }
                configChanger.enableShowSysBar(isChecked);
                if (isChecked) {
                    configChanger.enableShowImmersive(false);
                }
                updateContentDesc(0x10000);

            } else if (immersiveCheck == buttonView) {
                if (isChecked) {
                    statusBarCheck.setChecked(false);
                }
                // Immersive is written to the config only on devices that support it, and on other
                // devices initViews hides this toggle.
                if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
                    configChanger.enableShowImmersive(isChecked);
                    if (isChecked) {
                        configChanger.enableShowSysBar(false);
                    }
                }
                updateContentDesc(0x1);
            } else if (orientationCheck == buttonView) {
                // Encodes checked as 1 and unchecked as 0, the same encoding bindSettings and
                // onFinished read back.
                configChanger.setScreenDirection(isChecked ? 1 : 0);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_default_group_display);

        configChanger = new ConfigChanger();
        // Captured before bindSettings so it holds the value from before any user change.
        originalDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
        initViews();

        bindSettings();
    }


    @Override
    public void onFinished() {
        // 屏幕方向
        if (originalDirection != ConfigMgr.getInstance().getReadConfig().mScreenDirection) {
            // The logged flag is true when the new direction is 1, the value the orientation
            // toggle writes when checked.
            EventTracker.tracker.logEvent("horizontal_screen", new Object[]{"horizontal_set", ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1});
        }
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.ZYTitleBar);
        titleBar.setTitle(R.string.setting_title_group_show);
        scrollView = (NestedScrollView) findViewById(R.id.sv_setting_showinfo_rootview);
        statusBarCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_state_id);
        topBarCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
        bottomBarCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
        batterySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_battarytype_id);
        immersiveCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_immersive_id);
        orientationCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_orientation);
        // Hides the immersive toggle on devices that cannot use it, matching the capability check
        // in the listener.
        if (!DeviceInfor.isCanImmersive(APP.getAppContext())) {
            immersiveCheck.setVisibility(View.GONE);
        }

        //set title
        statusBarCheck.setText(R.string.setting_showState);
        topBarCheck.setText(R.string.setting_showtopbar);
        bottomBarCheck.setText(R.string.setting_showbottombar);
        batterySwitch.setText(R.string.setting_showpercentBattery);
        immersiveCheck.setText(R.string.setting_show_immersive);
        orientationCheck.setText(R.string.dialog_menu_read_screen_H);

    }

    private void bindSettings() {
        // All checked states are set before the listeners are attached, so the initial binding
        // writes nothing back to the config.
        topBarCheck.setChecked((ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar));
        bottomBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        batterySwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        statusBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().isImmersive());
        orientationCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
        statusBarCheck.setListenerCheck(checkListener);
        topBarCheck.setListenerCheck(checkListener);
        bottomBarCheck.setListenerCheck(checkListener);
        batterySwitch.setListenerCheck(checkListener);
        immersiveCheck.setListenerCheck(checkListener);
        orientationCheck.setListenerCheck(checkListener);

        // 0x111111 sets every bit updateContentDesc tests, including 0x100000, which only this
        // initial call uses to label the scroll view.
        updateContentDesc(0x111111);

    }

    // 按标志位更新各项的内容描述
    private void updateContentDesc(int flag) {
        // Each toggle has its own hex digit: 0x1 immersive, 0x10 bottom bar, 0x100 top bar, 0x1000
        // battery, 0x10000 status bar, 0x100000 scroll view. The tests are independent, so 0x10
        // updates only the bottom bar while 0x111111 updates all six.
        if ((flag & 0x100000) == 0x100000) {
            Util.setContentDesc(scrollView, "show_info_items");
        }
        if ((flag & 0x10000) == 0x10000) {
            // The description follows the current checked state, so this must run after the state
            // change has been applied.
            if (statusBarCheck.isChecked()) {
                Util.setContentDesc(statusBarCheck, "show_system_bar/no");
            } else {
                Util.setContentDesc(statusBarCheck, "show_system_bar/off");
            }
        }

        if ((flag & 0x1000) == 0x1000) {
            if (batterySwitch.isChecked()) {
                Util.setContentDesc(batterySwitch, "show_battery_number/no");
            } else {
                Util.setContentDesc(batterySwitch, "show_battery_number/off");
            }
        }

        if ((flag & 0x100) == 0x100) {
            if (topBarCheck.isChecked()) {
                Util.setContentDesc(topBarCheck, "show_top_bar/no");
            } else {
                Util.setContentDesc(topBarCheck, "show_top_bar/off");
            }
        }


        if ((flag & 0x10) == 0x10) {
            if (bottomBarCheck.isChecked()) {
                Util.setContentDesc(bottomBarCheck, "show_bottom_bar/no");
            } else {
                Util.setContentDesc(bottomBarCheck, "show_bottom_bar/off");
            }
        }

        if ((flag & 0x1) == 0x1) {
            if (immersiveCheck.isChecked()) {
                Util.setContentDesc(immersiveCheck, "show_full_screen/no");
            } else {
                Util.setContentDesc(immersiveCheck, "show_full_screen/off");
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is set right after super.finish so it applies to this activity's
        // close.
        Util.overridePendingTransitionFinish(this);
    }
}
