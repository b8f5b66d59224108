/*
 * A password step receives "mailAccount" and "launchType" through its arguments and checks a new
 * password. The password must be non-empty after trimming, at least 6 characters, and pass
 * StringUtil.isAlnumNotNull. On success it forwards account, password and mode to
 * MailRegCodeFragment. The page asks goBack2 to leave when the mode is invalid or no account was
 * passed.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import util.StringUtil;

public class LoginMailRegPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegPwdFragment";

    public EditText passwordInput;
    public Button confirmButton;
    public ImageView showPwdButton;
    /**
     * True while the password is visible; the click handler picks the icon and transformation from
     * the old value, then flips it.
     */
    public boolean pwdVisible = false;
    public String mailAccount;
    public String mailPwd;

    public static LoginMailRegPwdFragment newInstance() {
        return new LoginMailRegPwdFragment();
    }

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
            // Puts the cursor back at the end after the transformation method changes.
            passwordInput.setSelection(passwordInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        } else if (v == confirmButton) {
            // Trimmed before checking, so surrounding spaces neither count toward the 6-character
            // minimum nor get forwarded.
            mailPwd = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_is_null));
                return;
            }

            if (mailPwd.length() < 6) {
                showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                return;
            }

            if (!StringUtil.isAlnumNotNull(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                return;
            }

            // The bundle uses the same keys as the account page, so MailRegCodeFragment receives
            // the same shape of bundle from either entry point.
            hideKeyboard(new View[]{passwordInput});
            Bundle mBundle = new Bundle();
            mBundle.putString("mailAccount", mailAccount);
            mBundle.putString("mailPwd", mailPwd);
            mBundle.putInt("launchType", mode);
            switchFragment(MailRegCodeFragment.newInstance(), mBundle);
            BEvent.gaEvent("LoginMailActivity", "c-mail-pwd", getModeName(), null);
        } else if (v == rootView2) {
            hideKeyboard(new View[]{passwordInput});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mailAccount = mBundle.getString("mailAccount");
            mode = mBundle.getInt("launchType", 0);
        }
        if (!isValidMode()) {
            goBack2();
        }
        checkAccountPresent();
    }

    public String getPageSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_pwd_layout;
    }

    @Override
    public void initViews(View mRootView) {
        super.initViews(mRootView);
        if (mode == 1) {
            titleBar.setTitleText(R.string.login_mail_reg_title);
        } else if (mode == 2) {
            titleBar.setTitleText(R.string.login_mail_forget_pwd_title);//忘记邮箱密码
        } else if (mode == 3) {
            titleBar.setTitleText(R.string.account_mail_bind_title);//绑定邮箱
        }

        passwordInput = mRootView.findViewById(R.id.login_mail_register_pwd);
        confirmButton = mRootView.findViewById(R.id.login_mail_register_pwd_confirm);
        showPwdButton = mRootView.findViewById(R.id.login_mail_register_pwd_show);
        confirmButton.setOnClickListener(this);
        showPwdButton.setOnClickListener(this);
        rootView2.setOnClickListener(this);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = passwordInput.getText().toString().trim();
                // GONE collapses the eye button's space here, unlike the INVISIBLE used on the
                // account page.
                if (account.length() > 0) {
                    showPwdButton.setVisibility(View.VISIBLE);
                } else {
                    showPwdButton.setVisibility(View.GONE);
                }
                // Confirm is enabled at 6 or more trimmed characters, so "12345" keeps it off; the
                // character check still happens only on click.
                confirmButton.setEnabled(account.length() >= 6);
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Sends the user back when no account was passed in; onCreate ignores the returned flag.
     */
    private boolean checkAccountPresent() {
        if (TextUtils.isEmpty(mailAccount)) {
            goBack2();
            return false;
        }
        return true;
    }
}
