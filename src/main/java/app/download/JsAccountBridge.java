/*
 * Handles JSON requests for account work: launching a listening app or its download page, SMS
 * phone binding and auto-registration, third-party and own-account login, password change and
 * phone-binding screens, avatar upload, and platform logout. Each SMS request pairs SmsSender with
 * a result listener and a cancelable dialog. Login screens start LoginActivity with request code
 * 28672 and the same panel animations. Third-party login runs on the application handler, and
 * AuthorizeCallback reports its outcome.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.LoginAction;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.UserInfoFetcher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SmsSender;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.AvatarUploadHelper;

import app.resources.ResourceIds;
import login.thirdparty.ThirdPartyLogin;
import util.AppPackageUtils;
import util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class JsAccountBridge {

    /**
     * One listener instance, shared by every third-party bind task, that approves every account
     * change.
     */
    static AccountChangeListener defaultAccountListener = new DefaultAccountListener();

    /**
     * minVersion, packageName, downloadUrl and data are all required; a missing key or any other
     * failure prints the trace and shows a fixed failure toast. The go_listening event records tg
     * as "1" when isInstalledWithVersion passes and "0" otherwise, before either branch runs.
     */
    public static final void startListening(Activity activity, WebView webView,
            JSONObject json) {
        try {
            int minVersion = json.getInt("minVersion");
            String packageName = json.getString("packageName");
            String downloadUrl = json.getString("downloadUrl");
            String data = json.getString("data");

            boolean installedWithVersion = AppPackageUtils
                    .isInstalledWithVersion(activity, packageName, minVersion);
            
            HashMap<String, String> arg = new HashMap<String, String>();
            arg.put("tg", installedWithVersion? "1" : "0");
            BEvent.event("go_listening", arg);            

            if (installedWithVersion) {
                AppPackageUtils.launchAppWithParam(activity, packageName, data);
            } else {
                // WebView must be driven from the UI thread, so the page load is posted through
                // runOnUiThread.
                activity.runOnUiThread(new LoadUrlRunnable(webView, downloadUrl));
            }

        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    /**
     * A null object, or one whose text is empty, is skipped; otherwise its JSON text is handed to
     * LoginRequest.parseLoginResponse.
     */
    public void updateAccountInfo(JSONObject object) {
        String accountInfo = "";
        if (object == null || object.toString().equals("")) {
            accountInfo = "";
        } else {
            accountInfo = object.toString();
        }

        if (!StringUtils.isEmpty(accountInfo)) {
            new app.account.LoginRequest().parseLoginResponse(accountInfo);
        }
    }

    /**
     * TailNo, Command and ResultUrl are required. Returns true only when the SMS send and the
     * cancelable dialog were both set up without an exception; a failure is logged and returns
     * false.
     */
    public boolean bindPhone(JSONObject object) {
        boolean result = false;
        try {
            String tailNum = object.getString("TailNo");
            String command = object.getString("Command");
            String url = object.getString("ResultUrl");
            SmsSender.sendSms(tailNum, command, new BindPhoneCallback(this), url);
            APP.showCallbackDialog(APP.getString(ResourceIds.stringIds.app_bind_phone_num),
                    new BindPhoneCancelListener(this), null);
            result = true;
        } catch (Exception e) {
            LOG.E("json", "onBindPhone");
        }
        return result;
    }

    /**
     * Same flow as bindPhone, using TailNo, Command, RedirectUrl and CheckUrl. The two URLs travel
     * as one argument joined by a pipe, so CheckUrl "c" and RedirectUrl "r" become "c|r". Failures
     * are swallowed and return false.
     */
    public boolean autoRegister(JSONObject requestData) {
        boolean result = false;
        try {
            String tailNum = requestData.getString("TailNo");
            String command = requestData.getString("Command");
            String redirectUrl = requestData.getString("RedirectUrl");
            String autoRegisterUrl = requestData.getString("CheckUrl");
            SmsSender.sendSms(tailNum, command, new AutoRegisterCallback(this), autoRegisterUrl
                    + "|" + redirectUrl);
            APP.showCallbackDialog(APP.getString(ResourceIds.stringIds.app_auto_register),
                    new AutoRegisterCancelListener(this), null);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public void uploadIcon(Activity activity, JSONObject param) {
        String uploadUrl = param.optString("uploadUrl");
        AvatarUploadHelper.upload(activity, uploadUrl);
    }

    /**
     * Logs out of the platform named by the platform key; an absent key passes an empty name, and
     * any exception is ignored.
     */
    public void shareToPlatform(JSONObject param) {
        try {
            String platform = param.optString("platform", "");
            ThirdPartyLogin.logout(APP.getAppContext(), platform);
        } catch (Exception e) {
        }
    }

    /**
     * Type is compared ignoring case. weibo and qq post a login task to the application handler,
     * ireader opens LoginActivity for a result, and any other type does nothing.
     */
    public void thirdPartyLogin(Activity activity, JSONObject param) {
        String type = param.optString("Type", "");
        if (type.equalsIgnoreCase("weibo")) {
            IreaderApplication.getInstance().getHandler()
                    .post(new WeiboLoginTask(this, param));
        } else if (type.equalsIgnoreCase("qq")) {
            IreaderApplication.getInstance().getHandler()
                    .post(new QqLoginTask(this, param));
        } else if (type.equalsIgnoreCase("ireader")) {
            boolean bySwitchUser = false;
            if (param != null) {
                bySwitchUser = param.optBoolean("BySwitchUser");
            }
            LauncherByType launcherBy = bySwitchUser ? LauncherByType.JSSwitchUser
                    : LauncherByType.JSAuthor;
            // 此处负责作者登录
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("data", param.toString());
            loginIntent.putExtra("LauncherBy", launcherBy);
            activity.startActivityForResult(loginIntent,
                    28672);
            Util.overridePendingTransition(
                    activity,
                    ResourceIds.animIds.options_panel_enter,
                    ResourceIds.animIds.options_panel_out);
        }
    }

    /**
     * Requires both a stored account and a token, or shows the please-login toast. It then fetches
     * user info, and ChangePasswordCallback opens the change-password screen when the fetch
     * succeeds.
     */
    public void changePassword(Activity currentActivity, JSONObject param) {
        if (!Account.getInstance().hasAccount()
                || !Account.getInstance().hasToken()) {
            // No authorize
            APP.showToast(ResourceIds.stringIds.please_login);
            return;
        }
        UserInfoFetcher fetcher = new UserInfoFetcher();
        fetcher.setListener(new ChangePasswordCallback(this, currentActivity,
                param));
        fetcher.fetchUserInfo();
    }

    /**
     * Opens LoginActivity in bind-phone mode with the request JSON as data; unlike changePassword,
     * it does not check for a logged-in account.
     */
    public void launchBindPhone(Activity currentActivity, JSONObject param) {
        LauncherByType launcherBy = LauncherByType.JSBindPhone;
        LoginAction action = LoginAction.BIND_PHONE;
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        intent.putExtra("LauncherBy", launcherBy);
        intent.putExtra("LauncherFor", action);
        intent.putExtra("data", param.toString());
        currentActivity.startActivityForResult(intent,
                28672);
        Util.overridePendingTransition(currentActivity,
                ResourceIds.animIds.options_panel_enter,
                ResourceIds.animIds.options_panel_out);
    }

    /**
     * BindCallback given to third-party bind tasks. The constructor reads ActionType, Url and
     * NavIndex from the request JSON text, and a parse error leaves them unset.
     */
    static class AuthorizeCallback implements BindCallback {

        private String actionType;
        private String url;
        private String navIndex;
        
        public AuthorizeCallback(final String param) {
            try {
                JSONObject json = new JSONObject(param);
                actionType = json.optString("ActionType", "");
                url = json.optString("Url", "");
                navIndex = json.optString("NavIndex", "0");
            } catch (Exception e) {
            }
        }

        @Override
        public void onBundComplete(boolean bindSuccess, int loginStatus) {
            // Only success is reported: a toast, then a no-op runnable posted to the current
            // handler when one exists. A failed bind shows nothing.
            if (bindSuccess) {
                
                int message = ResourceIds.stringIds.authorize_sucess;
                APP.showToast(APP.getString(message));
                Handler handler = APP.getCurrHandler();
                if (handler == null) {
                    return;
                }
                handler.post(new NoopRunnable(this));
            }
        }

        @Override
        public void onBundCancel() {
            // ignore
        }

        @Override
        public void onBundStart() {
            // ignore
        }
    }
    
}
