/*
 * Handles the user-info fetch started by JsAccountBridge.changePassword. onFinish puts up a
 * progress dialog and onResult takes it down, then either opens the login screen in
 * change-password mode or reports the failure.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.LoginAction;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.UserInfoCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.resources.ResourceIds;

import org.json.JSONObject;

class ChangePasswordCallback implements UserInfoCallback {
    
    final JsAccountBridge jsBridge;
    /**
     * Request JSON from the caller, forwarded unchanged as the "data" extra of the login screen.
     */
    final JSONObject params;
    final Activity activity;

    ChangePasswordCallback(JsAccountBridge jsBridge, Activity activity, JSONObject params) {
        this.jsBridge = jsBridge;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onFinish() {
        int message = ResourceIds.stringIds.progressing;
        APP.showProgressDialog(APP.getString(message));
    }

    @Override
    public void onResult(boolean result, Bundle bundle) {
        APP.hideProgressDialog();
        if (result) {
            LauncherByType launcherBy = LauncherByType.JSChangePwd;
            LoginAction action = LoginAction.CHANGE_PWD;
            // The phone number is added only when the fetched bundle carries a non-empty one, so
            // otherwise the login screen gets no LoginPhoneNum extra.
            String phone = bundle.getString("phone");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("LauncherBy", launcherBy);
            intent.putExtra("LauncherFor", action);
            intent.putExtra("data", params.toString());
            if (!TextUtils.isEmpty(phone)) {
                intent.putExtra("LoginPhoneNum", phone);
            }
            // Request code 28672 is the same one used by the login launches in JsAccountBridge, so
            // a result handler cannot tell them apart by code alone.
            activity.startActivityForResult(intent, 28672);
            Util.overridePendingTransition(activity,
                    ResourceIds.animIds.options_panel_enter,
                    ResourceIds.animIds.options_panel_out);
        } else {
            // On failure, show the server's errmsg, or the generic network-error string when it is
            // missing or empty.
            String errmsg = bundle.getString("errmsg");
            if (TextUtils.isEmpty(errmsg)) {
                APP.showToast(ResourceIds.stringIds.tip_net_error);
            } else {
                APP.showToast(errmsg);
            }
        }
    }
}
