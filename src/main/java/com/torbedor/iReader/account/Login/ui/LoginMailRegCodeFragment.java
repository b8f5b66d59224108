/*
 * Handles entry of a code that the account service mails to the user, with launchType choosing the
 * flow: 3 submits the code through activateAccount, and any other value submits it through
 * verifyLoginCode. Once the views exist, the page requests the mail. The already-active button
 * either logs in with the stored password (launchType 1) or ends the page with RESULT_OK
 * (launchType 3). Server replies arrive through three callback objects that hold the fragment
 * weakly and forward to private handlers, which move to the UI thread and show a message. onDetach
 * clears those references so that later replies are dropped.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import error.ErrorMessages;
import log.LoginLogger;

import app.account.AccountChangeListener;
import app.account.AccountRequest;
import com.torbedor.iReader.account.AccountService;
import app.account.LoginCallback;
import app.account.LoginListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱登陆激活码
 */

public class LoginMailRegCodeFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailRegCodeFragment";
    public EditText codeEdit;
    public ImageView clearButton;
    public Button confirmButton, alreadyActiveButton;
    public TextView resendView, restartView, exitView;
    public LinearLayout contentLayout;
    /**
     * Created on first use by doLogin with both listeners attached; onDetach detaches them and
     * sets this back to null.
     */
    public AccountService loginHelper;
    public SendCodeCallback sendCodeCallback;
    public ActivateCallback activateCallback;
    public LoginListenerImpl loginCallback;
    /**
     * Counts failed code submissions since initCallbacks reset it to 0; countResend acts only when
     * it reaches exactly 3.
     */
    public int resendCount;
    public String mailAccount;
    public String mailPwd;
    /**
     * Listener for the password login started by doLogin. It hides the progress dialog on the
     * calling thread, then posts the outcome to the application's main handler.
     */
    public LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginStart() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onLoginResult(final boolean success, final int code, String msg, final boolean remind, final boolean risk) {
            APP.hideProgressDialog();
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        handleSuccess();
                        BEvent.gaEvent(TAG, "button_press", "click_maildone", null);
                    } else {
                        // Code 30001 only shows login_not_active; every other failure goes to
                        // handleFailure.
                        if (code == 30001) {
                            showMessage(R.string.login_not_active);
                        } else {
                            handleFailure();
                        }
                    }
                }
            });
        }
    };
    /**
     * Passed to the login service by doLogin. Its onBeforeAccountChange may block the calling
     * thread until the switch-account dialog is answered.
     */
    public AccountChangeListener accountChangeListener = new LoginMailRegCodeFragment$AccountChangeHandler(this);

    /**
     * Returns true only when both the account and the password are non-empty. Otherwise it shows a
     * message and closes the page, so callers must stop when it returns false.
     */
    private boolean checkAccountFields() {
        if (!TextUtils.isEmpty(mailAccount) && !TextUtils.isEmpty(mailPwd)) {
            return true;
        }
        showMessage(R.string.login_mail_account_null_exit);
        closePage();
        return false;
    }

    /**
     * Does nothing if the activity is unavailable. Otherwise it posts to the main handler to
     * re-enable the resend view and show the generic request error.
     */
    private void showRequestError() {
        if (!isActivityAvailable()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                resendView.setEnabled(true);
                showMessage(R.string.login_mail_request_error);
            }
        });
    }

    /**
     * Called on each failed code result, not on each resend. The third failure shows
     * login_mail_active_sended; the second and fourth show nothing here.
     */
    private void countResend() {
        resendCount++;
        if (resendCount == 3) {
            showMessage(APP.getString(R.string.login_mail_active_sended));
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Resets the failure count and creates fresh callbacks, then requests the mail at once, so
     * each call to initViews sends one mail.
     */
    private void initCallbacks() {
        resendCount = 0;
        sendCodeCallback = new SendCodeCallback(this);
        activateCallback = new ActivateCallback(this);
        loginCallback = new LoginListenerImpl(this);
        startActivation();
    }

    public static LoginMailRegCodeFragment newInstance() {
        return new LoginMailRegCodeFragment();
    }

    /**
     * Checks the fields first, then sends nothing when getNetType reports -1. The reply reaches
     * onActiveResult through loginCallback.
     */
    private void submitCodeForBind(String code) {
        if (!checkAccountFields()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showMessage(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }

        showProgress();
        getAccountService().activateAccount(mailAccount, code, loginCallback);
    }


    /**
     * Uses the same field and network checks as a submit, but the reply goes through
     * sendCodeCallback to showMessageInternal. The mode string is "login" for launchType 1 and
     * "bind" for any other value.
     */
    private void resendActiveCode() {
        if (!checkAccountFields()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showMessage(APP.getString(R.string.login_network_invalid));
            return;
        }
        showProgress();
        getAccountService().sendActiveMail(mailAccount, mailPwd, launchType == 1 ? "login" : "bind",
                sendCodeCallback);
    }

    private void setResendButtonEnabled(boolean enabled) {
        resendView.setEnabled(enabled);
    }

    /**
     * Clearing each weak reference makes any reply still in flight find no fragment and do
     * nothing. Setting the fields to null makes a repeated call a no-op.
     */
    private void releaseCallbacks() {
        if (activateCallback != null) {
            activateCallback.release();
            activateCallback = null;
        }
        if (sendCodeCallback != null) {
            sendCodeCallback.release();
            sendCodeCallback = null;
        }
        if (loginCallback != null) {
            loginCallback.release();
            loginCallback = null;
        }
    }

    /**
     * Runs no field or network check of its own and relies on onCreate for that. The reply goes
     * through activateCallback: its onStart disables the resend view, and onActiveMailSent
     * re-enables it.
     */
    private void startActivation() {
        getAccountService().sendActiveMail(mailAccount, mailPwd, launchType == 1 ? "login" : "bind",
                activateCallback);
    }

    /**
     * Handles the result of a resend. Code 0 shows the sent message. Any other code looks up its
     * text, reports a failure with the current user name, and shows that text.
     */
    private void showMessageInternal(final int code) {
        if (!isActivityAvailable()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    String errorMsg = ErrorMessages.getErrorMessage(null, code);
                    Map<String, String> extra = new HashMap<>();
                    extra.put("c", Account.getInstance().getUserName());
                    extra.put("m", "email");
                    extra.put("msg", errorMsg);
                    LoginLogger.reportFailure("login", "login_failure", extra);
                    // When no text is known, the code is formatted into login_mail_unknow_error,
                    // so code 5, for example, is shown inside that template.
                    showMessage(TextUtils.isEmpty(errorMsg) ? String.format(APP.getString(R.string.login_mail_unknow_error), code)
                            : errorMsg);
                } else {
                    showMessage(R.string.login_mail_send_succ);
                }
            }
        });
    }

    /**
     * Uses the same checks as submitCodeForBind but verifies the code as a login code; the reply
     * also returns through loginCallback.
     */
    private void submitCodeForLogin(String code) {
        if (!checkAccountFields()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showMessage(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }

        showProgress();
        getAccountService().verifyLoginCode(mailAccount, code, loginCallback);
    }

    /**
     * Handles the result of a code submission; it does nothing if the activity is unavailable. A
     * failure is handled the same way in both branches: report it, show the looked-up text or the
     * generic error, then count the failure. On success, launchType 1 calls handleSuccess, while
     * other values open BindMailStatusFragment with mailAccount and report success.
     */
    private void onActiveResult(final boolean succ, final int code) {
        if (!isActivityAvailable()) {
            return;
        }

        if (launchType == 1) {
            APP.getCurrActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (succ) {
                        handleSuccess();
                    } else {
                        String errorMsg = ErrorMessages.getErrorMessage(null, code);
                        Map<String, String> extra = new HashMap<>();
                        extra.put("c", Account.getInstance().getUserName());
                        extra.put("m", "email");
                        extra.put("msg", errorMsg);
                        LoginLogger.reportFailure("login", "login_failure", extra);
                        if (TextUtils.isEmpty(errorMsg)) {
                            showRequestError();
                        } else {
                            showMessage(errorMsg);
                        }
                        countResend();
                    }
                }
            });
        } else {
            APP.getCurrActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (succ) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mailAccount", mailAccount);
                        startFragment(BindMailStatusFragment.newInstance(), bundle);
                        ErrorMessages.getErrorMessage(null, code);
                        Map<String, String> extra = new HashMap<>();
                        extra.put("c", Account.getInstance().getUserName());
                        extra.put("m", "email");
                        extra.put("msg", "");
                        LoginLogger.reportSuccess("login", "login_success", extra);
                    } else {
                        String errorMsg = ErrorMessages.getErrorMessage(null, code);
                        Map<String, String> extra = new HashMap<>();
                        extra.put("c", Account.getInstance().getUserName());
                        extra.put("m", "email");
                        extra.put("msg", errorMsg);
                        LoginLogger.reportFailure("login", "login_failure", extra);
                        if (TextUtils.isEmpty(errorMsg)) {
                            showRequestError();
                        } else {
                            showMessage(errorMsg);
                        }
                        countResend();
                    }
                }
            });
        }
        // Sent on the calling thread without waiting for the posted UI work.
        if (succ) {
            BEvent.gaEvent("LoginMailActivity", "mail-active_succ", getStatSource(), null);
        } else {
            BEvent.gaEvent("LoginMailActivity", "mail-active_fail", getStatSource(), null);
        }
    }

    /**
     * Handles the result of the first activation mail. It always re-enables the resend view, then
     * shows the send-failed text for a nonzero code or the sent text for 0.
     */
    private void onActiveMailSent(final int code) {
        if (!isActivityAvailable()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resendView.setEnabled(true);
                if (code != 0) {
                    showMessage(APP.getString(R.string.login_mail_active_send_fail));
                } else {
                    showMessage(APP.getString(R.string.login_mail_active_send_succ));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v == clearButton) {
            codeEdit.setText("");
        } else if (v == confirmButton) {
            // The text is sent untrimmed, even though the watcher checks the trimmed text to
            // enable the button.
            String code = codeEdit.getText().toString();
            hideKeyboard(codeEdit);
            // launchType 3 activates the account with the code; every other value verifies it as a
            // login code.
            if (launchType == 3) {
                submitCodeForBind(code);
            } else {
                submitCodeForLogin(code);
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-active", getStatSource(), null);
        } else if (v == alreadyActiveButton) {
            // launchType 1 logs in with the stored password; launchType 3 returns RESULT_OK and
            // finishes; any other value only records the click.
            if (launchType == 1) {
                doLogin(mailAccount, mailPwd);
            } else if (launchType == 3) {
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
                finishWithSuccess();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-actived", getStatSource(), null);
        } else if (v == resendView) {
            resendActiveCode();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getStatSource(), null);
        } else if (v == restartView) {
            // launchType 1 returns to LoginMailRegFragment, launchType 3 calls handleFailure, and
            // any other value only records the click.
            if (launchType == 1) {
                switchPage("LoginMailRegFragment");
            } else if (launchType == 3) {
                handleFailure();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-change", getStatSource(), null);
        } else if (v == exitView) {
            finishWithSuccess();
            BEvent.gaEvent("LoginMailActivity", "c-mail-phone", getStatSource(), null);
        } else if (v == backButton || v == contentLayout) {

            hideKeyboard(codeEdit);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_code_layout;
    }

    @Override
    public String getPageSubtitle() {
        return null;
    }

    /**
     * Reads the account, the password and launchType (0 when absent) from the arguments before
     * they are validated. checkAccountFields then closes the page if either mail field is empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            mailAccount = arg.getString("mailAccount");
            mailPwd = arg.getString("mailPwd");
            launchType = arg.getInt("launchType", 0);
        }

        if (!isArgumentsValid()) {
            closePage();
        }

        checkAccountFields();
    }

    /**
     * Binds the views and the click routing, then calls initCallbacks last, because
     * ActivateCallback.onStart uses resendView and needs it bound.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (launchType == 3) {
            titleBar.setTitle(R.string.account_mail_bind_title);
        } else {
            titleBar.setTitle(R.string.login_mail_reg_title);
        }

        codeEdit = view.findViewById(R.id.login_mail_reg_code);
        confirmButton = view.findViewById(R.id.login_mail_reg_code_confirm);
        alreadyActiveButton = view.findViewById(R.id.login_mail_reg_already_active);
        resendView = view.findViewById(R.id.login_mail_reg_code_resend);
        restartView = view.findViewById(R.id.login_mail_reg_code_restart);
        exitView = view.findViewById(R.id.login_mail_reg_code_exit);
        clearButton = view.findViewById(R.id.login_mail_reg_code_clear);
        contentLayout = view.findViewById(R.id.content_layout);

        if (launchType == 3) {
            // The exit option is hidden in the launchType 3 flow.
            exitView.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this);
        alreadyActiveButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        restartView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: confirm is disabled and the clear icon is
                // hidden but keeps its layout space.
                if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    confirmButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        initCallbacks();
    }

    /**
     * Reuses one service across taps. It sends an email login request with the given account and
     * password, and the result reaches loginListener.
     */
    private void doLogin(String account, String pwd) {
        if (loginHelper == null) {
            loginHelper = new AccountService();
            loginHelper.setLoginListener(loginListener);
            loginHelper.setAccountChangeListener(accountChangeListener);
        }
        loginHelper.login(AccountRequest.Email, account, pwd);
    }

    /**
     * Drops the callbacks and listeners, so that replies and listener calls can no longer reach
     * this fragment through them.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseCallbacks();

        if (loginHelper != null) {
            loginHelper.setLoginListener(null);
            loginHelper.setAccountChangeListener(null);
            loginHelper = null;
        }
        loginListener = null;
        accountChangeListener = null;
    }

    /**
     * Callback for resend requests. It holds the fragment weakly and hides the progress dialog on
     * result or error, even when the fragment is gone.
     */
    public static class SendCodeCallback implements LoginCallback {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public SendCodeCallback(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onResult(int code, String errorMsg) {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                notifySendCodeResult(fragment, code);
            }
        }

        @Override
        public void onError() {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                handleRequestError(fragment);
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    /**
     * Callback for the first mail request. Unlike SendCodeCallback it shows no progress dialog.
     * onStart shows a sending message and disables resend, and onResult or onError turn resend
     * back on while the activity is available.
     */
    public static class ActivateCallback implements LoginCallback {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public ActivateCallback(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showMessage(APP.getString(R.string.login_mail_active_sending));
                setResendButtonEnabled(fragment, false);
            }

        }

        @Override
        public void onResult(int code, String errorMsg) {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                notifyActiveMailSent(fragment, code);
            }
        }

        @Override
        public void onError() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                handleRequestError(fragment);
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    /**
     * Receives the reply to both activateAccount and verifyLoginCode and passes it to
     * onActiveResult.
     */
    public static class LoginListenerImpl implements LoginListener {
        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public LoginListenerImpl(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoginStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onLoginResult(boolean success, int code, String msg, boolean remind, boolean risk) {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                notifyActiveResult(fragment, success, code);
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    /**
     * Static accessors and forwarders that expose fields and private handlers to code holding only
     * a fragment reference, as the nested callbacks do.
     */
    public static String getMailAccount(LoginMailRegCodeFragment fragment) {
        return fragment.mailAccount;
    }

    public static EditText getCodeEdit(LoginMailRegCodeFragment fragment) {
        return fragment.codeEdit;
    }

    public static Button getConfirmButton(LoginMailRegCodeFragment fragment) {
        return fragment.confirmButton;
    }

    public static ImageView getClearButton(LoginMailRegCodeFragment fragment) {
        return fragment.clearButton;
    }

    public static void handleRequestError(LoginMailRegCodeFragment fragment) {
        fragment.showRequestError();
    }

    public static void setResendButtonEnabled(LoginMailRegCodeFragment fragment, boolean enabled) {
        fragment.setResendButtonEnabled(enabled);
    }

    public static void notifyResendCounted(LoginMailRegCodeFragment fragment) {
        fragment.countResend();
    }

    public static void notifyActiveResult(LoginMailRegCodeFragment fragment, boolean success, int code) {
        fragment.onActiveResult(success, code);
    }

    public static void notifySendCodeResult(LoginMailRegCodeFragment fragment, int code) {
        fragment.showMessageInternal(code);
    }

    public static void notifyActiveMailSent(LoginMailRegCodeFragment fragment, int code) {
        fragment.onActiveMailSent(code);
    }

    public static TextView getResendView(LoginMailRegCodeFragment fragment) {
        return fragment.resendView;
    }
}
