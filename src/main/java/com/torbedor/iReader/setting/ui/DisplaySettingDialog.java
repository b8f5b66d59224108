/*
 * Builds and shows a dialog of five check boxes for reading-screen display options: top and bottom
 * info bars, battery number, system status bar and immersive mode. show creates a fresh instance
 * on every call. buildDialog inflates the layout, binds the boxes to one shared
 * DisplayCheckListener, loads their states from the read config and shows the dialog. Later
 * changes are written by the listener through configChanger.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

public class DisplaySettingDialog {
    /**
     * One listener serves all five boxes and tells them apart by comparing the view with these
     * fields.
     */
    private BoxCheckListener checkListener = new DisplayCheckListener(this);
    private ZyBaseDialog dialog;
    Line_CheckBox topInfobarCheck;
    Line_CheckBox bottomInfobarCheck;
    Line_CheckBox batteryCheck;
    Line_CheckBox statusBarCheck;
    Line_CheckBox immersiveCheck;
    ConfigChanger configChanger;

    public static void show(Context context) {
        // Each call builds a separate dialog, so repeated calls can stack several.
        DisplaySettingDialog _this = new DisplaySettingDialog();
        _this.buildDialog(context);
    }

    private void buildDialog(Context context) {
        dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.setting_system_default_group_display, null);
        // Created before bindViews registers the listener, because the listener writes through it
        // on every state change.
        configChanger = new ConfigChanger();
        dialog.setContentView(contentView);
        bindViews(contentView);
        // Must run after bindViews, since it needs the box fields assigned.
        syncCheckStates();
        dialog.show();
        // The hint shakes only when immersive mode is off, the device supports it, and the counter
        // under guideImmersive equals exactly 4; ShakeImmersiveHint then stores 5, so later
        // dialogs skip it.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            if (DeviceInfor.isCanImmersive(APP.getAppContext()) && SPHelperTemp.getInstance().getInt("guideImmersive", 0) == 4) {
                // Posted 300 ms after show, so the shake starts after the dialog is displayed.
                APP.getCurrHandler().postDelayed(new ShakeImmersiveHint(this), 300);
            }
        }
    }

    private void bindViews(View contentView) {
        statusBarCheck = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_state_id);
        immersiveCheck = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_immersive_id);
        topInfobarCheck = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_topinfobar_id);
        bottomInfobarCheck = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_bottominfobar_id);
        batteryCheck = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_battarytype_id);
        // On devices without immersive support the box is hidden, but it is still bound and synced
        // below.
        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            immersiveCheck.setVisibility(View.VISIBLE);
        } else {
            immersiveCheck.setVisibility(View.GONE);
        }
        statusBarCheck.setTextId(R.string.setting_showState);
        immersiveCheck.setTextId(R.string.setting_show_immersive);
        topInfobarCheck.setTextId(R.string.setting_showtopbar);
        bottomInfobarCheck.setTextId(R.string.setting_showbottombar);
        batteryCheck.setTextId(R.string.setting_showpercentBattery);
        statusBarCheck.setListenerCheck(checkListener);
        immersiveCheck.setListenerCheck(checkListener);
        topInfobarCheck.setListenerCheck(checkListener);
        bottomInfobarCheck.setListenerCheck(checkListener);
        batteryCheck.setListenerCheck(checkListener);
    }

    private void syncCheckStates() {
        topInfobarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
        bottomInfobarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        batteryCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        statusBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
    }
}
