/*
 * Screen where the user enters the emailed verification code for a mail account, in login mode (1)
 * or bind mode (3). onCreate reads the account, password and mode from its arguments. initViews
 * wires the clicks and the input watcher, then initCallbacks sends the first activation mail.
 * Replies come back through three callbacks that hold the fragment weakly and route into
 * onActiveResult, onSendError, onVerifyError or onRequestFailed; these post small Runnable classes
 * that update tips and the resend link. onDetach clears every callback and listener so late
 * replies find no fragment.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.iReader.account.ActionCallback;
import com.torbedor.iReader.account.LoginCallback;
import com.torbedor.iReader.account.LoginTask;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;

public class MailRegCodeFragment extends LoginMailBaseFragment implements OnClickListener {
    /**
     * Both listeners are handed to the LoginTask on its first use in loginWithEmail; onDetach sets
     * both to null.
     */
    private LoginCallback accountLoginListener = new ProgressAccountListener(this);
    private AccountChangeListener accountChangeListener = new MailAccountSwitchListener(this);
    EditText codeInput;
    Button confirmButton;
    ImageView clearButton;
    private Button alreadyActiveButton;
    TextView resendView;
    private TextView restartView;
    private TextView exitView;
    private LinearLayout contentLayout;
    public static final String TAG = "LoginMailRegCodeFragment";
    private LoginTask accountManager;
    /**
     * Each callback reaches the fragment only through a WeakReference, and releaseCallbacks clears
     * it, so a reply arriving after detach is dropped.
     */
    private VerifyCodeCallback verifyCallback;
    private SendCodeCallback sendCallback;
    private ProgressCallback progressCallback;
    /**
     * Counts failed activation results through onCodeSent; reset to 0 whenever initCallbacks runs.
     */
    private int sentCount;
    String mailAccount;
    private String mailPwd;

    /**
     * Result callback for a submitted code: it hides the progress dialog before checking the
     * reference, so the dialog is dismissed even when the fragment is gone, then forwards to
     * onActiveResult.
     */
    private static class ProgressCallback implements LoginCallback {
        private WeakReference<MailRegCodeFragment> ref;

        public ProgressCallback(MailRegCodeFragment fragment) {
            this.ref = new WeakReference(fragment);
        }

        @Override
        public void onLoginStart() {
            if (this.ref.get() != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onLoginResult(boolean isSuccess, int errorCode, String msg, boolean hasParam, boolean hasIssue) {
            APP.hideProgressDialog();
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.onActiveResult(isSuccess, errorCode);
            }
        }

        public void clearRef() {
            this.ref.clear();
        }
    }

    /**
     * Callback for the first activation mail: start shows a sending tip and disables resend; a
     * result goes to onVerifyError and an error to onRequestFailed, and both of those re-enable
     * resend.
     */
    private static class SendCodeCallback implements ActionCallback {
        private WeakReference<MailRegCodeFragment> ref;

        public SendCodeCallback(MailRegCodeFragment fragment) {
            this.ref = new WeakReference(fragment);
        }

        @Override
        public void onSendStart() {
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.showTip(APP.getString(R.string.login_mail_active_sending));
                fragment.setResendEnabled(false);
            }
        }

        @Override
        public void onSendResult(int errorCode, String msg) {
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.onVerifyError(errorCode);
            }
        }

        @Override
        public void onSendError() {
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.onRequestFailed();
            }
        }

        public void clearRef() {
            this.ref.clear();
        }
    }

    /**
     * Callback for the resend request: it wraps the request in a progress dialog and passes a
     * result to onSendError, which shows the send-success or mapped error tip.
     */
    private static class VerifyCodeCallback implements ActionCallback {
        private WeakReference<MailRegCodeFragment> ref;

        public VerifyCodeCallback(MailRegCodeFragment fragment) {
            this.ref = new WeakReference(fragment);
        }

        @Override
        public void onSendStart() {
            if (this.ref.get() != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onSendResult(int errorCode, String msg) {
            APP.hideProgressDialog();
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.onSendError(errorCode);
            }
        }

        @Override
        public void onSendError() {
            APP.hideProgressDialog();
            MailRegCodeFragment fragment = this.ref.get();
            if (fragment != null) {
                fragment.onRequestFailed();
            }
        }

        public void clearRef() {
            this.ref.clear();
        }
    }

    public static MailRegCodeFragment newInstance() {
        return new MailRegCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.mailAccount = args.getString("mailAccount");
            this.mailPwd = args.getString("mailPwd");
            this.mode = args.getInt("launchType", 0);
        }
        if (!isValidMode()) {
            goBack2();
        }
        checkAccountInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_code_layout;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Mode 3 is binding: it gets the bind title and hides the exit link, while every other
        // mode uses the registration title.
        if (this.mode == 3) {
            titleBar.setTitleTextRes(R.string.account_mail_bind_title);
        } else {
            this.titleBar.setTitleTextRes(R.string.login_mail_reg_title);
        }
        this.codeInput = (EditText) rootView.findViewById(R.id.login_mail_reg_code);
        this.confirmButton = (Button) rootView.findViewById(R.id.login_mail_reg_code_confirm);
        this.alreadyActiveButton = (Button) rootView.findViewById(R.id.login_mail_reg_already_active);
        this.resendView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_resend);
        this.restartView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_restart);
        this.exitView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_exit);
        this.clearButton = (ImageView) rootView.findViewById(R.id.login_mail_reg_code_clear);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        if (this.mode == 3) {
            this.exitView.setVisibility(View.GONE);
        }
        this.confirmButton.setOnClickListener(this);
        this.alreadyActiveButton.setOnClickListener(this);
        this.resendView.setOnClickListener(this);
        this.restartView.setOnClickListener(this);
        this.exitView.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        // Taps on the background or content area only dismiss the keyboard.
        this.rootView2.setOnClickListener(this);
        this.contentLayout.setOnClickListener(this);
        this.codeInput.addTextChangedListener(new CodeInputWatcher(this));
        // Comes after the views are looked up, because initCallbacks sends the first mail right
        // away and its callback touches resendView.
        initCallbacks();
    }

    private void initCallbacks() {
        this.sentCount = 0;
        this.verifyCallback = new VerifyCodeCallback(this);
        this.sendCallback = new SendCodeCallback(this);
        this.progressCallback = new ProgressCallback(this);
        sendActivationMail();
    }

    /**
     * Called after each failed activation result; the tip appears only when the count equals
     * exactly 3, not on later failures.
     */
    final void onCodeSent() {
        this.sentCount += 1;
        if (this.sentCount == 3) {
            showTip(APP.getString(R.string.login_mail_active_sended));
        }
    }

    private void setResendEnabled(boolean enabled) {
        this.resendView.setEnabled(enabled);
    }

    /**
     * Both the account and the password are required; if either is empty it shows a tip, calls
     * goBack2 and returns false so callers stop.
     */
    private boolean checkAccountInfo() {
        if (TextUtils.isEmpty(this.mailAccount) || TextUtils.isEmpty(this.mailPwd)) {
            showTipRes(R.string.login_mail_account_null_exit);
            goBack2();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.clearButton) {
            this.codeInput.setText("");
        } else if (v == this.confirmButton) {
            // The text is sent as typed, surrounding spaces included.
            String code = this.codeInput.getText().toString();
            hideKeyboard(new View[]{this.codeInput});
            if (this.mode == 3) {
                submitBindCode(code);
            } else {
                submitRegCode(code);
            }
            // The event is logged whether or not the submit passed its checks.
            BEvent.gaEvent("LoginMailActivity", "c-mail-active", getModeName(), null);
        } else if (v == this.alreadyActiveButton) {
            // Login mode logs in with the stored credentials, bind mode reports RESULT_OK and
            // finishes, and any other mode only logs the event.
            if (this.mode == 1) {
                loginWithEmail(this.mailAccount, this.mailPwd);
            } else if (this.mode == 3) {
            	if(activity != null) {
            		activity.setResult(Activity.RESULT_OK);
            	}
                finishActivity();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-actived", getModeName(), null);
        } else if (v == this.resendView) {
            requestCode();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getModeName(), null);
        } else if (v == this.restartView) {
            // Login mode returns to the registration fragment on the back stack, and bind mode
            // pops every fragment.
            if (this.mode == 1) {
                popBackStackTo("LoginMailRegFragment");
            } else if (this.mode == 3) {
                popAllFragments();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-change", getModeName(), null);
        } else if (v == this.exitView) {
            finishActivity();
            BEvent.gaEvent("LoginMailActivity", "c-mail-phone", getModeName(), null);
        } else if (v == this.rootView2 || v == this.contentLayout) {
            hideKeyboard(new View[]{this.codeInput});
        }
    }

    /**
     * Resend path: unlike sendActivationMail it checks credentials and connectivity first and
     * reports through verifyCallback; a net type of -1 is treated as no network.
     */
    private void requestCode() {
        if (!checkAccountInfo()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }
        clearTip();
        getLoginManager().activateEmail(this.mailAccount, this.mailPwd, this.mode == 1 ? "login" : "bind", this.verifyCallback);
    }

    /**
     * Submits the code as a login code; submitBindCode is the bind-mode twin. Both report through
     * progressCallback into onActiveResult.
     */
    private void submitRegCode(String code) {
        if (!checkAccountInfo()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }
        clearTip();
        getLoginManager().sendLoginPcode(this.mailAccount, code, this.progressCallback);
    }

    private void submitBindCode(String code) {
        if (!checkAccountInfo()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }
        clearTip();
        getLoginManager().bindEmailPcode(this.mailAccount, code, this.progressCallback);
    }

    /**
     * Returns early when the activity is gone, so no event is logged then. Mode 1 ends login via
     * ActiveResultRunnable; any other mode goes to the bind status screen via
     * ActiveResultNavRunnable.
     */
    private void onActiveResult(boolean success, int errorCode) {
        if (!isActivityAlive()) {
            return;
        }
        if (this.mode == 1) {
            APP.getCurrActivity().runOnUiThread(new ActiveResultRunnable(this, success, errorCode));
        } else {
            APP.getCurrActivity().runOnUiThread(new ActiveResultNavRunnable(this, success, errorCode));
        }
        if (success) {
            BEvent.gaEvent("LoginMailActivity", "mail-active_succ", getModeName(), null);
        } else {
            BEvent.gaEvent("LoginMailActivity", "mail-active_fail", getModeName(), null);
        }
    }

    /**
     * Result of a resend request; ResendResultRunnable treats error code 0 as success.
     */
    private void onSendError(int errorCode) {
        if (!isActivityAlive()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new ResendResultRunnable(this, errorCode));
    }

    /**
     * Unlike the other result handlers, this posts to the application handler rather than through
     * the current activity's runOnUiThread.
     */
    final void onRequestFailed() {
        if (!isActivityAlive()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new RequestFailedRunnable(this));
    }

    /**
     * First send, made from initCallbacks without the credential or network checks; mode 1 sends
     * "login" and every other mode sends "bind".
     */
    private void sendActivationMail() {
        getLoginManager().activateEmail(this.mailAccount, this.mailPwd, this.mode == 1 ? "login" : "bind", this.sendCallback);
    }

    /**
     * Result of the first send; SendResultRunnable2 re-enables resend and shows success for 0 and
     * a fixed failure tip otherwise.
     */
    private void onVerifyError(int errorCode) {
        if (!isActivityAlive()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new SendResultRunnable2(this, errorCode));
    }

    /**
     * Builds the LoginTask once and reuses it, so later calls keep the listeners attached on the
     * first call.
     */
    private void loginWithEmail(String name, String pwd) {
        if (this.accountManager == null) {
            this.accountManager = new LoginTask();
            this.accountManager.setCallback(this.accountLoginListener);
            this.accountManager.setChangeListener(this.accountChangeListener);
        }
        this.accountManager.loginSafely(LoginType.Email, name, pwd);
    }

    @Override
    public void onDetach() {
        // Callbacks are cleared first so pending replies find no fragment; then the LoginTask is
        // unhooked and dropped.
        super.onDetach();
        releaseCallbacks();
        if (this.accountManager != null) {
            this.accountManager.setCallback(null);
            this.accountManager.setChangeListener(null);
            this.accountManager = null;
        }
        this.accountLoginListener = null;
        this.accountChangeListener = null;
    }

    private void releaseCallbacks() {
        if (this.sendCallback != null) {
            this.sendCallback.clearRef();
            this.sendCallback = null;
        }
        if (this.verifyCallback != null) {
            this.verifyCallback.clearRef();
            this.verifyCallback = null;
        }
        if (this.progressCallback != null) {
            this.progressCallback.clearRef();
            this.progressCallback = null;
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getPageId() {
        return null;
    }
}
