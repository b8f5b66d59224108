/*
 * Stores notification switch changes from the notification settings screen. The changed view is
 * matched by identity against five switch fields on the activity. The matching switch writes its
 * checked state straight to the general config in ConfigMgr, with no config changer involved.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.read.Config.ConfigMgr;

class NotificationCheckListener implements BoxCheckListener {

    final ActivitySettingNotification activity;

    NotificationCheckListener(ActivitySettingNotification parent) {
        this.activity = parent;
    }

    @Override // com.torbedor.iReader.View.box.listener.BoxCheckListener
    public void onStateChanged(View iSwitch, boolean checked) {
        // Only the exact switch instances held by the activity match; a different view with the
        // same role would fall through every branch.
        if (iSwitch == this.activity.updateSwitch) {
            ConfigMgr.getInstance().getGeneralConfig().setNoticeUpdate(checked);
        } else if (iSwitch == this.activity.recommendSwitch) {
            ConfigMgr.getInstance().getGeneralConfig().setNoticeRecommend(checked);
        } else if (iSwitch == this.activity.activitySwitch) {
            ConfigMgr.getInstance().getGeneralConfig().setNoticeActivity(checked);
        } else if (iSwitch == this.activity.ticketSwitch) {
            ConfigMgr.getInstance().getGeneralConfig().setNoticeTicket(checked);
        } else if (iSwitch == this.activity.signSwitch) {
            ConfigMgr.getInstance().getGeneralConfig().setNoticeSign(checked);
        }
        // Runs for every switch, including ones no branch matched, so the content description follows
        // the checked state.
        this.activity.updateContentDesc(iSwitch, checked);
    }
}
