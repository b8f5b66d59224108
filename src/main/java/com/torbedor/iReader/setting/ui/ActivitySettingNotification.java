/*
 * Lets the user toggle five kinds of notification: update, recommend, activity, ticket and sign.
 * onCreate first finds and titles the switches. It then gives all of them one shared
 * NotificationCheckListener. Last, it loads each switch's checked state from the general config
 * held by ConfigMgr. updateContentDesc picks an accessibility on/off label by view identity, but
 * only for four of the switches.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 系统消息提醒
 *
 */
public class ActivitySettingNotification extends ActivityBase {

    private ZYTitleBar titleBar;
    /**
     * These fields are package-private, unlike titleBar. updateContentDesc compares incoming views
     * against them by reference.
     */
    Line_SwitchButton updateSwitch, recommendSwitch, activitySwitch, ticketSwitch, signSwitch;
    /**
     * Created during field initialization with this activity, so one instance serves all five
     * switches.
     */
    private BoxCheckListener switchListener = new NotificationCheckListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_notification);
        initViews();
        bindListeners();
        // Runs after bindListeners, so every switch already has the shared listener when its state
        // is loaded from config.
        clearCurrActivity();
    }

    private void initViews() {
        titleBar = (ZYTitleBar) findViewById(R.id.setting_notification_title);
        titleBar.setTitleTextRes(R.string.setting_notification_setting);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        updateSwitch = (Line_SwitchButton) findViewById(R.id.setting_notification_update);
        recommendSwitch = (Line_SwitchButton) findViewById(R.id.setting_notification_recommend);
        activitySwitch = (Line_SwitchButton) findViewById(R.id.setting_notification_activity);
        ticketSwitch = (Line_SwitchButton) findViewById(R.id.setting_notification_ticket_reminder);
        signSwitch = (Line_SwitchButton) findViewById(R.id.setting_notification_sign_reminder);

        updateSwitch.setTitle(R.string.setting_notification_update);
        recommendSwitch.setTitle(R.string.setting_notification_recommend);
        activitySwitch.setTitle(R.string.setting_notification_activity);
        ticketSwitch.setTitle(R.string.setting_notification_ticket);
        signSwitch.setTitle(R.string.setting_notification_sign);

    }

    /**
     * Despite its name, this reads the five notice flags from the general config and copies each
     * one into its switch.
     */
    private void clearCurrActivity() {
        // Each flag is read through a separate ConfigMgr.getInstance().getGeneralConfig() call.
        boolean updateCurr = ConfigMgr.getInstance().getGeneralConfig().noticeUpdate;
        updateSwitch.setChecked(updateCurr);
        updateContentDesc(updateSwitch, updateCurr);

        boolean recommendCurr = ConfigMgr.getInstance().getGeneralConfig().noticeRecommend;
        recommendSwitch.setChecked(recommendCurr);
        updateContentDesc(recommendSwitch, recommendCurr);

        boolean activityCurr = ConfigMgr.getInstance().getGeneralConfig().noticeActivity;
        activitySwitch.setChecked(activityCurr);
        updateContentDesc(activitySwitch, activityCurr);

        boolean ticketCurr = ConfigMgr.getInstance().getGeneralConfig().noticeTicket;
        ticketSwitch.setChecked(ticketCurr);
        updateContentDesc(ticketSwitch, ticketCurr);

        // The sign switch gets its checked state only. It has no content description here.
        boolean signCurr = ConfigMgr.getInstance().getGeneralConfig().noticeSign;
        signSwitch.setChecked(signCurr);

    }

    /**
     * Compares the view by reference against the four switch fields. signSwitch, and any other
     * view, falls through with no change. The labels are fixed strings: a checked updateSwitch
     * gets "update_reminder/on", and an unchecked ticketSwitch gets
     * "iVouchers_expiration_reminder/off".
     */
    void updateContentDesc(View view, boolean isCheck) {
        if (view == updateSwitch) {
            if (isCheck) Util.setContentDesc(view, "update_reminder/on");
            else Util.setContentDesc(view, "update_reminder/off");
        } else if (view == recommendSwitch) {
            if (isCheck) Util.setContentDesc(view, "recommended_content_reminder/on");
            else Util.setContentDesc(view, "recommended_content_reminder/off");
        } else if (view == activitySwitch) {
            if (isCheck) Util.setContentDesc(view, "activity_reminder/on");
            else Util.setContentDesc(view, "activity_reminder/off");
        } else if (view == ticketSwitch) {
            if (isCheck) Util.setContentDesc(view, "iVouchers_expiration_reminder/on");
            else Util.setContentDesc(view, "iVouchers_expiration_reminder/off");
        }
    }

    /**
     * All five switches share one listener, which has to tell them apart by the view it receives.
     */
    private void bindListeners() {
        updateSwitch.setListenerCheck(switchListener);
        recommendSwitch.setListenerCheck(switchListener);
        activitySwitch.setListenerCheck(switchListener);
        ticketSwitch.setListenerCheck(switchListener);
        signSwitch.setListenerCheck(switchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen view under the fixed name "ActivitySettingNotification" on every resume,
        // not only the first.
        BEvent.gaSendScreen("ActivitySettingNotification");
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right animation is applied after super.finish(), matching the language screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

}
