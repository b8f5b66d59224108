/*
 * Runs email and password login: it validates the fields, starts a LoginRequest and reports the
 * outcome as tips and tracker events. A TextWatcher keeps the login button and the clear and
 * show-password icons in step with the two fields. After the first layout pass, the bottom links
 * are pushed down so they sit near the foot of the screen on phones; this is redone on
 * configuration changes. When the server finds a visitor account differing from the one being
 * signed into, AccountChangeHandler shows a switch or merge dialog and blocks its calling thread
 * until the user's choice is handled.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

import java.util.HashMap;
import java.util.Map;

import app.reader.session.EventTracker;

import app.account.AccountRequest;
import app.account.AccountChangeListener;
import app.account.LoginListener;
import app.account.LoginRequest;

import app.widget2.MailMergeResultListener;

import validate.InputValidator;

/**
 * Email and password login screen. It also answers the account switch prompt that LoginRequest
 * raises during login.
 */
public class LoginMailFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailFragment";

    public FixedAutoCompleteTextView accountInput;
    public EditText pwdInput;
    public Button loginButton;
    public TextView forgetPwdView;
    public TextView registerView;
    public ImageView accountClearView;
    public ImageView pwdShowView;
    public ZYShadowLinearLayout shadowLayout;

    /**
     * Created lazily on the first login attempt and reused for later ones, so its listeners are
     * wired only once.
     */
    public LoginRequest loginRequest;
    public boolean pwdVisible = false;

    // Set when the user declines the account merge dialog
    public boolean accountMerged = false;
    /**
     * Passed to LoginRequest so the account switch prompt can be raised from inside a login.
     */
    public AccountChangeListener accountChangeListener = new AccountChangeHandler(this);
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty, so "   " in either field keeps the button
            // disabled.
            if (!TextUtils.isEmpty(accountInput.getText().toString().trim()) && !TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }

            if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                accountClearView.setVisibility(View.VISIBLE);
            } else {
                accountClearView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                pwdShowView.setVisibility(View.VISIBLE);
            } else {
                pwdShowView.setVisibility(View.INVISIBLE);
            }
        }
    };

    public LoginListener loginCallback = new LoginListener() {
        @Override
        public void onStart() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onResult(final boolean isMobileAccount, final int errorCode, String exception, boolean fromLocalAccount, boolean noInterest) {
            APP.hideProgressDialog();
            // Results are posted to the application handler so the tips run on its thread whatever
            // thread reported them.
            IreaderApplication.getInstance().getHandler().post(() -> {
                // A true isMobileAccount is treated as a successful login and closes the login
                // flow through the exit broadcast.
                if (isMobileAccount) {
                    sendLoginExitBroadcast();
                    BEvent.gaEvent("LoginMailActivity", "login-mail-succ", null, null);
                } else {
                    String msg = ThirdPartyLogin.getLoginErrorMessage(null, errorCode);
                    // An empty server message still goes through showTip after the user declined a
                    // merge; otherwise it falls back to the generic error string.
                    if (!TextUtils.isEmpty(msg) || accountMerged) {
                        showTip(msg);
                    } else {
                        showTipRes(R.string.login_errno_30002);
                    }
                    BEvent.gaEvent("LoginMailActivity", "login-mail-fail", "error" + errorCode, null);
                }
            });
        }

        @Override
        public void onCancel() {
            // A cancelled login only takes down the progress shown by onStart.
            APP.hideProgressDialog();
        }
    };

    public static LoginMailFragment newInstance() {
        return new LoginMailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_layout;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        titleBar.setTitleText(R.string.login_mail_title);
        shadowLayout = view.findViewById(R.id.login_mail_shadow_layout);
        accountInput = view.findViewById(R.id.login_mail_account);
        pwdInput = view.findViewById(R.id.login_mail_pwd);
        loginButton = view.findViewById(R.id.login_mail_login);
        forgetPwdView = view.findViewById(R.id.login_mail_forget_pwd);
        registerView = view.findViewById(R.id.login_mail_register);
        accountClearView = view.findViewById(R.id.login_mail_account_clear);
        pwdShowView = view.findViewById(R.id.login_mail_pwd_show);

        // Bottom margin math needs real view positions, so it waits for the first layout and then
        // unregisters itself so it runs once.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutReady(LoginMailFragment.this);
                bottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Attaches the suffix adapter to the account field so address suggestions show up while
        // typing.
        EmailSuffixAdapter.attachTo(accountInput);

        loginButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        pwdShowView.setOnClickListener(this);
        accountClearView.setOnClickListener(this);
        rootView2.setOnClickListener(this);

        accountInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);

    }

    @Override
    public void onClick(View v) {
        if (v == pwdShowView) {
            // pwdVisible false means the text is masked; a tap shows it in clear text and flips
            // the icon, and the next tap reverses both.
            if (pwdVisible) {
                pwdShowView.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowView.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the caret back at the end of the password after the transformation method is
            // swapped.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        } else if (v == accountClearView) {
            accountInput.setText("");
        } else if (v == loginButton) {
            login(accountInput.getText().toString().trim(), pwdInput.getText().toString().trim());
            BEvent.gaEvent("LoginMailActivity", "c-mail-ok", null, null);
        } else if (v == forgetPwdView) {
            Bundle args = new Bundle();
            // The forgot-password link opens the same registration fragment as sign-up, told apart
            // only by launchType 2 versus 1.
            args.putInt("launchType", 2);
            switchFragment(LoginMailRegFragment.newInstance(), args);
            BEvent.gaEvent("LoginMailActivity", "c-for-mail", null, null);
        } else if (v == registerView) {
            // If a registration page is already on the back stack, going back returns to it
            // instead of stacking another copy.
            if (getFragmentManager() == null || getFragmentManager().findFragmentByTag("LoginMailRegFragment") == null) {
                Map<String, String> ext = new HashMap<>();
                ext.put("c", Account.getInstance().getUserName());
                EventTracker.track("login", "r_start_auto_register", ext);

                Bundle args = new Bundle();
                args.putInt("launchType", 1);
                switchFragment(LoginMailRegFragment.newInstance(), args);
                BEvent.gaEvent("LoginMailActivity", "c-reg-mail", null, null);
            } else goBack();
        } else if (v == rootView2) {
            hideKeyboard(accountInput, pwdInput);
        }
    }

    private void login(String account, String pwd) {
        // The "account empty" tip is only shown when both fields are empty; an empty account with
        // a password fails the mail address check instead.
        if (TextUtils.isEmpty(account) && TextUtils.isEmpty(pwd)) {
            showTip(APP.getString(R.string.login_mail_account_is_null));
            return;
        } else if (!InputValidator.isMailAddress(account)) {
            showTip(APP.getString(R.string.login_mail_account_not_vaild));
            return;
        }

        // A net type of -1 is taken as no connection, so no request starts.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }

        showLoading();
        hideKeyboard(accountInput, pwdInput);
        if (loginRequest == null) {
            loginRequest = new LoginRequest();
            loginRequest.setListener(loginCallback);
            loginRequest.setChangeListener(accountChangeListener);
        }
        loginRequest.login(AccountRequest.Email, account, pwd);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or size change moves forgetPwdView, so the bottom margin and the shadow
        // bounds are worked out again.
        adjustBottomMargin();
        if (shadowLayout != null) {
            shadowLayout.updateShadowBounds();
        }
    }

    private void adjustBottomMargin() {
        // Called from a layout listener and from configuration changes, so it skips the work
        // before initViews has bound the views.
        if (forgetPwdView == null || bottomLayout == null) {
            return;
        }

        int topMargin = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_top);
        int bottomMargin = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_bottom);
        if (!APP.isTablet()) {
            DisplayMetrics dm = APP.getDisplayMetrics(getContext());
            int[] location = new int[2];
            forgetPwdView.getLocationInWindow(location);
            int viewY = location[1];
            // Places the bottom links bottomMargin above the screen edge, for example 1920 - 100 -
            // (1200 + 60) - 40 = 520 pixels of top margin; tablets keep the fixed dimension
            // instead.
            topMargin = dm.heightPixels - bottomLayout.getHeight() - (viewY + forgetPwdView.getHeight()) - bottomMargin;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Without existing params, fresh centred ones are built with both margins; otherwise only
        // the top margin changes.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = bottomMargin;
            lp.topMargin = topMargin;
        } else {
            lp.topMargin = topMargin;
        }
        bottomLayout.setLayoutParams(lp);
    }

    /**
     * Static hook used by the one-shot layout listener in initViews.
     */
    public static void onLayoutReady(final LoginMailFragment host) {
        host.adjustBottomMargin();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching the listeners stops LoginRequest from calling back into a fragment that is no
        // longer attached.
        if (loginRequest != null) {
            loginRequest.setListener(null);
            loginRequest.setChangeListener(null);
        }
        textWatcher = null;
        accountChangeListener = null;
        loginCallback = null;
    }

    /**
     * Answers the account switch prompt from LoginRequest; mergeConfirmed carries the dialog
     * outcome from the dialog callback back to the blocked caller.
     */
    public class AccountChangeHandler implements AccountChangeListener {
        public boolean mergeConfirmed;
        public final LoginMailFragment fragment;
        public final Object lock;

        public AccountChangeHandler(LoginMailFragment fragment) {
            this.fragment = fragment;
            lock = new Object();
        }

        @Override
        public boolean onBeforeAccountChange(final String visitorUser, final String securityUser, int count) {
            // No visitor account means there is nothing to merge, so the change goes ahead without
            // a prompt.
            if (TextUtils.isEmpty(visitorUser)) {
                return true;
            }

            if (visitorUser.equals(securityUser)) {
                // The user is logged in to the current account
                return true;
            }

            {
                Map<String, String> ext = new HashMap<>();
                ext.put("c", visitorUser);
                ext.put("n", securityUser);
                EventTracker.track("login", "r_change", ext);
            }

            String msg = String.format(fragment.getString(R.string.login_msg_switch_account), securityUser);
            FragmentActivityBase host = fragment.activity;
            // Without a hosting activity no dialog can be shown, so the change is refused.
            if (host == null) {
                return false;
            }
            // Only the decline branch notifies the lock. On confirm, the wait below is expected to
            // be released through the MailMergeResultListener given this handler.
            host.setDialogEventListener((eventCode, data, params, params2) -> {
                // Anything other than a Boolean true counts as declining.
                mergeConfirmed = data != null && (Boolean) data;
                if (mergeConfirmed) {
                    // Start the merge request
                    String url = "https://api.books.example/user/asset/merge?visitorUser=" + visitorUser + "&securityUser=" + securityUser;
                    APP.recordLog(0, "login", "login_merge_start", new String[]{"c", "n"}, new String[]{visitorUser, securityUser});
                    RequestUtil.onGetData(false, url, new MailMergeResultListener(this, visitorUser, securityUser));
                } else {
                    fragment.accountMerged = true;
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }, null);

            // Counts outside 0 to 3 skip both the dialog and the wait and allow the change
            // straight away, though the dialog listener stays registered.
            if (count < 0 || count > 3) {
                mergeConfirmed = true;
                return mergeConfirmed;
            }

            {
                Message data = new Message();
                String viewTag = "";
                // count picks the dialog text and buttons: only 0 offers cancel and OK with a
                // "switch account" title, while 1 to 3 show an OK-only notice with an empty title.
                switch (count) {
                    case 0:
                        viewTag = fragment.getString(R.string.switch_account);
                        data.arg1 = R.array.alert_cancel_and_ok;
                        msg = fragment.getString(R.string.login_msg_switch_account_merge_limit1);
                        break;
                    case 1:
                        data.arg1 = R.array.ok;
                        msg = fragment.getString(R.string.login_msg_switch_account_merge_limit3);
                        break;
                    case 2:
                        data.arg1 = R.array.ok;
                        msg = fragment.getString(R.string.login_msg_switch_account_merge_limit4);
                        break;
                    case 3:
                        data.arg1 = R.array.ok;
                        msg = fragment.getString(R.string.login_msg_switch_account_merge_limit2);
                    default:
                }

                // 3103 is the message code handler reads to show this dialog. obj carries the
                // title and the message text.
                data.what = 3103;
                data.arg2 = 0;
                data.obj = new String[]{viewTag, msg};
                fragment.handler.sendMessage(data);
            }

            // The merge status is logged before blocking, so it is recorded even if the wait never
            // returns.
            APP.recordLog(0, "login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{visitorUser, String.valueOf(count), securityUser});
            // Wait until the dialog result has been handled
            synchronized (lock) {
                try {
                    // Blocks the calling thread until the decline branch or the merge listener
                    // calls notifyAll; an interrupt also ends the wait and returns the current
                    // mergeConfirmed.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return mergeConfirmed;
        }

        @Override
        public boolean onAfterAccountChange(final String visitorUser, final String securityUser) {
            return false;
        }
    }

}
