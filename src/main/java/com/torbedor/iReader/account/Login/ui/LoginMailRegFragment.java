/*
 * A mail-account form serves three launch modes: 1 (register), 3 (bind a mailbox) and 2 (forget
 * password). A confirm click checks the trimmed address and, in modes other than 2, a password
 * field inflated from a ViewStub. It then checks for a network and starts a request through the
 * login manager: verifyEmail for modes 1 and 3, forgetPassword for mode 2. The two static callback
 * classes hold the fragment only weakly. They hide the progress dialog and push the outcome onto a
 * UI thread, where navigateNext hands the account, mode and, for modes 1 and 3, the password to
 * the next fragment. The callbacks are created at the end of initViews and released on detach, so
 * requests are only meaningful between those two points.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.account.ResultCallback;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

import java.lang.ref.WeakReference;

import util.StringUtil;
import validate.InputValidator;

public class LoginMailRegFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegFragment";

    public AutoCompleteTextView accountInput;
    public Button confirmButton;
    public TextView goBackView;
    public ImageView accountClearButton;
    /**
     * Filled from the trimmed account input on each confirm click, then read by both request
     * methods and by navigateNext.
     */
    public String mailAccount;
    /**
     * Both callbacks are created in initViews and released and set to null in clearCallbacks when
     * the fragment detaches.
     */
    public SendCodeCallback sendCodeCallback;
    public AccountCheckCallback accountCheckCallback;

    // 密码输入框
    public EditText passwordInput;

    // 密码控制的ViewStub(延迟加载)
    public ViewStub pwdViewStub;

    // 密码显示控制,记录控件
    public ImageView showPwdButton;
    /**
     * True while the password is shown as plain text; it flips after every eye-button click, so
     * the icon and transformation chosen depend on its state before the click.
     */
    public boolean pwdVisible = false;
    /**
     * Set only when mode is not 2, and forwarded to MailRegCodeFragment only in modes 1 and 3.
     */
    public String mailPwd;
    /**
     * For example, "abc12" (5 characters) is rejected while "abc123" passes the length check.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static LoginMailRegFragment newInstance() {
        return new LoginMailRegFragment();
    }

    /**
     * Mode 2 path; the result reaches SendCodeCallback.onResult, which lets showServerError
     * continue only when the code is 0.
     */
    private void requestSendCode() {
        getLoginManager().forgetPassword(mailAccount, sendCodeCallback);
    }

    /**
     * Modes 1 and 3 path; AccountCheckCallback passes the isError flag on as "account already
     * exists".
     */
    private void requestAccountCheck() {
        getLoginManager().verifyEmail(mailAccount, accountCheckCallback);
    }

    /**
     * Every mode gets "mailAccount" and "launchType". Modes 1 and 3 also get "mailPwd" and go to
     * the code step, and mode 2 goes to the forget-password page. Any other mode builds the bundle
     * but switches nowhere.
     */
    private void navigateNext() {
        Bundle mBundle = new Bundle();
        mBundle.putString("mailAccount", mailAccount);
        mBundle.putInt("launchType", mode);
        switch (mode) {
            // 1: 注册, 3: 绑定邮箱
            case 1:
            case 3:
                mBundle.putString("mailPwd", mailPwd);
                switchFragment(MailRegCodeFragment.newInstance(), mBundle);
                break;
            // 2: 忘记密码
            case 2:
                switchFragment(LoginMailForgetPwdFragment.newInstance(), mBundle);
                break;
        }
    }

    /**
     * 在注册过程中，检查账户是否存在的回调
     */
    public static class AccountCheckCallback implements ResultCallback {

        /**
         * A weak reference, so a pending request does not keep a closed fragment reachable; once
         * release clears it, later results are dropped.
         */
        public WeakReference<LoginMailRegFragment> fragmentRef;

        public AccountCheckCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        /**
         * The dialog is hidden even when the fragment is gone, so it cannot stay on screen.
         * errCode is ignored here, and only isError decides between the "exists" tip and moving
         * on.
         */
        @Override
        public void onResult(boolean isError, int errCode) {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showAccountExist(isError);
            }
        }

        public void release() {
            fragmentRef.clear();
        }

        /**
         * Reached when the request itself fails, as opposed to a server answer; it shows a generic
         * request-error tip.
         */
        @Override
        public void onError() {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showRequestError();
            }
        }
    }

    /**
     * Same shape as AccountCheckCallback, except that onResult passes on the numeric error code
     * instead of the boolean flag.
     */
    public static class SendCodeCallback implements ResultCallback {

        public WeakReference<LoginMailRegFragment> fragmentRef;

        public SendCodeCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onResult(boolean isError, int errCode) {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showServerError(errCode);
            }
        }

        public void release() {
            fragmentRef.clear();
        }

        @Override
        public void onError() {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showRequestError();
            }
        }

    }

    /**
     * The tip is posted to the application handler rather than shown directly, because callbacks
     * may arrive off the UI thread; unlike the other two result paths, it does not check
     * isActivityAlive first.
     */
    private void showRequestError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    /**
     * Code 0 means success and moves to the next page. Any other code looks up a message from
     * ThirdPartyLogin and, if that is empty, formats the code into the unknown-error string, so a
     * code of 5 shows that string with 5 in it.
     */
    private void showServerError(final int errCode) {
        if (!isActivityAlive()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String err;
                if (errCode == 0) {
                    navigateNext();
                } else {
                    err = ThirdPartyLogin.getLoginErrorMessage(null, errCode);
                    if (TextUtils.isEmpty(err)) {
                        err = String.format(APP.getString(R.string.login_mail_unknow_error), errCode);
                    }
                    showTip(err);
                }
            }
        });
    }

    /**
     * The eye button is checked on its own, not in the else-if chain, so the branches below still
     * run for it but match nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == showPwdButton) {
            if (pwdVisible) {
                showPwdButton.setImageResource(R.drawable.login_show_pwd);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showPwdButton.setImageResource(R.drawable.login_hide_pwd);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation method changes.
            passwordInput.setSelection(passwordInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        }
        // Clearing the text fires the account watcher, which disables confirm and hides this clear
        // button.
        if (v == accountClearButton) {
            accountInput.setText("");
        } else if (v == confirmButton) {
            // The checks run in order: empty address, address format, then the password unless
            // mode is 2, then the network. The first failure shows its tip and stops the click.
            mailAccount = accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailAccount)) {
                showTip(APP.getString(R.string.login_mail_account_is_null));
                return;
            }
            if (!InputValidator.isMailAddress(mailAccount)) {
                showTip(APP.getString(R.string.login_mail_account_not_vaild));
                return;
            }

            // In mode 2 the password stub is never inflated and passwordInput stays null, so this
            // guard is what keeps the field from being read.
            if (mode != 2) {
                mailPwd = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(mailPwd)) {
                    showTip(APP.getString(R.string.login_mail_pwd_is_null));
                    return;
                }

                if (mailPwd.length() < MIN_PASSWORD_LENGTH) {
                    showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                    return;
                }

                if (!StringUtil.isAlnumNotNull(mailPwd)) {
                    showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                    return;
                }
            }

            // A net type of -1 is treated as no connection.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                showTip(APP.getString(R.string.login_network_invalid));
                return;
            }
            showLoading();
            hideKeyboard(new View[]{accountInput});
            // A mode outside 1 to 3 starts no request, but the loading state and the analytics
            // event below still happen.
            switch (mode) {
                case 1:
                case 3:
                    requestAccountCheck();
                    break;
                case 2:
                    requestSendCode();
                    break;
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-acc", getModeName(), null);
        } else if (v == goBackView) {
            // Returns to an existing LoginMailFragment if the fragment manager still holds one,
            // and otherwise opens a new one; this button is visible only in mode 1.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailFragment") != null) {
                goBack2();
            } else {
                switchFragment(LoginMailFragment.newInstance(), null);
            }
        } else if (v == rootView2) {
            hideKeyboard(new View[]{accountInput});
        }
    }

    /**
     * Runs the result on the current activity's UI thread only while it is alive; true shows the
     * "account exists" tip and false proceeds to navigateNext.
     */
    private void showAccountExist(final boolean exist) {
        if (!isActivityAlive()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exist) {
                    showTip(APP.getString(R.string.login_mail_account_exist));
                } else {
                    navigateNext();
                }
            }
        });
    }

    /**
     * The mode comes from "launchType" and defaults to 0, which isValidMode can reject; in that
     * case goBack2 is asked to leave this page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mode = mBundle.getInt("launchType", 0);
        }
        if (!isValidMode()) {
            goBack2();
        }

    }

    public String getPageSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_layout;
    }

    /**
     * super.initViews runs first because titleBar and rootView2, used below, come from the base
     * class.
     */
    @Override
    public void initViews(View mRootView) {
        super.initViews(mRootView);
        accountInput = mRootView.findViewById(R.id.login_mail_register_account);
        confirmButton = mRootView.findViewById(R.id.login_mail_register_confirm);
        goBackView = mRootView.findViewById(R.id.login_mail_register_goback);
        accountClearButton = mRootView.findViewById(R.id.login_mail_register_account_clear);
        pwdViewStub = mRootView.findViewById(R.id.reg_pwd_viewstub);
        EmailSuffixAdapter.attachTo(accountInput);
        if (mode == 1) {
            titleBar.setTitleText(R.string.login_mail_reg_title);
        } else if (mode == 2) {
            titleBar.setTitleText(R.string.login_mail_forget_pwd_title);//忘记邮箱密码
        } else if (mode == 3) {
            titleBar.setTitleText(R.string.account_mail_bind_title);//绑定邮箱
        }

        // Only modes other than 2 inflate the password controls; in mode 2, passwordInput and
        // showPwdButton stay null.
        if (mode != 2) {
            setupPwdField(mRootView);
        }

        // 返回按钮控制
        if (mode != 1) {
            goBackView.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        goBackView.setOnClickListener(this);
        accountClearButton.setOnClickListener(this);
        rootView2.setOnClickListener(this);

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces keeps confirm disabled and the
                // clear button invisible.
                String account = accountInput.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    confirmButton.setEnabled(true);
                    accountClearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    accountClearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // These are created last, after the views exist; a confirm click uses them.
        sendCodeCallback = new SendCodeCallback(this);
        accountCheckCallback = new AccountCheckCallback(this);
    }

    /**
     * release clears each weak reference so an in-flight result no longer reaches this fragment,
     * then the field is set to null.
     */
    private void clearCallbacks() {
        if (accountCheckCallback != null) {
            accountCheckCallback.release();
            accountCheckCallback = null;
        }
        if (sendCodeCallback != null) {
            sendCodeCallback.release();
            sendCodeCallback = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearCallbacks();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 显示密码相关控件
     */
    private void setupPwdField(View mRootView) {
        // The inflated password views are looked up from the root only after inflate(), because
        // they are not in the tree before that.
        pwdViewStub.inflate();
        passwordInput = mRootView.findViewById(R.id.login_mail_register_pwd);
        showPwdButton = mRootView.findViewById(R.id.login_mail_register_pwd_show);
        showPwdButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the eye button's space, so the layout does not shift as the
                // password empties.
                String account = passwordInput.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    showPwdButton.setVisibility(View.VISIBLE);
                } else {
                    showPwdButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
