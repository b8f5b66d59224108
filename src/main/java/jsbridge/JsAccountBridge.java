/*
 * Handles account calls made from web pages. Each public method reads a JSONObject of parameters
 * and does one of three things: it starts LoginActivity with LauncherBy/LauncherFor extras and
 * request code 28672, it sends an SMS through SmsSender while a cancellable dialog is shown, or it
 * hands off to third-party login helpers. Results reach the app through APP messages, toasts and
 * the activity result rather than return values. The static ACCOUNT_LISTENER is shared by every
 * third-party session created here. In bindPhone, autoRegister and startListening, a missing
 * required key is caught and turned into a false return or a toast.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.account.AccountAction;
import app.account.AccountChangeListener;
import app.account.AccountInfoFetcher;
import app.account.ThirdBindRequest;
import app.account.AuthorLoginHelper;
import app.account.DownloadListener;
import app.account.UserKeys;
import app.host.SmsSender;

import xe.AvatarPicker;

import org.json.JSONObject;

import login.thirdparty.ThirdPartyLogin;

import util.AppPackageUtils;
import util.StringUtil;

public class JsAccountBridge {

    /**
     * Shared listener given to each third-party login session built in loginWithType; both
     * callbacks return true, so no account switch is vetoed here.
     */
    public static AccountChangeListener ACCOUNT_LISTENER = null;
    static {
        ACCOUNT_LISTENER = new AccountChangeListener() {

            @Override
            public boolean onBeforeAccountChange(String oldName, String newName, int start) {
                return true;
            }

            @Override
            public boolean onAfterAccountChange(String oldName, String newName) {
                return true;
            }

        };
    }

    public static AccountChangeListener getAccountListener() {
        return ACCOUNT_LISTENER;
    }

    /**
     * Passes the JSON text to LoginRequest.parseLoginResponse; a null object, or one whose text is
     * empty, leaves uinfo empty and nothing is parsed.
     */
    public void syncAccount(JSONObject json) {
        String uinfo = "";
        if (json != null && !json.toString().equals(""))
            uinfo = json.toString();
        if (!StringUtil.isNullString(uinfo))
            new app.account.LoginRequest().parseLoginResponse(uinfo);
    }

    /**
     * 三方登陆 json platform
     * 
     * @param json
     */
    public void loginWithPlatform(JSONObject json) {
        try {
            // platform defaults to the empty string when the key is absent, and any exception from
            // the call is swallowed.
            String platform = json.optString("platform", "");
            ThirdPartyLogin.logout(APP.getAppContext(), platform);
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when TailNo, Command or ResultUrl is missing, because getString throws and the
     * catch logs it; true only means the send was started, not that binding succeeded.
     */
    public boolean bindPhone(JSONObject json) {
        try {
            final String tailNum = json.getString("TailNo");
            final String message = json.getString("Command");
            final String phNum = json.getString("ResultUrl");
            // The callback closes the progress dialog; result 1 forwards userdata as message 13,
            // and any other result shows the bind error toast.
            SmsSender.SmsCallback cb = new SmsSender.SmsCallback() {

                @Override
                public void onResult(int result, Object userdata) {
                    APP.hideProgressDialog();
                    if (result == 1) {
                        APP.sendMessage(13, userdata);
                    } else {
                        APP.showToast(R.string.app_bind_phone_num_error);
                    }
                }
            };

            SmsSender.sendWithCallback(tailNum, message, cb, phNum);
            // The dialog is shown after the send starts; cancelling it calls SmsSender.complete to
            // end the pending send.
            APP.showCallbackDialog(APP.getString(R.string.app_bind_phone_num), new APP.CancelCallback() {

                @Override
                public void onCancel(Object obj) {
                    SmsSender.complete();
                }
            }, null);
        } catch (Exception e) {
            LOG.E("json", "onBindPhone");
            return false;
        }
        return true;
    }

    public static void startListening(final Activity act, final WebView webView, JSONObject ja) {
        try {
            // All four keys are required; a missing one, or a non-integer minVersion, jumps to the
            // catch, which shows the failure toast.
            int minVersion = ja.getInt("minVersion");
            String packageName = ja.getString("packageName");
            String downloadUrl = ja.getString("downloadUrl");
            String url = ja.getString("data");

            // The go_listening event is recorded before either branch, with tg "1" when
            // isInstalledWithVersion reports true and "0" otherwise.
            boolean installed = AppPackageUtils.isInstalledWithVersion(act, packageName, minVersion);
            HashMap<String, String> paras = new HashMap<String, String>();
            paras.put("tg", installed ? "1" : "0");
            BEvent.event("go_listening", paras);
            if (installed) {
                AppPackageUtils.launchAppWithParam(act, packageName, url);
            } else {
                // loadUrl has to run on the UI thread, so the WebView is sent to downloadUrl
                // through runOnUiThread instead of launching the app.
                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        webView.loadUrl(downloadUrl);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    /**
     * 选择照片
     * 
     * @param act
     * @param json
     */
    public void uploadAvatar(Activity act, JSONObject json) {
        // Only stores uploadUrl with AvatarPicker; optString yields "" when the key is missing.
        AvatarPicker.setPendingPath(act, json.optString("uploadUrl"));
    }

    /**
     * 修改密码
     * 
     * @param json
     */
    public void changePassword(final Activity activity, final JSONObject json) {
        // Needs both an account and a token; otherwise only the please-login toast appears and no
        // request is made.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            AccountInfoFetcher fetcher = new AccountInfoFetcher();
            // onStart shows a progress dialog and onResult hides it before branching, so the
            // dialog closes only once the fetcher reports a result.
            fetcher.setListener(new UserKeys() {

                @Override
                public void onStart() {
                    APP.showProgressDialog(APP.getString(R.string.progressing));
                }

                @Override
                public void onResult(boolean bSuccess, Bundle userKeys) {
                    APP.hideProgressDialog();
                    if (bSuccess) {
                        LauncherByType launcherBy = LauncherByType.JSChangePwd;
                        AccountAction launcherFor = AccountAction.CHANGE_PWD;
                        // When present, the phone number is passed to LoginActivity as
                        // LoginPhoneNum; an empty one is left out.
                        String phoneNum = userKeys.getString("phone");

                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("LauncherBy", launcherBy);
                        intent.putExtra("LauncherFor", launcherFor);
                        intent.putExtra("data", json.toString());
                        if (!TextUtils.isEmpty(phoneNum)) {
                            intent.putExtra("LoginPhoneNum", phoneNum);
                        }
                        // 28672 is the request code used by every LoginActivity launch in this
                        // class, so onActivityResult sees the same code for password change, phone
                        // binding and login.
                        startActivityForResultSafe(activity,intent, 28672);
                        Util.overridePendingTransition(activity, R.anim.options_panel_enter,
                                R.anim.options_panel_out);
                    } else {
                        // A failure with no errmsg in the bundle falls back to the generic network
                        // error toast.
                        String msg = userKeys.getString("errmsg");
                        if (TextUtils.isEmpty(msg)) {
                            APP.showToast(R.string.tip_net_error);
                        } else {
                            APP.showToast(msg);
                        }
                    }
                }
            });
            fetcher.fetchInfo();
        } else {
            APP.showToast(R.string.please_login);
        }
    }

    /**
     * Unlike changePassword, this makes no login check; the whole JSON goes along as the data
     * extra.
     */
    public void startBindPhone(Activity activity, JSONObject json) {
        LauncherByType launcherBy = LauncherByType.JSBindPhone;
        AccountAction launcherFor = AccountAction.BIND_PHONE;

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LauncherBy", launcherBy);
        intent.putExtra("LauncherFor", launcherFor);
        intent.putExtra("data", json.toString());
        startActivityForResultSafe(activity, intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter,
                R.anim.options_panel_out);
    }

    /**
     * Same SMS pattern as bindPhone but also needs CheckUrl and RedirectUrl; returns false if any
     * of the four keys is missing.
     */
    public boolean autoRegister(JSONObject json) {

        try {
            final String tailNum = json.getString("TailNo");
            final String message = json.getString("Command");
            final String url = json.getString("RedirectUrl");
            final String checkUrl = json.getString("CheckUrl");
            SmsSender.SmsCallback cb = new SmsSender.SmsCallback() {

                @Override
                public void onResult(int result, Object userdata) {
                    // Result 1 sends message 16 with the userdata; any other result sends empty
                    // message 19.
                    if (result == 1) {
                        APP.sendMessage(16, userdata);
                    } else {
                        APP.sendEmptyMessage(19);
                    }
                }
            };

            // Both URLs travel as one userdata string joined by "|". For example, CheckUrl "c" and
            // RedirectUrl "r" give "c|r".
            SmsSender.sendWithCallback(tailNum, message, cb, checkUrl + "|" + url);
            APP.showCallbackDialog(APP.getString(R.string.app_auto_register), new APP.CancelCallback() {

                @Override
                public void onCancel(Object obj) {
                    SmsSender.complete();
                }
            }, null);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /***
     * 登录入口
     * 
     * @param json {“Type": "ireader"}
     */
    public void loginWithType(Activity activity, JSONObject json) {
        // Type is compared without regard to case; types other than weibo, qq and ireader do
        // nothing.
        String type = json.optString("Type", "");
        if (type.equalsIgnoreCase("weibo")) {
            // The weibo and qq branches both post to the application handler and differ only in
            // the platform name passed to login. Each creates a fresh session with an AuthListener
            // built from the same JSON.
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    ThirdBindRequest session = new ThirdBindRequest();
                    session.setBindListener(new AuthListener(json.toString()));
                    session.setChangeListener(getAccountListener());
                    AuthorLoginHelper helper = new AuthorLoginHelper(session);
                    helper.login(APP.getAppContext(),"weibo");
                }
            });
        } else if (type.equalsIgnoreCase("qq")) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    ThirdBindRequest session = new ThirdBindRequest();
                    session.setBindListener(new AuthListener(json.toString()));
                    session.setChangeListener(getAccountListener());
                    AuthorLoginHelper helper = new AuthorLoginHelper(session);
                    helper.login(APP.getAppContext(),"qq");
                }
            });
        } else if (type.equalsIgnoreCase("ireader")) {
            boolean bSwitchUser = false;
            if (json != null) {
                // BySwitchUser false or absent selects JSAuthor; true selects JSSwitchUser.
                bSwitchUser = json.optBoolean("BySwitchUser");
            }
            LauncherByType launcherBy = bSwitchUser ? LauncherByType.JSSwitchUser : LauncherByType.JSAuthor;
            Intent intent = new Intent(activity, LoginActivity.class);
            // This path sets no LauncherFor extra, unlike the password and phone flows.
            intent.putExtra("data", json.toString());
            intent.putExtra("LauncherBy", launcherBy);
            startActivityForResultSafe(activity,intent, 28672);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter,
                    R.anim.options_panel_out);
        }

    }

    /**
     * Receives the outcome of a third-party bind session; its fields are read from the page JSON
     * when it is constructed.
     */
    public static class AuthListener implements DownloadListener {
        public String actionType;
        public String url;
        public String navIndex;

        public AuthListener(String json) {
            try {
                // If the text cannot be parsed, the exception is swallowed and all three fields
                // stay null instead of taking their defaults.
                JSONObject jo = new JSONObject(json);
                actionType = jo.optString("ActionType", "");
                url = jo.optString("Url", "");
                navIndex = jo.optString("NavIndex", "0");
            } catch (Exception e) {

            }
        }

        @Override
        public void onBundStart() {
        }

        @Override
        public void onBundComplete(boolean success, int state) {
            // On success a toast is shown, and the method returns right after it when APP has no
            // current handler; a failure shows nothing.
            if (success) {
                APP.showToast(APP.getString(R.string.authorize_sucess));
                Handler handler = APP.getCurrHandler();
                if (handler == null)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        @Override
        public void onBundCancel() {

        }

    }
    
    // Logs the call and starts the activity; a null intent is ignored.
    public static void startActivityForResultSafe(Activity activity, Intent intent,int requestCode)
    {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null)
      {
        return;
      }  
      activity.startActivityForResult(intent, requestCode);
    }

}
