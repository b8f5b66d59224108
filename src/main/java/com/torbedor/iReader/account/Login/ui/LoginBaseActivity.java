/*
 * Base for the login screens: onCreate reads the launch extras, prepares the Facebook, Google and
 * Line SDKs, registers a local exit broadcast and then calls the subclass's initView. Each
 * loginWith… or sign-in method starts one provider and reports through shared listeners, while
 * error and cancel messages go to ThirdPartyLogin keyed by the current loginType. onActivityResult
 * routes results back to the Facebook callback manager and to Google sign-in, and finishWithResult
 * returns extraData to the caller on success. onDestroy tears down the Google client, the exit
 * receiver and the Instagram session.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.account.LoginTask;
import com.torbedor.iReader.account.Login.ui.PhoneLoginListener;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.ThirdPartyBindTask;
import com.torbedor.iReader.account.AuthorManager;
import com.torbedor.iReader.account.CodeCallback;
import com.torbedor.iReader.account.SpCodeSender;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

import social.InstagramAuth;
import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import login.thirdparty.AuthToken2;
import login.thirdparty.ThirdPartyLogin;
import login.thirdparty.WeChatApiFactory;

/**
 * Implements OnConnectionFailedListener so that the auto-managed Google client reports its
 * connection failures to onConnectionFailed.
 */
