/*
 * Applies a phone login result on the main handler after hiding the progress dialog. On success it
 * finishes the activity with true, refreshes the navigation config, sends a gaEvent, saves "Phone"
 * as the login record and reports success. On failure it shows an error toast and reports failure.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class PhoneLoginResultTask implements Runnable {
    final PhoneLoginListener listener;
    final int resultStatus;
    final boolean success;

    PhoneLoginResultTask(PhoneLoginListener phoneLoginListener, boolean success, int resultStatus) {
        this.listener = phoneLoginListener;
        this.success = success;
        this.resultStatus = resultStatus;
    }

    @Override
    public void run() {
        this.listener.activity.hideProgressDialog();
        if (this.success) {
            this.listener.activity.finishWithResult(true);
            NavConfigMgr.getInstance().fetchNavConfig();
            // This "first-login" check looks for LoginActivity as the current activity, where
            // BindCompleteTask checks for SelectBookActivity.
            if (APP.getCurrActivity() instanceof LoginActivity) {
                BEvent.gaEvent("LoginActivity", "first-login", "click1-Phonedone", null);
            } else {
                BEvent.gaEvent("LoginActivity", "button_press", "click-Phonedone", null);
            }
            LoginRecordHelper.saveLoginRecord("Phone");
            BEvent.umEvent("login_operation", UmengParams.buildParams("operation", "login_status", "account_type", "phone", "status", "success"));
            // The return keeps the error toast and the failure report off the success path.
            return;
        }
        // The message is looked up from timeoutHelper and the status code; a null or empty result
        // falls back to the login_errno_30002 string.
        String errorMsg = ThirdPartyLogin.getLoginErrorMessage(this.listener.activity.timeoutHelper, this.resultStatus);
        if (TextUtils.isEmpty(errorMsg)) {
            APP.showToast(R.string.login_errno_30002);
        } else {
            APP.showToast(errorMsg);
        }
        BEvent.umEvent("login_operation", UmengParams.buildParams("operation", "login_status", "account_type", "phone", "status", "faild"));
    }
}
