/*
 * Drives the page shown after a password reset mail has gone to the address passed in the
 * "mailAccount" argument, letting the user resend the mail, finish or start over. A resend goes
 * through the login manager's forgetPassword with a ResultCallback that holds the fragment only
 * weakly. Results come back through the static dispatch methods, which switch to the UI thread to
 * show a tip and log a tracker event. onDetach clears the callback's reference, so replies that
 * arrive after the fragment leaves are dropped.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.reader.session.EventTracker;


import login.thirdparty.ThirdPartyLogin;

public class LoginMailForgetPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailForgetPwdFragment";

    public Button confirmButton;
    public TextView resendText;
    public TextView restartText;
    /**
     * Target address for resends, read once in onCreate and reused by every resend.
     */
    public String mailAccount;
    /**
     * Created in initViews and released in onDetach, so a resend is only possible between those
     * two points.
     */
    public ResultCallback callback;

    public static LoginMailForgetPwdFragment newInstance() {
        return new LoginMailForgetPwdFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_forget_pwd_layout;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            mailAccount = arg.getString("mailAccount");
        }
        // A missing argument bundle and an empty address are treated the same: there is nothing to
        // resend to, so the page closes at once.
        if (TextUtils.isEmpty(mailAccount)) {
            goBack();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            // Clearing the weak reference makes any later onStart, onError or onResult find no
            // host and do nothing.
            callback.clearFragment();
            callback = null;
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        confirmButton = view.findViewById(R.id.login_mail_forget_pwd_confirm);
        resendText = view.findViewById(R.id.login_mail_forget_pwd_resend);
        restartText = view.findViewById(R.id.login_mail_forget_pwd_restart);

        confirmButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        restartText.setOnClickListener(this);

        callback = new ResultCallback(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            confirm();
        } else if (v == resendText) {
            sendResetEmail();
            // The event is logged on every tap, including taps stopped by the network check.
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getModeName(), null);
        } else if (v == restartText) {
            goBack();
        }
    }

    /**
     * The reset mail has been sent, so the user is taken back to the first mail page.
     */
    private void confirm() {
        popAllFragments();
    }

    private void sendResetEmail() {
        // A net type of -1 is taken as "no connection", so no request is made and no loading state
        // is entered.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }
        showLoading();
        getLoginManager().forgetPassword(mailAccount, callback);
    }

    /**
     * Entry point used by ResultCallback to hand a server reply to the fragment it holds.
     */
    public static void dispatchResult(final LoginMailForgetPwdFragment host, final int errorCode) {
        host.handleResult(errorCode);
    }

    private void handleResult(final int errorCode) {
        // The reply may arrive after the screen has gone away, so nothing is shown in that case.
        if (!isActivityAlive()) {
            return;
        }

        // Callbacks may run off the main thread, so the tip and tracking are moved onto the
        // current activity's UI thread.
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only error code 0 counts as success. Any other code is turned into a message by
                // ThirdPartyLogin.getLoginErrorMessage.
                if (errorCode == 0) {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("c", Account.getInstance().getUserName());
                    ext.put("m", "email");
                    ext.put("msg", "");
                    EventTracker.track("login", "login_success", ext);
                    showTipRes(R.string.login_mail_send_succ);
                } else {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("c", Account.getInstance().getUserName());
                    ext.put("m", "email");
                    ext.put("msg", "");
                    EventTracker.track("login", "login_failure", ext);
                    String msg = ThirdPartyLogin.getLoginErrorMessage(null, errorCode);
                    showTip(msg);
                }
            }
        });
    }

    private void showRequestError() {
        if (!isActivityAlive()) {
            return;
        }
        // Unlike handleResult, this posts through the application handler rather than the current
        // activity.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    public static void dispatchError(final LoginMailForgetPwdFragment host) {
        host.showRequestError();
    }

    /**
     * Bridges the account request callbacks to the fragment; every method first checks that the
     * fragment is still reachable.
     */
    public static class ResultCallback implements com.torbedor.iReader.account.ResultCallback {
        /**
         * Weak so a pending request does not keep a detached fragment in memory.
         */
        public WeakReference<LoginMailForgetPwdFragment> fragmentRef;

        public ResultCallback(LoginMailForgetPwdFragment host) {
            this.fragmentRef = new WeakReference<>(host);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onStart() {
            LoginMailForgetPwdFragment host = fragmentRef.get();
            if (host != null) {
                // show progress bar
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onError() {
            LoginMailForgetPwdFragment host = fragmentRef.get();
            if (host != null) {
                APP.hideProgressDialog();
                dispatchError(host);
            }
        }

        @Override
        public void onResult(boolean success, int errorCode) {
            LoginMailForgetPwdFragment host = fragmentRef.get();
            if (host != null) {
                APP.hideProgressDialog();
                dispatchResult(host, errorCode);
            }
        }
    }
}
