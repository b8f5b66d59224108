/*
 * Receives the callbacks of an account bind started from ActivityAccountSetting. At the start, a
 * progress dialog is shown. When the result arrives, the dialog is hidden first. On success the
 * login manager is notified, a toast appears, the bind status is reloaded and an analytics event
 * is logged. On failure a toast shows the generic bind failure text, followed by any
 * platform-specific message.
 */
package com.torbedor.iReader.setting.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.LoginCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class AccountBindListener implements LoginCallback {

    final ActivityAccountSetting activity;

    AccountBindListener(ActivityAccountSetting activityZyAccountSetting) {
        activity = activityZyAccountSetting;
    }

    @Override
    public void onLoginStart() {
        activity.showProgressDialog(activity.getString(R.string.progressing));
    }

    @Override
    public void onLoginResult(boolean login, int type, String version, boolean
        isRead2Vip, boolean is3GUser) {
        // The dialog is hidden through APP for both outcomes, before any toast appears.
        APP.hideProgressDialog();
        if (login) {
            activity.loginManager.onBindSuccess();
            APP.showToast(R.string.bind_status_success);
            // The status is reloaded so the account screen shows the binding that just succeeded.
            activity.loadBindStatus();
            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Phone",
                null);
        } else {
            // The type value chooses which platform's error text ThirdPartyLogin looks up for the
            // current login view helper.
            String str = ThirdPartyLogin.getLoginErrorMessage(activity.loginViewHelper,
                type);
            // TextUtils.isEmpty covers both null and "". The two strings are joined with no
            // separator: a fail text "A" and a message "B" give "AB".
            if (!TextUtils.isEmpty(str)) {
                str = APP.getString(R.string.bind_status_fail) + str;
            } else {
                str = APP.getString(R.string.bind_status_fail);
            }
            APP.showToast(str);
        }
    }
}
