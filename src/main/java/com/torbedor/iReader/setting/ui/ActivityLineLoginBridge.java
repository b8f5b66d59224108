/*
 * Links a LINE account through a screen that has no UI of its own. On create it starts a bind
 * request whose callbacks go to bindListener, sets provider to "line", then runs the LINE SDK
 * login. The SDK outcome is passed to ThirdPartyLogin as success with a token, a cancel, or an
 * error. Bind callbacks are posted to the application handler, show a toast, and close the
 * activity 500 ms later with the outcome in the result intent.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import login.thirdparty.AuthToken2;
import login.thirdparty.ThirdPartyLogin;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import jp.line.android.sdk.login.LineLoginFuture;
import jp.line.android.sdk.login.LineLoginFutureListener;

import app.account.AuthorLoginHelper;
import app.account.ThirdBindRequest;
import app.account.DownloadListener;

import com.torbedor.iReader.account.Login.ui.DigitCounter;

public class ActivityLineLoginBridge extends FragmentActivityBase {

    /**
     * Used in every ThirdPartyLogin notification and to choose the analytics label once binding
     * completes.
     */
    public String provider;

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the status bar is made transparent just after.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);

        // The bind request and its listener are set up before the LINE login is started below.
        bindProvider("line");
        provider = "line";
        startLineLogin();
        BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Line", null);
    }

    private void startLineLogin() {
        LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
        // Without an auth manager the activity closes with RESULT_OK and no ThirdPartyLogin
        // notification.
        if (authManager == null) {
            finishWithOk();
            return;
        }

        authManager.logout();

        // User login authorization results listener
        LineLoginFuture future = authManager.login(ActivityLineLoginBridge.this);
        future.addFutureListener(new LineLoginFutureListener() {
            @Override
            public void loginComplete(LineLoginFuture lineLoginFuture) {
                APP.hideProgressDialog();

                // SUCCESS leads to handleToken, CANCELED to handleSuccess, which reports a cancel,
                // and every other progress value to handleError.
                switch (lineLoginFuture.getProgress()) {
                    case SUCCESS:
                        // 登录成功
                        handleToken(lineLoginFuture);
                        break;

                    case CANCELED:
                        // 用户取消了登录。
                        handleSuccess(lineLoginFuture);
                        break;

                    default:
                        // 登录没有成功时的逻辑
                        handleError(lineLoginFuture);
                        break;
                }
            }
        });

        showProgressDialog(getString(R.string.progressing));
    }

    private void handleToken(LineLoginFuture future) {
        // With no token it only shows a failure toast and returns, without notifying
        // ThirdPartyLogin or finishing the activity.
        if (future.getAccessToken() == null) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    APP.showToast(R.string.authorize_failure);
                }
            });
            return;
        }

        // Copies the LINE mid, access token and expiry into the token passed to ThirdPartyLogin.
        AuthToken2 authorize = new AuthToken2("line");
        authorize.uid = future.getAccessToken().mid;
        authorize.accessToken = future.getAccessToken().accessToken;
        authorize.expiresIn = future.getAccessToken().expire;
        submitLogin(authorize);
    }

    /**
     * Each callback posts its work to the application handler, so dialogs, toasts and finishing
     * all run there.
     */
    public DownloadListener bindListener = new DownloadListener() {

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
        public void onBundComplete(final boolean succ, final int errorCode) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Intent intent = new Intent();
                    // The analytics label depends on provider. This class always sets it to
                    // "line", so only the Line branch matches here.
                    if (succ) {
                        APP.showToast(R.string.bind_status_success);
                        if ("weixin".equals(provider)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
                        } else if ("facebook".equals(provider)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
                        } else if ("google_plus".equals(provider)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
                        } else if ("line".equals(provider)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
                        }
                        // isLoginSuccess carries the outcome. The result code is RESULT_OK both
                        // ways.
                        intent.putExtra("isLoginSuccess", true);
                    } else {
                        DigitCounter cnt = new DigitCounter();
                        // Joins the generic bind failure text and the message that ThirdPartyLogin
                        // gives for errorCode, separated by ", ".
                        String res = APP.getString(R.string.bind_status_fail) + ", " + ThirdPartyLogin.getLoginErrorMessage(cnt, errorCode);
                        APP.showToast(res);
                        intent.putExtra("isLoginSuccess", false);
                    }
                    finishWithResult(intent);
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
                    finishWithOk();
                }
            });
        }
    };

    private void submitLogin(AuthToken2 authorize) {
        ThirdPartyLogin.notifyAuthSuccess(provider, authorize);
    }

    private void finishWithResult(final Intent intent) {
        // Waits 500 ms, then returns the intent with RESULT_OK and closes without an animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, intent);
                finishNoAnim();
            }
        }, 500);
    }

    private void finishWithOk() {
        // Same 500 ms delayed close as finishWithResult, but with no result intent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finishNoAnim();
            }
        }, 500);
    }

    private void bindProvider(String provider) {
        // Uses the application context for the login helper, not this activity.
        ThirdBindRequest request = new ThirdBindRequest();
        request.setBindListener(bindListener);
        AuthorLoginHelper helper = new AuthorLoginHelper(request);
        helper.login(this.getApplicationContext(), provider);
    }

    private void handleError(LineLoginFuture future) {
        // Reports a fixed "login error" message to ThirdPartyLogin, then shows a toast and closes.
        reportError("login error");

        APP.showToast(R.string.authorize_failure);
        finishWithOk();
    }

    /**
     * Called for the CANCELED outcome: reports a cancel and closes.
     */
    private void handleSuccess(LineLoginFuture future) {
        trackLoginAttempt();
        finishWithOk();
    }

    private void trackLoginAttempt() {
        ThirdPartyLogin.notifyAuthCancel(provider);
    }

    private void reportError(String message) {
        ThirdPartyLogin.notifyAuthError(provider, message);
    }

}