public abstract class LoginBaseActivity extends FragmentActivityBase implements
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * 退出登录界面的广播Action
     */

    public static final String ACTION_LOGIN_EXIT = "com.torbedor.iReader.account.LoginActivity.exit";
    public static final int REQUEST_CODE_GOOGLE_RESOLVE = 1001;
    /**
     * onActivityResult matches REQUEST_CODE_GOOGLE_SIGN_IN to parse the returned intent as a
     * Google sign-in result.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1002;
    /**
     * EXTRA_DATA is read in onCreate and handed back unchanged by finishWithResult on success, and
     * EXTRA_LAUNCHER_BY must hold a serializable LauncherByType.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_LAUNCHER_BY = "LauncherBy";
    public static final String EXTRA_LAUNCHER_FOR = "LauncherFor";
    public static final String EXTRA_LOGIN_PHONE_NUM = "LoginPhoneNum";
    public static final String LOG_TAG = "LoginActivity";


    // 主要存放快捷登录api的实例
    protected GoogleApiClient googleApiClient;
    /**
     * Created anew by loginWithFacebook; onActivityResult forwards every result to it while it is
     * non-null, and onDestroy clears it.
     */
    protected com.facebook.CallbackManager callbackManager;

    /**
     * Provider key stored when a third-party login starts; every ThirdPartyLogin notification
     * below is keyed by it.
     */
    protected String loginType;


    /**
     * Opaque payload from EXTRA_DATA, returned to the caller under the same key when login
     * succeeds.
     */
    protected String extraData;
    /**
     * Stays null when the extra is missing or is not a LauncherByType; getLauncherByTypeName maps
     * null to "Unknow".
     */
    protected LauncherByType launcherType;
    protected LoginStatus loginStatus = new LoginStatus();
    protected PhoneLoginListener phoneListener = new PhoneLoginListener(this);
    /**
     * 登录回调
     */
    protected AccountChangeListener loginListener = new AccountSwitchChecker(this);
    /**
     * Bind callback attached to each ThirdPartyBindTask that loginWithToken creates.
     */
    protected BindCallback mailListener = new AccountBindListener(this);

    /**
     * 接收退出登录界面的广播
     */
    protected BroadcastReceiver exitReceiver = new LoginExitReceiver(this);
    /**
     * Each login helper is replaced by a fresh instance on every attempt, so only the latest
     * attempt's task is referenced.
     */
    protected LoginTask mobileLogin;


    protected ThirdPartyBindTask mailLogin;
    protected SpCodeSender phoneLogin;
    /**
     * Listener handed to SpCodeSender when requestPhoneVerifyCode runs, so it must be set before
     * that call; onDestroy clears it.
     */
    protected CodeCallback loginHelper;
    /**
     * Created in onCreate, set to 120 before each code request, and passed to ThirdPartyLogin when
     * error text is built.
     */
    protected DigitCounter timeoutHelper;
    private InstagramAuth instagramAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are optional: with no intent or no bundle, extraData and launcherType stay null.
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                extraData = b.getString(EXTRA_DATA);
                // A value of the wrong type under EXTRA_LAUNCHER_BY throws ClassCastException on
                // this cast; the exception is printed and launcherType stays null instead of
                // creation failing.
                try {
                    launcherType = (LauncherByType) b.getSerializable(EXTRA_LAUNCHER_BY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Created before initView, so getTimeoutHelper returns a counter from initView onward.
        timeoutHelper = new DigitCounter();

        // SDK setup and the exit receiver come before initView, so views built there can start a
        // login at once.
        initLoginSdks();
        registerExitReceiver();
        initView();
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent within this app process to exitReceiver.
     */
    protected void registerExitReceiver() {
        IntentFilter exitFilter = new IntentFilter(ACTION_LOGIN_EXIT);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(exitReceiver, exitFilter);
    }

    protected void unregisterExitReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        // Called from onDestroy; the reference is dropped after unregistering.
        exitReceiver = null;
    }

    protected void initLoginSdks() {
        initFacebookSdk();
        // 0 is ConnectionResult.SUCCESS, so the Google client is built only when Play services are
        // usable; otherwise googleApiClient stays null until startGoogleSignIn builds it.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            buildGoogleClient();
        }

        // Any existing Line session is logged out, so the screen starts with no Line login.
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (lineAuthManager != null) {
            lineAuthManager.logout();
        }

    }

    protected void initFacebookSdk() {
        // The isInitialized guard means the repeated calls from initLoginSdks and onResume
        // initialize the SDK only once.
        if (!com.facebook.FacebookSdk.isInitialized()) {
            com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initFacebookSdk();
    }

    /**
     * Requests an ID token for the client id in the google_sign_in_id string; enableAutoManage
     * ties the client's connect and disconnect to this activity's lifecycle and sends failures to
     * onConnectionFailed.
     */
    protected void buildGoogleClient() {
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(APP.getString(R.string.google_sign_in_id))
                .build();
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is hidden for every request code; the Facebook callback manager sees
        // each result and picks out its own.
        APP.hideProgressDialog();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
    }

    /**
     * Called before the provider SDK starts, with the same key that is then stored in loginType; a
     * fresh ThirdPartyBindTask carries the bind and account-change listeners into
     * AuthorManager.startAuthor.
     */
    protected void loginWithToken(String token) {
        mailLogin = new ThirdPartyBindTask();
        mailLogin.setCallback(mailListener);
        mailLogin.setChangeListener(loginListener);
        new AuthorManager(mailLogin).startAuthor(getApplicationContext(), token);
    }

    protected void startGoogleSignIn() {
        // This dialog is closed later by onActivityResult, handleGoogleSignInResult or
        // onConnectionFailed.
        APP.showProgressDialog(getString(R.string.dealing_tip));

        // Null when Play services were not usable during onCreate.
        if (googleApiClient == null) {
            buildGoogleClient();
        }

        // Registers this activity again as the connection-failure listener before signing in.
        startGoogleAutoManage();
        // Signs out any earlier Google account first, and the callback then opens the sign-in
        // intent; if that throws, the sign-in intent is opened at once. Either way its result
        // comes back under REQUEST_CODE_GOOGLE_SIGN_IN.
        try {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResolutionResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
        }
    }

    /**
     * 启动微信授权登录。
     */
    protected void loginWithWeixin() {
        // The app id comes from ThirdPartyLogin under the "weixin" key, and the request is sent
        // only when WeChat is installed and its API is supported.
        String appid = ThirdPartyLogin.getAppKey(LoginBaseActivity.this.getApplicationContext(), "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(LoginBaseActivity.this.getApplicationContext(), appid);
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (WeChatApiFactory.isWeChatInstalled(LoginBaseActivity.this, api)
                && WeChatApiFactory.isApiSupported(LoginBaseActivity.this, api)) {
            SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            req.state = "ZY_iReader";
            // sendReq only hands the request over; its return value is just logged and the dialog
            // is hidden right away, because no authorization result comes back through this
            // method.
            boolean flag = api.sendReq(req);
            LOG.I("weixin", "flag=" + flag);
            APP.hideProgressDialog();
        } else {
            showToastMessage("");
            APP.hideProgressDialog();
            APP.showToast(R.string.weixin_not_install_or_support);
        }
    }

    /**
     * A fresh LoginTask reports to phoneListener and loginListener; country_code is added only for
     * a non-empty countryCode, so null or "" sends no country code.
     */
    protected void loginWithMobile(LoginType type, String phone, String checkCode,
                                   String countryCode) {
        mobileLogin = new LoginTask();
        mobileLogin.setCallback(phoneListener);
        mobileLogin.setChangeListener(loginListener);
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extra = new HashMap<>();
            extra.put("country_code", countryCode);
            mobileLogin.setExtraParams(extra);

        }
        mobileLogin.login(type, phone, checkCode);
    }

    protected void loginWithLine() {
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        // Logs out any current Line session before starting a new login; LineLoginListener
        // receives the outcome, and the loading dialog is shown after the request is started.
        lineAuthManager.logout();
        lineAuthManager.login(this)
                .addFutureListener(new LineLoginListener(this));
        showProgressDialog(getString(R.string.loading));
    }

    protected void loginWithFacebook() {

        // When Device.getNetType reports -1, the network error tip and a params error are shown
        // and no login starts.
        if (Device.getNetType(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            showParamsError();
            return;
        }

        com.facebook.login.LoginManager manager = com.facebook.login.LoginManager.getInstance();

        try {
            // A failing logOut is ignored so that it cannot stop the new login.
            manager.logOut();
        } catch (Exception e) {
        }

        manager.setDefaultAudience(com.facebook.login.DefaultAudience.FRIENDS);
        manager.setLoginBehavior(com.facebook.login.LoginBehavior.NATIVE_WITH_FALLBACK);

        // A new CallbackManager for each attempt; onActivityResult forwards into it and
        // FacebookLoginListener receives the outcome.
        callbackManager = com.facebook.CallbackManager.Factory.create();
        manager.registerCallback(callbackManager, new FacebookLoginListener(this));
        manager.logInWithReadPermissions(LoginBaseActivity.this, null);
    }

    protected void loginWithInstagram() {
        // Same network check as Facebook; a new InstagramAuth is built for each attempt with the
        // client id and secret from string resources, and onDestroy releases the last one.
        if (Device.getNetType(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            showParamsError();
            return;
        }
        instagramAuth = new InstagramAuth(this, APP.getString(R.string.instagram_client_id), APP.getString(R.string.instagram_client_secret), "http://www.books.example");

        // Any existing session is reset before authorize, and SocialLoginHandler receives the
        // result.
        if (instagramAuth.getSession() != null) instagramAuth.resetSession();

        instagramAuth.authorize(new SocialLoginHandler(this));
    }

    /**
     * Restarts the countdown at 120 before sending, then sends through a fresh SpCodeSender whose
     * listener is the current loginHelper.
     */
    protected void requestPhoneVerifyCode(String bizType, String phone, int countryCode) {
        timeoutHelper.setValue(120);
        this.phoneLogin = new SpCodeSender();
        this.phoneLogin.setCountryCode(bizType);
        this.phoneLogin.setListener(this.loginHelper);
        this.phoneLogin.sendCode(phone, countryCode, false);
    }

    public DigitCounter getTimeoutHelper() {
        return this.timeoutHelper;
    }

    public abstract void initView();

    protected void showErrorMessage(int errno) {
        // errno is turned into text by ThirdPartyLogin together with the countdown helper, then
        // reported as an auth error for the current loginType.
        ThirdPartyLogin.notifyAuthError(loginType, ThirdPartyLogin.getLoginErrorMessage(timeoutHelper, errno));
    }

    protected void showToastMessage(String msg) {
        ThirdPartyLogin.notifyAuthError(loginType, msg);
    }

    protected void clearLoginMessage() {
        ThirdPartyLogin.notifyAuthCancel(loginType);
    }

    protected void showParamsError() {
        ThirdPartyLogin.notifyAuthError(loginType, "Params is Error!");
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        APP.hideProgressDialog();
        APP.showToast(R.string.authorize_failure);
    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {
        // A null or unsuccessful result closes the dialog and shows the failure toast; only a
        // successful account reaches parseGooglePlusToken.
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            parseGooglePlusToken(acct);
        } else {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        }
    }

    /**
     * A third-party sign-in has given its token: it goes to the callback that loginWithToken
     * registered under loginType, which binds it to an account.
     */
    public void onLoginSuccess(AuthToken2 token) {
        ThirdPartyLogin.notifyAuthSuccess(loginType, token);
    }

    /**
     * Hands the account to a GoogleTokenThread started here under the given name tag, so that work
     * runs off the main thread.
     */
    private void parseGooglePlusToken(GoogleSignInAccount account) {
        (new GoogleTokenThread(LoginBaseActivity.this, "LoginBaseActivity_parseGooglePlusToken", account)).start();
    }

    protected void finishWithResult(boolean loginSuccess) {
        // On success the caller gets RESULT_OK with extraData echoed under EXTRA_DATA; otherwise
        // RESULT_CANCELED with no data. Either way the activity finishes.
        if (loginSuccess) {
            Intent intent = new Intent();
            intent.putExtra(LoginBaseActivity.EXTRA_DATA, extraData);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Auto-management is stopped before the client is disconnected, so the client is no longer
        // tied to this activity; the helpers are then cleared and Instagram is released.
        stopGoogleAutoManage();
        unregisterExitReceiver();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = null;
        loginHelper = null;
        callbackManager = null;
        if (instagramAuth != null) {
            instagramAuth.release();
        }
    }

    protected void stopGoogleAutoManage() {
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage(this);
        }
    }

    protected void startGoogleAutoManage() {
        if (googleApiClient != null) {
            googleApiClient.registerConnectionFailedListener(this);
        }
    }

    /**
     * Gives fixed names for analytics events: null, Unknow and any value not listed give "Unknow";
     * for example Person gives "Person" and AUTOBUY gives "AUTOBUY".
     */
    public String getLauncherByTypeName(LauncherByType type) {
        if (type == null || type == LauncherByType.Unknow) {
            return "Unknow";
        } else if (type == LauncherByType.Person) {
            return "Person";
        } else if (type == LauncherByType.ExitApp) {
            return "ExitApp";
        } else if (type == LauncherByType.Cloud) {
            return "Cloud";
        } else if (type == LauncherByType.QRCode) {
            return "QRCode";
        } else if (type == LauncherByType.JSAuthor) {
            return "JSAuthor";
        } else if (type == LauncherByType.JSSwitchUser) {
            return "JSSwitchUser";
        } else if (type == LauncherByType.OpenAuthor) {
            return "OpenAuthor";
        } else if (type == LauncherByType.AppLock) {
            return "AppLock";
        } else if (type == LauncherByType.OnlineShop) {
            return "OnlineShop";
        } else if (type == LauncherByType.Welcome) {
            return "Welcome";
        } else if (type == LauncherByType.JSChangePwd) {
            return "JSChangePwd";
        } else if (type == LauncherByType.JSBindPhone) {
            return "JSBindPhone";
        } else if (type == LauncherByType.SEARCH) {
            return "SEARCH";
        } else if (type == LauncherByType.AUTOBUY) {
            return "AUTOBUY";
        }
        return "Unknow";
    }
}
