/*
 * Screen that shows which sign-in methods are linked to the current account and starts linking a
 * new one. onCreate builds the rows with their bind buttons disabled. loadBindList then fetches
 * the server's bind list, parseBindList fills phone, email and the bindings map, and
 * updateBindStatus enables the button of each row with nothing linked. A click on an enabled row
 * starts that method's flow: a phone dialog, a Facebook, Google or WeChat SDK login, or a separate
 * activity for LINE and mail. Third-party flows store the platform key in currentPlatform before
 * the SDK starts, because the result helpers and bindCallback read it; each successful bind
 * reloads the list so the rows refresh.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCancelAccount;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import login.thirdparty.ThirdPartyLogin;
import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;
import login.thirdparty.WeChatApiFactory;

import java.util.HashMap;
import java.util.Map;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;


import app.region.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.AuthorLoginHelper;
import app.account.DownloadListener;
import app.account.ThirdBindRequest;
import app.account.LoginListener;
import app.account.PhoneBindDialog;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import com.torbedor.iReader.account.Login.ui.DigitCounter;

import com.torbedor.net.TaskExecutor;

import util.StringUtil;

public class ActivityAccountSetting extends FragmentActivityBase implements View.OnClickListener {

    public static final String TAG = "ActivityAccountSetting";
    
    /**
     * Request codes given to safeStartActivityForResult; onActivityResult chooses its branch by
     * comparing against these values.
     */
    public static final int REQUEST_MAIL_LOGIN = 1001;
    public static final int REQUEST_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_LINE_LOGIN = 1003;
    public static final int REQUEST_CODE_OTHER = 1004;

    public ZYTitleBar titleBar;
    public Line_ComponentCheckBox phoneBindBox;
    /**
     * Hidden in initViews but still given a click listener and refreshed by updateBindStatus;
     * handleBindClick has no branch for it, so a click on it does nothing.
     */
    public Line_ComponentCheckBox huaweiBindBox;
    public Line_ComponentCheckBox facebookBindBox;
    public Line_ComponentCheckBox googleBindBox;
    public Line_ComponentCheckBox wechatBindBox;
    public Line_ComponentCheckBox lineBindBox;
    public Line_ComponentCheckBox mailBindBox;
    public Line_ComponentCheckBox cancelAccountBox;

    public PhoneBindDialog phoneBindDialog;
    /**
     * Created at the end of initViews and passed to ThirdPartyLogin.getLoginErrorMessage together
     * with a failure code to build the error text.
     */
    public DigitCounter accountBinder;

    public GoogleSignInClient googleSignInClient;
    /**
     * Recreated on each Facebook login attempt; onActivityResult forwards every result to it while
     * it is non-null, which is how the Facebook login result reaches the registered callback.
     */
    public CallbackManager facebookCallbackManager;
    
    /**
     * Platform key of the bind in progress, for example "facebook", "google_plus" or "weixin". It
     * is set by startPlatformAuth and read by bindCallback, by the three notify helpers and by
     * bindThirdPartyAccount, so it must be set before the SDK flow begins. The LINE and phone
     * paths do not set it.
     */
    public String currentPlatform;
    /**
     * Filled by parseBindList with optString, so a missing field becomes an empty string;
     * updateBindStatus treats empty as not bound and enables the row's bind button.
     */
    public String phone;
    public String email;
    /**
     * Keyed by the platform string of each bind_list item; a later item with the same platform
     * replaces an earlier one. Cleared at the start of every parse.
     */
    public HashMap<String, BindInfo> bindings = new HashMap<>();

    /**
     * While an account cancellation is pending, any row other than the cancel row first shows a
     * reopen dialog, and handleBindClick is only passed as that dialog's callback instead of being
     * called directly. The cancel row skips this check because handleBindClick handles the pending
     * case itself.
     */
    @Override
    public void onClick(View v) {
        if (CancelAccountViewModel.Companion.isCancelPending()&&v != cancelAccountBox){
            CancelAccountViewModel.Companion.showDialog(this, APP.getString(R.string.reopen_account), APP.getString(R.string.the_account_is_under_review_tip_by_login),
                    APP.getString(R.string.reopen_account_btn_login), null, () -> handleBindClick(v));
            return;
        }
        handleBindClick(v);
    }

    /**
     * Each row acts only while its right text is enabled, which updateBindStatus allows only for
     * methods with nothing bound; until the first bind list arrives, every row stays inactive.
     */
    private void handleBindClick(View v) {
        if (v == phoneBindBox) {
            if (!phoneBindBox.isRightTextEnabled()) {
                return;
            }
            // Created on first use and reused across clicks until onDestroy dismisses and clears
            // it.
            if (phoneBindDialog == null) {
                phoneBindDialog = PhoneBindDialog.create(1);
            }
            phoneBindDialog.show(this, new LoginListener() {
                @Override
                public void onStart() {
                    showProgressDialog(getString(R.string.progressing));
                }

                @Override
                public void onResult(boolean isSuccess, int code, String msg, boolean isBind, boolean phoneExists) {
                    APP.hideProgressDialog();
                    // On success the list is reloaded, so the phone row then shows the number and
                    // disables its button.
                    if (isSuccess) {
                        phoneBindDialog.dismiss();
                        APP.showToast(R.string.bind_status_success);
                        loadBindList();
                        BEvent.gaEvent(TAG, "add_logindone", "add_logindone_Phone", null);
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("c", Account.getInstance().getUserName());
                        hashMap.put("m", "phone");
                        hashMap.put("msg", "");
                        BEvent.iEvent("login", "login_success", hashMap);
                    } else {
                        String string;
                        // An empty lookup leaves just the bind_status_fail text; otherwise the
                        // message is appended directly after it with no separator.
                        String errorMsg = ThirdPartyLogin.getLoginErrorMessage(accountBinder, code);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            string = APP.getString(R.string.bind_status_fail) + errorMsg;
                        } else {
                            string = APP.getString(R.string.bind_status_fail);
                        }
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("c", Account.getInstance().getUserName());
                        hashMap.put("m", "phone");
                        hashMap.put("msg", string);
                        BEvent.iEvent("login", "login_failure", hashMap);
                        APP.showToast(string);
                    }
                }

                @Override
                public void onCancel() {
                    // A cancelled bind only takes down the progress shown by onStart.
                    APP.hideProgressDialog();
                }
            });
            // The start event is logged right after the dialog is shown, before any result
            // arrives.
            BEvent.gaEvent(TAG, "add_login", "add_login_Phone", null);
        } else if (v == facebookBindBox) {
            if (!facebookBindBox.isRightTextEnabled()) {
                return;
            }
            // startPlatformAuth runs before the SDK login so currentPlatform is already "facebook"
            // when the Facebook callback calls saveBindResult, unbindCurrentPlatform or
            // unbindPlatform.
            startPlatformAuth("facebook");
            startFacebookLogin();
            BEvent.gaEvent(TAG, "add_login", "add_login_FB", null);
        } else if (v == googleBindBox) {
            if (!googleBindBox.isRightTextEnabled()) {
                return;
            }
            // Same order as Facebook: currentPlatform becomes "google_plus" before sign-in, and
            // onActivityResult later saves the token under it.
            startPlatformAuth("google_plus");
            startGoogleLogin();
            BEvent.gaEvent(TAG, "add_login", "add_login_G+", null);
        } else if (v == wechatBindBox) {
            if (!wechatBindBox.isRightTextEnabled()) {
                return;
            }
            // currentPlatform becomes "weixin" before the auth request is sent; a failed send
            // reports an error under that key.
            startPlatformAuth("weixin");
            startWechatLogin();
            BEvent.gaEvent(TAG, "add_login", "add_login_Wechat", null);
        } else if (v == lineBindBox) {
            if (!lineBindBox.isRightTextEnabled()) {
                return;
            }
            // LINE binding runs in its own activity with no transition animation; its result
            // returns under REQUEST_LINE_LOGIN with an isLoginSuccess extra.
            Intent intent = new Intent(this, ActivityLineLoginBridge.class);
            safeStartActivityForResult(this,intent, REQUEST_LINE_LOGIN);
            Util.overridePendingTransition(this, 0, 0);
        } else if (v == mailBindBox) {
            if (!mailBindBox.isRightTextEnabled()) {
                return;
            }
            // The mail screen is opened with launchType 2; a RESULT_OK return triggers a delayed
            // bind list reload in onActivityResult.
            Intent intent = new Intent(this, LoginMailActivity.class);
            intent.putExtra("launchType", 2);
            safeStartActivityForResult(this,intent, REQUEST_MAIL_LOGIN);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        }else if (v == cancelAccountBox) {
            // With no cancellation pending the cancel flow opens; otherwise only the under-review
            // dialog is shown, with no callback attached.
            if (!CancelAccountViewModel.Companion.isCancelPending()) {
                ActivityCancelAccount.Companion.start(this);
            }else {
                CancelAccountViewModel.Companion.showDialog(this, APP.getString(R.string.reopen_account), APP.getString(R.string.the_account_is_under_review),
                        APP.getString(R.string.reopen_account_btn), null, null);
            }
        }
    }

    /**
     * Receives the outcome of binds started through startPlatformAuth. Each method posts its work
     * to the application handler rather than running it on the calling thread, so dialog, toast
     * and list updates go through that handler.
     */
    public DownloadListener bindCallback = new DownloadListener() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(getString(R.string.progressing));
                }
            });
        }

        @Override
        public void onBundComplete(boolean isSuccess, int code) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (isSuccess) {
                        APP.showToast(R.string.bind_status_success);
                        loadBindList();
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("c", Account.getInstance().getUserName());
                        // The analytics method label follows currentPlatform; a value outside
                        // these four leaves "m" unset in the success event while "c" and "msg" are
                        // still sent.
                        if("weixin".equals(currentPlatform)){
                            hashMap.put("m", "wechat");
                            BEvent.gaEvent(TAG, "add_logindone", "add_logindone_Wechat", null);
                        }else if("facebook".equals(currentPlatform)){
                            hashMap.put("m", "facebook");
                            BEvent.gaEvent(TAG, "add_logindone", "add_logindone_FB", null);
                        }else if("google_plus".equals(currentPlatform)){
                            hashMap.put("m", "google");
                            BEvent.gaEvent(TAG, "add_logindone", "add_logindone_G+", null);
                        }else if("line".equals(currentPlatform)){
                            hashMap.put("m", "line");
                            BEvent.gaEvent(TAG, "add_logindone", "add_logindone_Line", null);
                        }
                        hashMap.put("msg", "");
                        BEvent.iEvent("login", "login_success", hashMap);
                    } else {
                        // The error text is built as the bind_status_fail string, a comma and
                        // space, then the message from getLoginErrorMessage, with no check for an
                        // empty message.
                        String msg = APP.getString(R.string.bind_status_fail) + ", " + ThirdPartyLogin.getLoginErrorMessage(accountBinder, code);
                        APP.showToast(msg);
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("c", Account.getInstance().getUserName());
                        hashMap.put("m", "phone");
                        hashMap.put("msg", msg);
                        BEvent.iEvent("login", "login_failure", hashMap);
                    }
                }
            });
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    APP.showToast(R.string.bind_action_cancel);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already in place while the base class runs
        // its own onCreate.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_account);
        initViews();
        loadInitialData();
    }

    private void initViews() {
        titleBar = findViewById(R.id.public_top);
        final SettingGroupLinearLayout otherPlatformGroup = findViewById(R.id.group_title_other_platform);
        phoneBindBox = findViewById(R.id.setting_account_phone_bind);
        huaweiBindBox = findViewById(R.id.setting_account_huawei_bind);
        facebookBindBox = findViewById(R.id.setting_account_fb_bind);
        googleBindBox = findViewById(R.id.setting_account_gp_bind);
        wechatBindBox = findViewById(R.id.setting_account_wx_bind);
        lineBindBox = findViewById(R.id.setting_account_line_bind);
        // A language tag starting with "en-" hides the LINE row; for example "en-US" hides it,
        // while a bare "en" does not match and keeps it.
        if (LanguageUtil.getLanguageTag().startsWith("en-")) {
            lineBindBox.setVisibility(View.GONE);
        }
        mailBindBox = findViewById(R.id.setting_account_mail_bind);
        // When extra bind platforms are not supported, the WeChat, mail and LINE rows are all
        // hidden, whatever the language check decided.
        if (!APP.supportsExtraBindPlatforms()) {
            wechatBindBox.setVisibility(View.GONE);
            mailBindBox.setVisibility(View.GONE);
            lineBindBox.setVisibility(View.GONE);
        }

        // Paddings are converted from dp once and shared by every bind row so they line up.
        final int boxPaddingLeft = Util.dipToPixel(APP.getAppContext(), 50);
        final int boxPaddingTop = Util.dipToPixel(APP.getAppContext(), 25);
        final int iconPaddingRight = Util.dipToPixel(APP.getAppContext(), 25);


        titleBar.setTitleText(R.string.setting_account_setting);
        otherPlatformGroup.setGroupTitle(R.string.setting_account_other_platform_title);

        phoneBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        phoneBindBox.setTitle(R.string.setting_account_phone);
        phoneBindBox.setRightText(R.string.setting_account_status_bind);
        phoneBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        // Each bind button starts disabled so no bind can begin before the server list shows which
        // methods are free; updateBindStatus enables them.
        phoneBindBox.setRightTextEnable(false);
        phoneBindBox.setIcon(R.drawable.bind_type_phone);
        phoneBindBox.setIconPaddingRight(iconPaddingRight);
        
        // This row is hidden and gets no title, icon or padding, though it is still looked up and
        // given a listener.
        huaweiBindBox.setVisibility(View.GONE);

        facebookBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        facebookBindBox.setTitle(R.string.setting_account_fb);
        facebookBindBox.setRightText(R.string.setting_account_status_bind);
        facebookBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        facebookBindBox.setRightTextEnable(false);
        facebookBindBox.setIcon(R.drawable.bind_type_fb);
        facebookBindBox.setIconPaddingRight(iconPaddingRight);

        googleBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        googleBindBox.setTitle(R.string.setting_account_gp);
        googleBindBox.setRightText(R.string.setting_account_status_bind);
        googleBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        googleBindBox.setRightTextEnable(false);
        googleBindBox.setIcon(R.drawable.bind_type_gp);
        googleBindBox.setIconPaddingRight(iconPaddingRight);

        wechatBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        wechatBindBox.setTitle(R.string.setting_account_wx);
        wechatBindBox.setRightText(R.string.setting_account_status_bind);
        wechatBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        wechatBindBox.setRightTextEnable(false);
        wechatBindBox.setIcon(R.drawable.bind_type_wx);
        wechatBindBox.setIconPaddingRight(iconPaddingRight);

        lineBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        lineBindBox.setTitle(R.string.setting_account_line);
        lineBindBox.setRightText(R.string.setting_account_status_bind);
        lineBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        lineBindBox.setRightTextEnable(false);
        lineBindBox.setIcon(R.drawable.bind_type_line);
        lineBindBox.setIconPaddingRight(iconPaddingRight);

        mailBindBox.setTitlePadding(boxPaddingLeft, boxPaddingTop);
        mailBindBox.setTitle(R.string.setting_account_mail);
        mailBindBox.setRightText(R.string.setting_account_status_bind);
        mailBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        mailBindBox.setRightTextEnable(false);
        mailBindBox.setIcon(R.drawable.bind_type_mail);
        mailBindBox.setIconPaddingRight(iconPaddingRight);

        phoneBindBox.setOnClickListener(this);
        huaweiBindBox.setOnClickListener(this);
        facebookBindBox.setOnClickListener(this);
        googleBindBox.setOnClickListener(this);
        wechatBindBox.setOnClickListener(this);
        lineBindBox.setOnClickListener(this);
        mailBindBox.setOnClickListener(this);

        cancelAccountBox = findViewById(R.id.cancel_account_id);
        cancelAccountBox.setText(APP.getString(R.string.cancel_account));
        cancelAccountBox.setOnClickListener(this);
        // Created after the views, so it exists before any bind result can call
        // getLoginErrorMessage.
        accountBinder = new DigitCounter();
    }


    /**
     * Fetches the current bindings and prepares the SDKs, which also logs out any cached LINE
     * session before a new bind.
     */
    private void loadInitialData() {
        loadBindList();
        clearThirdPartySessions();
    }

    /**
     * Queues a GET for the bind list, then shows a progress dialog that the callback hides. In the
     * callback, code 0 only hides the dialog, and code 5 with a non-null body parses the text and
     * posts updateBindStatus to the application handler, since that step changes views.
     */
    private void loadBindList() {
        String url = "https://api.bookapp.example/user/bind/list";
        RequestUtil.onGetData(true, false, url, (isSuccess, code, body) -> {
            if (code == 0) {
                APP.hideProgressDialog();
            } else if (code == 5) {
                APP.hideProgressDialog();
                if (body == null) {
                    return;
                }
                String content = (String) body;
                parseBindList(content);
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateBindStatus();
                    }
                });
            }
        });
        APP.showProgressDialog(getString(R.string.dealing_tip));
    }

    /**
     * Fills phone, email and bindings from the response text. Example:
     * {"code":0,"body":{"phone":"","bind_list":[{"platform":"facebook","nick":"reader1"}]}} gives
     * phone "", email "" and one entry under "facebook" with nickname "reader1".
     */
    private void parseBindList(String content) {
        try {
            // Cleared first, so a response that is not code 0 or fails to parse leaves an empty
            // map; phone and email are not reset here and keep their earlier values in that case.
            bindings.clear();
            JSONObject jsonObject = new JSONObject(content);
            // A missing code field also yields 0 from optInt, so such a response is parsed as a
            // success.
            int code = jsonObject.optInt("code");
            if (code == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    phone = body.optString("phone");
                    email = body.optString("email");
                    JSONArray bindList = body.optJSONArray("bind_list");
                    if (bindList != null) {
                        for (int i = 0; i < bindList.length(); i++) {
                            // getJSONObject throws on an item that is not an object, which ends
                            // the loop; entries added before that item stay in bindings.
                            JSONObject bindItem = bindList.getJSONObject(i);
                            String platform = bindItem.optString("platform");
                            String nick = bindItem.optString("nick");
                            BindInfo bindInfo = new BindInfo();
                            bindInfo.platform = platform;
                            bindInfo.nickname = nick;
                            bindings.put(platform, bindInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows with a bound value show it and disable their button; empty ones show the method name
     * and enable the button so a bind can start.
     */
    private void updateBindStatus() {
        if (!TextUtils.isEmpty(phone)) {
            phoneBindBox.setRightTextEnable(false);
            phoneBindBox.setText(phone);
        } else {
            phoneBindBox.setRightTextEnable(true);
            phoneBindBox.setText(APP.getString(R.string.setting_account_phone));
        }

        if (!TextUtils.isEmpty(email)) {
            mailBindBox.setRightTextEnable(false);
            mailBindBox.setText(email);
        } else {
            mailBindBox.setRightTextEnable(true);
            mailBindBox.setText(APP.getString(R.string.setting_account_mail));
        }

        // These keys must match the platform strings the server sends in bind_list;
        // getPlatformName maps the same keys back to labels.
        updateBindBox(huaweiBindBox, bindings.get("huawei"), "huawei");
        updateBindBox(facebookBindBox, bindings.get("facebook"), "facebook");
        updateBindBox(googleBindBox, bindings.get("google_plus"), "google_plus");
        updateBindBox(wechatBindBox, bindings.get("weixin"), "weixin");
        updateBindBox(lineBindBox, bindings.get("line"), "line");
    }

    /**
     * A bound row shows the nickname from the server, while a free row shows the label from
     * getPlatformName and accepts clicks.
     */
    private void updateBindBox(Line_ComponentCheckBox bindBox, BindInfo bindInfo, String platform) {
        if (bindInfo != null) {
            bindBox.setRightTextEnable(false);
            bindBox.setText(bindInfo.nickname);
        } else {
            bindBox.setRightTextEnable(true);
            bindBox.setText(getPlatformName(platform));
        }
    }

    /**
     * Requests an ID token for the client ID stored in google_sign_in_id; onActivityResult passes
     * that token on as the openId argument of bindThirdPartyAccount.
     */
    private void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(APP.getString(R.string.google_sign_in_id))
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    // Initializes the social SDK if needed and drops any cached LINE session
    private void clearThirdPartySessions() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        initGoogleSignIn();
        // When the auth manager is null the logout is skipped.
        LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (authManager != null) {
            authManager.logout();
        }
    }

    /**
     * A net type of -1 stops the flow with a network error toast before any Facebook SDK call.
     * Otherwise the current Facebook session is logged out first, and a fresh CallbackManager is
     * created and registered for this attempt.
     */
    private void startFacebookLogin() {
        if (Device.getNetType(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        facebookCallbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is dropped without notifying ThirdPartyLogin.
                if (loginResult == null) {
                    return;
                }
                AccessToken accessToken = loginResult.getAccessToken();
                AuthToken2 bindResult = new AuthToken2("facebook");
                bindResult.accessToken = accessToken.getToken();
                bindResult.uid = accessToken.getUserId();
                // getExpires().getTime() gives the expiry as milliseconds since the epoch.
                bindResult.expiresIn = accessToken.getExpires().getTime();
                saveBindResult(bindResult);
            }

            @Override
            public void onCancel() {
                // Cancel and error are reported under currentPlatform, which startPlatformAuth set
                // to "facebook".
                unbindCurrentPlatform();
            }

            @Override
            public void onError(FacebookException error) {
                unbindPlatform(error.getMessage());
            }
        };
        loginManager.registerCallback(facebookCallbackManager, callback);
        loginManager.logInWithReadPermissions(this, null);
    }

    /**
     * Shows progress, creates the client if onCreate's setup has not, then signs out so the
     * account picker appears again. The sign-in intent starts only after sign-out succeeds; a
     * failed sign-out just hides progress, and if signOut throws the intent is started at once.
     */
    private void startGoogleLogin() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (googleSignInClient == null) {
            initGoogleSignIn();
        }
        try {
            googleSignInClient.signOut().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    safeStartActivityForResult(this,googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
                } else {
                    APP.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            safeStartActivityForResult(this,googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        }
    }

    /**
     * Sends the auth request only when WeChat is installed and supports the API. An accepted
     * sendReq returns right away after hiding progress; every other case reports an error with an
     * empty message, hides progress and shows the not-installed toast.
     */
    private void startWechatLogin() {
        String weixinAppId = ThirdPartyLogin.getAppKey(getApplicationContext(), "weixin");
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), weixinAppId);
        if (WeChatApiFactory.isWeChatInstalled(ActivityAccountSetting.this, wxapi)) {
            if (WeChatApiFactory.isApiSupported(ActivityAccountSetting.this, wxapi)) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
                req.state = "BOOKAPP_AUTH";
                boolean isSend = wxapi.sendReq(req);
                APP.hideProgressDialog();
                if (isSend) {
                    return;
                }
            }
        }
        unbindPlatform("");
        APP.hideProgressDialog();
        APP.showToast(R.string.weixin_not_install_or_support);
    }

    /**
     * Stores the platform key, then starts AuthorLoginHelper with a ThirdBindRequest that carries
     * bindCallback as its bind listener.
     */
    private void startPlatformAuth(String platform) {
        currentPlatform = platform;
        ThirdBindRequest request = new ThirdBindRequest();
        request.setBindListener(bindCallback);
        new AuthorLoginHelper(request).login(getApplicationContext(), platform);
    }

    /**
     * After finishing, the screen slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Progress is hidden for every result, and every result goes to the Facebook callback manager
     * when one exists, before the request code is checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        APP.hideProgressDialog();
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A cancelled or failed Google sign-in, or a missing account, ends here with progress
            // already hidden and nothing reported.
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    // The Google account ID is passed as the access token and the ID token as
                    // openId, with empty unionId and expiresIn.
                    bindThirdPartyAccount(
                            account.getId(),
                            account.getIdToken(),
                            "",
                            "",
                            "google_plus"
                    );
                }
            }
        } else if (requestCode == REQUEST_MAIL_LOGIN && resultCode == Activity.RESULT_OK) {
            // The reload waits 300 ms after the mail screen returns RESULT_OK.
            getHandler().postDelayed(() -> loadBindList(), 300);
        }else if (requestCode == REQUEST_LINE_LOGIN && data != null) {
            // A missing isLoginSuccess extra counts as failure and leaves the list unchanged.
            boolean isLoginSuccess = data.getBooleanExtra("isLoginSuccess", false);
            if(isLoginSuccess){
                loadBindList();
            }
        }
    }

    /**
     * Both accessToken and openId must pass StringUtil.isNotNullString, or the bind fails at once
     * with an authorize_failure toast. Otherwise saving the token and reporting success run
     * through TaskExecutor, and any exception there hides progress and shows the same toast.
     */
    private void bindThirdPartyAccount(String accessToken, String openId, String unionId, String expiresIn, String platform) {
        if (StringUtil.isNotNullString(accessToken) && StringUtil.isNotNullString(openId)) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AuthToken2 bindResult = new AuthToken2(platform);
                        bindResult.accessToken = accessToken;
                        bindResult.uid = openId;
                        bindResult.unionId = unionId;
                        bindResult.expiresIn = Util.parseInt(expiresIn);
                        // Stored under currentPlatform while the token object carries the platform
                        // argument; on the Google path both are "google_plus".
                        AuthPrefs.save(getApplicationContext(), currentPlatform, bindResult);
                        saveBindResult(bindResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        APP.hideProgressDialog();
                        APP.showToast(R.string.authorize_failure);
                    }
                }
            });
        } else {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        }
    }

    /**
     * Reports a successful auth for currentPlatform to ThirdPartyLogin; the Facebook callback and
     * bindThirdPartyAccount both end here.
     */
    private void saveBindResult(AuthToken2 bindResult) {
        ThirdPartyLogin.notifyAuthSuccess(currentPlatform, bindResult);
    }

    /**
     * Reports a cancelled auth for currentPlatform; used by the Facebook cancel callback.
     */
    private void unbindCurrentPlatform() {
        ThirdPartyLogin.notifyAuthCancel(currentPlatform);
    }

    /**
     * Reports an auth error with a message for currentPlatform; WeChat failures pass an empty
     * message.
     */
    private void unbindPlatform(String message) {
        ThirdPartyLogin.notifyAuthError(currentPlatform, message);
    }

    /**
     * Maps a platform key to its row label, for example "weixin" to the setting_account_wx text;
     * an unrecognized key yields an empty label.
     */
    private String getPlatformName(String platform) {
        if ("facebook".equals(platform)) {
            return APP.getString(R.string.setting_account_fb);
        } else if ("google_plus".equals(platform)) {
            return APP.getString(R.string.setting_account_gp);
        } else if ("weixin".equals(platform)) {
            return APP.getString(R.string.setting_account_wx);
        } else if ("line".equals(platform)) {
            return APP.getString(R.string.setting_account_line);
        } else if ("email".equals(platform)) {
            return APP.getString(R.string.setting_account_mail);
        } else if ("instagram".equals(platform)) {
            return APP.getString(R.string.setting_account_ins);
        } else if ("huawei".equals(platform)) {
            return APP.getString(R.string.setting_account_hw);
        } else {
            return "";
        }
    }

    private void resetPendingState() {
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, including returns from the login screens
        // this activity opens.
        BEvent.gaSendScreen(TAG);
    }
    
    @Override
    public void onDestroy() {
        // After the base teardown, the SDK references are dropped and any open phone dialog is
        // dismissed, so none of them outlive the activity.
        super.onDestroy();
        googleSignInClient = null;
        facebookCallbackManager = null;
        if (phoneBindDialog != null) {
            phoneBindDialog.dismiss();
            phoneBindDialog = null;
        }
    }
    
    /**
     * One item of the server bind list; updateBindBox shows nickname once the platform is bound.
     */
    public static class BindInfo {
        public String platform;
        public String nickname;

        public BindInfo() {}
    }

    /**
     * Starts an activity for a result on the given activity. A null intent returns without
     * starting anything; otherwise the result comes back to that activity's onActivityResult under
     * requestCode.
     */
    public static void safeStartActivityForResult(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivityBase.startActivityForResult(intent,requestCode);
    }

    
}
