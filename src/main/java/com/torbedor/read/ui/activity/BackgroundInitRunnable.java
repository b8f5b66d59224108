/*
 * Runs the welcome screen's background startup work: it settles the stored customer id, rebuilds
 * launchIntent to open HomeActivity with the original data and extras, handles a notification tap,
 * starts Alipay login or an account refresh, and installs fonts once. It records the startup steps
 * needed in requiredSteps, with bit 2 for a launcher intent and bit 1 for Alipay login. It marks
 * finished steps in completedSteps and signals progress through welcomeHandler, so the activity
 * can tell when all steps are done.
 */
package com.torbedor.read.ui.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ChannelFileUtil;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.fcm.FcmMessagingService;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.helper.BookStoreHelper;
import com.torbedor.iReader.thirdplatform.push.MsgBadgeManager;
import com.torbedor.iReader.tools.Util;
import util.StringUtils;
import app.wps.open.WpsOpener;

class BackgroundInitRunnable implements Runnable {

    final WelcomeActivity activity;

    BackgroundInitRunnable(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void run() {
        APP.init2();
        // There are three cases: a special channel keeps the built-in id, a MIUI preinstall forces
        // a fixed id, and otherwise the stored id wins, with the built-in id written only when
        // none is stored.
        String s = SPHelper.getInstance().getString(Device.CUSTOMER_ID_KEY, null);
        if (ChannelFileUtil.isSpecialChannel()) {
            if (!Device.CUSTOMER_ID.equals(s)) {
                SPHelper.getInstance().setString(Device.CUSTOMER_ID_KEY, Device.CUSTOMER_ID);
            }
        } else if (Util.checkMiuiPreinstallApp()) {
            Device.CUSTOMER_ID = "120160";
            if (!"120160".equals(s)) {
                SPHelper.getInstance().setString(Device.CUSTOMER_ID_KEY, Device.CUSTOMER_ID);
            }
        } else if (TextUtils.isEmpty(s)) {
            SPHelper.getInstance().setString(Device.CUSTOMER_ID_KEY, Device.CUSTOMER_ID);
        } else {
            Device.CUSTOMER_ID = s;
        }
        // Posted rather than called, so the reporting runs on the handler's thread.
        if (activity.welcomeHandler != null) {
            activity.welcomeHandler.post(new CustomDimensionRunnable(this));
        }
        SolutionConfig.refreshConfig();
        Uri uri = null;
        Bundle bundle = null;
        String s1 = "";
        String s2 = "";

        // These are read before the field is replaced below. With a null intent they stay null or
        // empty, so no Alipay login is attempted.
        if (activity.launchIntent != null) {
            uri = activity.launchIntent.getData();
            bundle = activity.launchIntent.getExtras();
            s1 = activity.launchIntent.getStringExtra("alipay_user_id");
            s2 = activity.launchIntent.getStringExtra("auth_code");
        }

        boolean isLauncherIntent = activity.isLauncherIntent(activity.launchIntent);
        boolean hasAlipayLogin = false;
        // Both the user id and the auth code must be non-empty for the start to count as an Alipay
        // login.
        if (!StringUtils.isEmpty(s1) && !StringUtils.isEmpty(s2)) {
            hasAlipayLogin = true;
        }

        if (isLauncherIntent) {
            activity.requiredSteps |= 2;
        }
        if (hasAlipayLogin) {
            activity.requiredSteps |= 1;
        }

        activity.launchIntent = new Intent(activity, HomeActivity.class);

        if (uri != null) {
            activity.launchIntent.setData(uri);
        }
        if (bundle != null) {
            activity.launchIntent.putExtras(bundle);
        }
        // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        activity.launchIntent.addFlags(0x4000000);

        if (bundle != null && bundle.containsKey("pushId")) {
            int i = Integer.parseInt(bundle.getString("pushId"));
            String s4 = bundle.getString("pushMsgId");
            // For example, pushMsgId "42" gives the label "pid_42".
            String s5 = (new StringBuilder()).append("pid_").append(s4 != null ? s4 : "unknow").toString();
            NotificationManager notificationmanager = (NotificationManager) activity.getSystemService("notification");
            notificationmanager.cancel(i);
            FcmMessagingService.removePushId(s4);
            BEvent.gaEvent("WelcomeActivity", "button_press", "notice", null);
            BEvent.gaEvent("gcm_push", s5, "opennotice", null);
        }

        // Exactly one of the Alipay login and the account refresh runs.
        if (hasAlipayLogin) {
            activity.loginWithAlipay(s1, s2);
        }
        if (!hasAlipayLogin) {
            BaseAccountTask.refreshAccountState();
        }

        // The flag is set only after both installs, so later launches skip them.
        if (!SPHelperTemp.getInstance().getBoolean("KEY_UZIP_CHARISSIL", false)) {
            activity.installFont("Lusitana.ttf", "Lusitana", "Lusitana.ftf.ttf", 1);
            activity.installFont("TH Sarabun New.ttf", "TH Sarabun New", "th_THSarabunNew Bold.ttf", 5);
            SPHelperTemp.getInstance().setBoolean("KEY_UZIP_CHARISSIL", true);
        }

        // A launcher start sends message 24 and leaves bit 2 to be completed elsewhere. Any other
        // start marks bit 2 done at once and sends message 15.
        if (isLauncherIntent) {
            activity.welcomeHandler.sendEmptyMessage(24);
        } else {
            activity.completedSteps |= 2;
            activity.welcomeHandler.sendEmptyMessage(15);
        }

        APP.registerNetworkReceiver();
        MsgBadgeManager.getInstance().clearIconBadge(APP.getAppContext());
        WpsOpener.install(null, APP.getAppContext());
        BookStoreHelper.getInstance().init(APP.getAppContext());
        activity.updateBookLanguages();
    }
}
