/*
 * Login screen shown as a dialog over a transparent status bar: onCreate builds a ButtonDialog
 * that holds the provider icons. Each third-party icon click binds the provider key, sets
 * loginType and starts that provider through the base class, while the email icon opens
 * LoginMailActivity. Listener classes built with this activity handle the dialog's keys, outside
 * touches and buttons. showAccountHintDialog and showPhoneCodeLogin open the secondary dialogs,
 * and finish removes the login dialog so that no window outlives the activity.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.LoginDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import util.AppPackageUtils;

/**
 * 以Dialog形式显示登录界面。
 */

public class LoginDialogActivity extends LoginBaseActivity implements View.OnClickListener {

    private ImageView btnGoogle;
    private ImageView btnWeixin;
    private ImageView btnFacebook;
    private ImageView btnLine;
    private ImageView btnEmail;
    boolean isPaused = false;

    ButtonDialog loginDialog;
    ButtonDialog accountHintDialog;
    long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the flag is already in place when the base onCreate
        // runs.
        this.mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        // Built after super.onCreate, so the SDKs, the exit receiver and the empty initView are
        // already set up.
        showLoginDialog();
    }

    /**
     * Empty, because the whole UI lives in the dialog that showLoginDialog builds.
     */
    @Override
    public void initView() {

    }

    final void showLoginDialog() {
        // Repeated calls never stack dialogs; an earlier hidden dialog has its listeners removed
        // before it is replaced, so it can no longer call back into this activity.
        if (loginDialog != null && loginDialog.isShowing()) return;
        if (loginDialog != null) {
            loginDialog.setCompoundChangeListener((Listener_CompoundChange) null);
            loginDialog.setOnKeyListener(null);
            loginDialog.setOutsideTouchListener(null);
        }
        loginDialog = new ButtonDialog(this);
        // Neither back nor an outside touch cancels the dialog directly; LoginDialogKeyListener
        // and LoginDialogCancelListener decide what those do.
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setOnKeyListener(new LoginDialogKeyListener(this));
        loginDialog.setOutsideTouchListener(new LoginDialogCancelListener(this));
        loginDialog.setTitle(R.string.person_login);
        View contentView = LayoutInflater.from(this).inflate(R.layout.login_dialog_center_layout, null);
        initLoginMethodViews(contentView);
        loginDialog.setCenterView(contentView);
        // One flag per button text, in the same order as the two texts below.
        Boolean[] hide = new Boolean[]{true, false};
        loginDialog.setButtonTextArray(
                new String[]{APP.getString(R.string.login_dialog_login_have_account), APP.getString(R.string.login_dialog_phone)},
                hide, APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_title_dialog));
        loginDialog.setCompoundChangeListener(new LoginDialogCheckListener(this));
        loginDialog.show();
    }

    public boolean isEmailLoginEnabled() {
        return false;
    }

    final void showAccountHintDialog() {
        // Builds a new one-button hint dialog on each call; like the login dialog it cannot be
        // cancelled, and back and outside touches go to its own listeners instead.
        accountHintDialog = new ButtonDialog(this);
        accountHintDialog.setCancelable(false);
        accountHintDialog.setOnKeyListener(new LoginDialogBackKeyListener(this));
        accountHintDialog.setCanceledOnTouchOutside(false);
        accountHintDialog.setOutsideTouchListener(new LoginDialogDismissListener(this));
        accountHintDialog.setTitle(R.string.dict_dlg_restmind_title);
        Boolean[] hide = new Boolean[]{true};
        TextView text = accountHintDialog.getTipTextView();
        // Padding is cleared only when the dialog exposes a tip view.
        if (text != null) {
            text.setPadding(0, 0, 0, 0);
        }
        accountHintDialog.setTipTextResource(R.string.login_have_account_content);
        accountHintDialog.setButtonTextArray(new String[]{APP.getString(R.string.login_dialog_i_know)},
                hide, APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        accountHintDialog.setCompoundChangeListener(new LoginDialogCheckedListener(this));
        accountHintDialog.show();
    }

    private void initLoginMethodViews(View rootView) {
        btnGoogle = (ImageView) rootView.findViewById(R.id.login_dialog_gp_btn);
        btnFacebook = (ImageView) rootView.findViewById(R.id.login_dialog_fb_btn);
        btnWeixin = (ImageView) rootView.findViewById(R.id.login_dialog_wx_btn);
        btnLine = (ImageView) rootView.findViewById(R.id.login_dialog_line_btn);
        btnEmail = (ImageView) rootView.findViewById(R.id.login_dialog_email_btn);
        // Unavailable providers only get a disabled icon; the click listener is still attached, so
        // onClick still starts that login, and loginWithWeixin then shows its own not-installed
        // message.
        if (!AppPackageUtils.isPackageAvailable(this, "com.tencent.mm")) {
            btnWeixin.setBackgroundResource(R.drawable.login_wx_disable);
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            btnGoogle.setBackgroundResource(R.drawable.login_google_disable);
        }
        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnLine.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
    }

    LoginDialog phoneCodeHelper;

    final void showPhoneCodeLogin() {
        // Created once and reused by later calls.
        if (phoneCodeHelper == null) {
            phoneCodeHelper = LoginDialog.create(2);
        }
        phoneCodeHelper.show(LoginDialogActivity.this, phoneListener, loginListener, new PhoneBindHandler(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation; the dialog is dismissed here because the
        // activity's window is going away.
        Util.overridePendingTransition(this, 0, 0);
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }

    @Override
    public void onClick(View view) {
        // For each third-party icon, loginWithToken runs first with the provider key, then
        // loginType is set to the same key and the SDK login starts, followed by an analytics
        // event. Facebook, WeChat and Line stop Google auto-management first, and the Google path
        // registers its listener again inside startGoogleSignIn.
        if (view == btnGoogle) {
            this.loginWithToken("google_plus");
            this.loginType = "google_plus";
            this.startGoogleSignIn();
            BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
        } else if (view == btnEmail) {
            // Email login runs in its own activity and leaves loginType unchanged.
            this.startActivity(new Intent(this, LoginMailActivity.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("LoginActivity", "click-mail", this.getLauncherByTypeName(launcherType), null);
        } else if (view == btnFacebook) {
            this.stopGoogleAutoManage();
            this.loginWithToken("facebook");
            this.loginType = "facebook";
            this.loginWithFacebook();
            BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
        } else if (view == btnWeixin) {
            this.stopGoogleAutoManage();
            this.loginWithToken("weixin");
            this.loginType = "weixin";
            this.loginWithWeixin();
            BEvent.gaEvent("LoginActivity", "button_press", "click-Wechat", null);
        } else if (view == btnLine) {
            this.stopGoogleAutoManage();
            this.loginWithToken("line");
            this.loginType = "line";
            this.loginWithLine();
            BEvent.gaEvent("LoginActivity", "button_press", "click-line", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }
}
