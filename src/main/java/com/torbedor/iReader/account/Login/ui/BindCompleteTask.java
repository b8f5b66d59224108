/*
 * Handles the end of an account bind on the main handler. It hides the progress dialog and maps
 * loginType to an account-type label for the umEvent report. On success it closes the activity
 * with a positive result, refreshes the navigation configuration and sends a gaEvent whose
 * category and label depend on the current activity. On failure it shows the authorization-failure
 * toast. Both paths end with one login_operation event carrying the status.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SelectBook.SelectBookActivity;

class BindCompleteTask implements Runnable {
    final AccountBindListener listener;
    final boolean success;

    BindCompleteTask(AccountBindListener accountBindListener, boolean success) {
        this.listener = accountBindListener;
        this.success = success;
    }

    @Override
    public void run() {
        this.listener.activity.hideProgressDialog();
        // A loginType missing from this chain keeps the literal label "null"; "instagram" is one
        // such value. For example, "email" becomes "mail" and "google_plus" becomes "google".
        String account_type = "null";
        if ("weixin".equals(this.listener.activity.loginType)) {
            account_type = "wechat";
        } else if ("facebook".equals(this.listener.activity.loginType)) {
            account_type = "facebook";
        } else if ("google_plus".equals(this.listener.activity.loginType)) {
            account_type = "google";
        } else if ("line".equals(this.listener.activity.loginType)) {
            account_type = "line";
        } else if ("email".equals(this.listener.activity.loginType)) {
            account_type = "mail";
        }
        if (this.success) {
            // The activity is finished with a true result before the navigation refresh and the
            // analytics calls.
            this.listener.activity.finishWithResult(true);
            NavConfigMgr.getInstance().fetchNavConfig();
            // When SelectBookActivity is current, the event goes under "first-login" with the
            // click1 labels; otherwise it goes under "button_press".
            if (APP.getCurrActivity() instanceof SelectBookActivity) {
                String className = "";
                // Unlike the null-safe equals chain above, a switch on a null loginType throws
                // NullPointerException.
                switch (this.listener.activity.loginType) {
                    case "weixin":
                        className = "click1-Wxdone";
                        break;
                    case "google_plus":
                        className = "click1-G+done";
                        break;
                    case "line":
                        className = "click1-Linedone";
                        break;
                    case "email":
                        className = "click1-Maildone";
                        break;
                    case "instagram":
                        className = "click1-Instagram";
                        break;
                    case "facebook":
                        className = "click1-FBdone";
                        break;
                }
                // A loginType with no case leaves className empty, so no gaEvent is sent.
                if (!TextUtils.isEmpty(className)) {
                    BEvent.gaEvent("LoginActivity", "first-login", className, null);
                }

            } else {
                String className = "";
                switch (this.listener.activity.loginType) {
                    case "weixin":
                        className = "click-Wechatdone";
                        break;
                    case "google_plus":
                        className = "click-G+done";
                        break;
                    case "line":
                        className = "click_linedone";
                        break;
                    case "email":
                        className = "click_maildone";
                        break;
                    case "instagram":
                        className = "click_Instagramdone";
                        break;
                    case "facebook":
                        className = "click-Fbdone";
                        break;
                }
                if (!TextUtils.isEmpty(className)) {
                    BEvent.gaEvent("LoginActivity", "button_press", className, null);
                }
            }

            BEvent.umEvent("login_operation", UmengParams.buildParams("operation", "login_status", "account_type", account_type, "status", "success"));
            // The return keeps the failure toast and the failure report off the success path.
            return;
        }
        APP.showToast(R.string.authorize_failure);
        BEvent.umEvent("login_operation", UmengParams.buildParams("operation", "login_status", "account_type", account_type, "status", "faild"));
    }
}
