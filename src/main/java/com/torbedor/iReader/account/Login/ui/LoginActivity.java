/*
 * Runs the login screen, which has two panels: a main panel of up to three provider buttons chosen
 * by language tag, and a phone-login panel that a ViewStub inflates on first use. For phone login,
 * typing in either field calls updateButtonStates. The get-code and voice links check the number
 * and call requestPhoneVerifyCode. The CodeCallback set in initView then flips codeSending through
 * setCodeSending and, on success, starts startCountdown, which frees the buttons again when time
 * runs out. Provider buttons are dispatched by their view tag, behind a reopen-account dialog when
 * a cancellation is pending. Phone-panel fields stay null until initOtherLoginViews has run.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LoginNewLayoutBinding;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import app.account.AccountRequest;
import com.torbedor.iReader.account.CodeCallback;
import app.region.LanguageUtil;
import app.widget2.RegionConfig;

import login.thirdparty.ThirdPartyLogin;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reader.session.EventTracker;

/**
 * Is the click listener for every button it wires up except the skip text, which gets onClickSkip.
 * Phone-panel fields are only assigned after the "more" button inflates the stub.
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";
    // 手机号码的键
    public static final String PHONE_NUM_KEY = "phoneNum";
    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState, next to
     * PHONE_NUM_KEY.
     */
    public static final String PCODE_KEY = "pcode";
    public static final String REGION_NAME_KEY = "regionName";
    public static final String REGION_CODE_KEY = "regionCode";

    public ZYTitleBar titleBar;
    public ImageView wxButton;
    public ImageView lineButton;
    public ImageView googleButton;
    public RelativeLayout regionLayout;
    public TextView regionNameText;
    public TextView regionCodeText;
    public EditText phoneEdit;
    public EditText verifyCodeEdit;
    public Button getCodeButton;// 获取验证码
    public Button loginButton;
    /**
     * Deadline of the current code countdown in SystemClock.uptimeMillis terms, so changes to the
     * wall clock do not move it.
     */
    public long countdownEndTime;
    /**
     * Daemon timer that drives the countdown text; startCountdown replaces it on each start, after
     * cancelling the old one.
     */
    public Timer countdownTimer;

    /**
     * Root of the inflated phone-login panel; it stays null until the first successful inflate,
     * and null also tells onKeyDown that there is no panel to go back from.
     */
    public View otherLoginView;
    public ViewStub otherLoginStub;
    public MaterialButton firstLoginButton;
    public MaterialButton secondLoginButton;
    public MaterialButton thirdLoginButton;
    public TextView moreLoginButton;

    public LoginNewLayoutBinding binding;
    public SystemBarTintManager systemBarTintManager;
    public NestedScrollView mainScrollView;
    public TextView skipText;

    public TextView problemText;// 无法获取验证码
    public TextView voiceText;// 语音验证码
    public boolean codeSending;// 正在发送验证码，限制部分操作
    /**
     * onDestroy sets this to null, which is why finish and finishNoAnim check it before dismissing
     * the popup.
     */
    public LoginRecordHelper serviceTask = new LoginRecordHelper();

    /**
     * 开始验证码倒计时
     */
    private void startCountdown(final int time) {
        // Turns the seconds into an absolute deadline, e.g. time 60 at uptime 500,000 gives
        // 560,000; each tick then works from this value instead of counting down a number.
        countdownEndTime = SystemClock.uptimeMillis() + time * 1000;
        // Cancels any earlier timer, so two tasks never write the button text at the same time
        // when a new code is sent during a countdown.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        countdownTimer = new Timer(true);
        // First tick runs at once (delay 0), then every 1000 ms on the timer's own thread.
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The timer thread cannot touch views, so each tick posts its work to the UI
                // thread.
                runOnUiThread(() -> {
                    // Integer division floors the remaining time: 59,400 ms left shows "59s" and
                    // 1,999 ms shows "1s". Below 1000 ms the label resets and
                    // setCodeSending(false) enables get-code and voice again.
                    long current = countdownEndTime - SystemClock.uptimeMillis();
                    if (current < 1000) {
                        getCodeButton.setText(R.string.get_verify_code);
                        setCodeSending(false);
                        // Stops later ticks; the field keeps the cancelled timer until the next
                        // startCountdown replaces it.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    } else {
                        getCodeButton.setText(current / 1000 + "s");
                    }
                });
            }
        }, 0, 1000);
        // Voice sending stays disabled for the whole countdown and is enabled again only by
        // setCodeSending(false) at expiry. It is posted because onResult may call this method off
        // the UI thread.
        runOnUiThread(() -> voiceText.setEnabled(false));
    }

    /**
     * Attached to both the phone and code fields in initOtherLoginViews; only afterTextChanged
     * acts, so the buttons track every edit.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonStates();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * 刷新手机登录button状态
     */
    private void updateButtonStates() {
        // Trimmed text is checked, so a phone field of only spaces counts as empty and disables
        // both buttons.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            getCodeButton.setEnabled(false);
            loginButton.setEnabled(false);
        } else {
            // 正在发短信时不能设置成可用
            if (!codeSending) {
                getCodeButton.setEnabled(true);
            }
            // Login needs both fields non-blank; get-code needs only the phone number and no send
            // in progress.
            if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * Opens the login screen with no extras.
     */
    public static void launchLoginScreen() {
        launchLoginScreen((Bundle) null);
    }

    /**
     * Posts the work through APP.postRunnable and starts from whatever activity is current. It
     * does nothing when there is none or when it is already a LoginActivity, so login screens do
     * not stack.
     */
    public static void launchLoginScreen(final Bundle bundle) {
        APP.postRunnable(() -> {
            Activity activity = APP.getCurrActivity();
            if (activity == null || activity instanceof LoginActivity) {
                return;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            // The caller's onActivityResult receives the outcome under request code 28672.
            loggedActivityStartActivityForResult(activity, intent, 28672);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
        });
    }

    /**
     * Starts from the fragment so the result goes to that fragment. Unlike the Bundle-only
     * overload, it does not skip when the current activity is already a LoginActivity.
     */
    public static void launchLoginScreen(@NonNull final Fragment fragment, final Bundle bundle) {
        APP.postRunnable(() -> {
            Activity activity = APP.getCurrActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            loggedFragmentStartActivityForResult(fragment, intent, 28672);
            // The slide-in transition is applied to the fragment's host activity.
            Util.overridePendingTransition(fragment.getActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
        });
    }

    /**
     * Called from onCreate after setContentView, because every lookup here needs the inflated
     * layout. Sets up the footer links, the provider buttons and the title.
     */
    private void initMainViews() {
        skipText = binding.mainLoginLayout.loginNewSkip;
        skipText.setOnClickListener(this::onClickSkip);
        mainScrollView = findViewById(R.id.main_login_layout);
        // On API 19 and below, each scroll invalidates the scroll view's parent so that it
        // redraws.
        if (Util.isAndroidVersionAtMost(19)) {
            mainScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                ((ViewGroup) mainScrollView.getParent()).invalidate();
            });
        }
        // The phone-login panel is not inflated here; onClick inflates this stub when "more" is
        // tapped.
        otherLoginStub = findViewById(R.id.vs_other_login_layout);
        firstLoginButton = findViewById(R.id.login_new_first_btn);
        secondLoginButton = findViewById(R.id.login_new_second_btn);
        thirdLoginButton = findViewById(R.id.login_new_third_btn);
        moreLoginButton = findViewById(R.id.login_new_more_btn);
        TextView tvBookPrivacy = findViewById(R.id.bottom_text_privacy);
        // Builds the footer as: text one, a space, the clickable terms text, " , ", the clickable
        // privacy text, then " . ".
        SpannableStringBuilder builder = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));
        builder.append(" ")
                .append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String serviceUrl = APP.getString(R.string.service_url);
                        // When URL.useAltHost is true, the service URL's host is swapped before
                        // opening; otherwise the URL from resources opens as is.
                        if (URL.useAltHost())
                            Online.openUrl(URL.replaceHost(serviceUrl, "https://www.books-main.example", "https://www.books-alt.example"), 0, "");
                        else
                            Online.openUrl(serviceUrl, 0, "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // linkColor is set before super.updateDrawState, because the ClickableSpan
                        // base draws the text in ds.linkColor.
                        ds.linkColor = APP.getColor(R.color.login_bottom_text);
                        super.updateDrawState(ds);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" , ")
                .append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String privacyUrl = APP.getString(R.string.privacy_url);
                        if (URL.useAltHost())
                            Online.openUrl(URL.replaceHost(privacyUrl, "https://www.books-main.example", "https://www.books-alt.example"), 0, "");
                        else
                            Online.openUrl(privacyUrl, 0, "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.linkColor = APP.getColor(R.color.login_bottom_text);
                        super.updateDrawState(ds);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" . ");
        tvBookPrivacy.setText(builder);
        tvBookPrivacy.setClickable(true);
        // Spans only receive taps with LinkMovementMethod; the transparent highlight hides the
        // selection tint on tap.
        tvBookPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvBookPrivacy.setHighlightColor(Color.TRANSPARENT);
        moreLoginButton.setOnClickListener(this);
        firstLoginButton.setOnClickListener(this);
        secondLoginButton.setOnClickListener(this);
        thirdLoginButton.setOnClickListener(this);
        titleBar = findViewById(R.id.account_main_header);
        titleBar.setTitleText(R.string.login_login);
        // The entry to phone login is hidden unless APP reports a phone-login region or channel.
        if (!APP.isPhoneLoginRegion() && !APP.isPhoneLoginChannel()) {
            moreLoginButton.setVisibility(View.GONE);
        }
        // The tag set on each button, not which button it is, decides the provider in onClick, so
        // tags must match the strings tested there. By prefix: "zh-" gives Facebook and Google
        // (Line hidden); "ko-" gives Google, Line, Mail; "th-" gives Facebook, Line, Google;
        // anything else, including a bare "zh", gives Facebook and Google with the third button
        // hidden.
        String languageCode = LanguageUtil.getLanguageTag();
        if (!TextUtils.isEmpty(languageCode) && languageCode.startsWith("zh-")) {
            firstLoginButton.setText(R.string.login_account_fb);
            firstLoginButton.setTag("Facebook");
            // Bounds are set to the drawable's intrinsic size before it is handed to the button as
            // its icon.
            Drawable drawable = getResources().getDrawable(R.drawable.new_login_fb);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            firstLoginButton.setIcon(drawable);
            secondLoginButton.setTag("Google");
            secondLoginButton.setText(R.string.login_account_gp);
            Drawable drawable2 = getResources().getDrawable(R.drawable.new_login_google);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            secondLoginButton.setIcon(drawable2);
            thirdLoginButton.setTag("Line");
            thirdLoginButton.setText(R.string.login_account_line);
            Drawable drawable3 = getResources().getDrawable(R.drawable.new_login_line);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            thirdLoginButton.setIcon(drawable3);
            thirdLoginButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(languageCode) && languageCode.startsWith("ko-")) {
            firstLoginButton.setText(R.string.login_account_gp);
            firstLoginButton.setTag("Google");
            Drawable drawable = getResources().getDrawable(R.drawable.new_login_google);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            firstLoginButton.setIcon(drawable);
            secondLoginButton.setTag("Line");
            secondLoginButton.setText(R.string.login_account_line);
            Drawable drawable2 = getResources().getDrawable(R.drawable.new_login_line);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            secondLoginButton.setIcon(drawable2);
            thirdLoginButton.setTag("Mail");
            thirdLoginButton.setText(R.string.login_account_mail);
            Drawable drawable3 = getResources().getDrawable(R.drawable.new_login_mail);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            thirdLoginButton.setIcon(drawable3);
        } else if (!TextUtils.isEmpty(languageCode) && languageCode.startsWith("th-")) {
            firstLoginButton.setTag("Facebook");
            firstLoginButton.setText(R.string.login_account_fb);
            Drawable drawable = getResources().getDrawable(R.drawable.new_login_fb);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            firstLoginButton.setIcon(drawable);
            secondLoginButton.setTag("Line");
            secondLoginButton.setText(R.string.login_account_line);
            Drawable drawable2 = getResources().getDrawable(R.drawable.new_login_line);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            secondLoginButton.setIcon(drawable2);
            thirdLoginButton.setText(R.string.login_account_gp);
            thirdLoginButton.setTag("Google");
            Drawable drawable3 = getResources().getDrawable(R.drawable.new_login_google);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            thirdLoginButton.setIcon(drawable3);
        } else {
            firstLoginButton.setTag("Facebook");
            firstLoginButton.setText(R.string.login_account_fb);
            Drawable drawable = getResources().getDrawable(R.drawable.new_login_fb);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            firstLoginButton.setIcon(drawable);
            secondLoginButton.setTag("Google");
            secondLoginButton.setText(R.string.login_account_gp);
            Drawable drawable2 = getResources().getDrawable(R.drawable.new_login_google);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            secondLoginButton.setIcon(drawable2);
            thirdLoginButton.setVisibility(View.GONE);
        }
        // Called with false for the main panel; the phone-panel path passes true.
        serviceTask.showRecordPopup(this, false);
    }

    /**
     * Runs right after the stub inflates, and only while otherLoginView is null, so at most once
     * per activity. Binds the phone panel's views, tags and listeners.
     */
    private void initOtherLoginViews() {
        wxButton = findViewById(R.id.login_wx_btn);
        lineButton = findViewById(R.id.login_line_btn);
        googleButton = findViewById(R.id.login_google_btn);
        regionLayout = findViewById(R.id.account_login_region);
        regionNameText = findViewById(R.id.account_login_region_text);
        regionCodeText = findViewById(R.id.account_block_phonenum_region_code);
        problemText = findViewById(R.id.account_main_login_problem);
        voiceText = findViewById(R.id.account_main_login_voice);
        phoneEdit = findViewById(R.id.account_block_phonenum_login_name);
        verifyCodeEdit = findViewById(R.id.account_block_verify_code);
        getCodeButton = findViewById(R.id.account_block_get_verify_code);
        loginButton = findViewById(R.id.account_main_login_btn);
        // 根据语言不同， 需要显示的登录按钮不同
        String languageCode = LanguageUtil.getLanguageTag();
        if (!TextUtils.isEmpty(languageCode) && (languageCode.startsWith("zh-")
                || languageCode.startsWith("th-"))) {
            wxButton.setImageResource(R.drawable.login_mail);
            wxButton.setTag("Mail");
            lineButton.setImageResource(R.drawable.login_wx);
            lineButton.setTag("Weixin");
            lineButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(languageCode) && (languageCode.startsWith("ko-"))) {
            wxButton.setImageResource(R.drawable.login_fb);
            wxButton.setTag("Facebook");
            lineButton.setImageResource(R.drawable.login_wx);
            lineButton.setTag("Weixin");
        } else {
            wxButton.setImageResource(R.drawable.login_wx);
            wxButton.setTag("Weixin");
            if (languageCode != null && languageCode.startsWith("en-")) {
                lineButton.setVisibility(View.GONE);
            }
            lineButton.setImageResource(R.drawable.login_line);
            lineButton.setTag("Line");
            googleButton.setImageResource(R.drawable.login_mail);
            googleButton.setVisibility(View.VISIBLE);
            googleButton.setTag("Mail");
        }
        // Fills the region name and code views before any send can read regionCodeText.
        applyRegionText();
        getCodeButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
        problemText.setOnClickListener(this);
        voiceText.setOnClickListener(this);
        // The counter is created anew once the phone-login panel has been inflated. Send-code
        // callbacks pass it to ThirdPartyLogin.getLoginErrorMessage.
        timeoutHelper = new DigitCounter();
        verifyCodeEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        // 初始状态下，获取验证码和登录按钮不可用
        getCodeButton.setEnabled(false);
        loginButton.setEnabled(false);
    }

    /**
     * Same pattern as the Facebook, Google and Line entries: loginWithToken with the provider key,
     * then loginType, then the provider flow.
     */
    protected void loginWithWeixin() {
        loginWithToken("weixin");
        loginType = "weixin";
        super.loginWithWeixin();
    }

    /**
     * Region display is delegated to RegionConfig; onDestroy calls RegionConfig.clear.
     */
    private void applyRegionText() {
        RegionConfig.bind(regionNameText, regionCodeText);
    }

    /**
     * The only place that changes codeSending. Because updateButtonStates reads the flag, typing
     * during a send or countdown cannot re-enable get-code.
     */
    private void setCodeSending(boolean isSending) {
        codeSending = isSending;
        getCodeButton.setEnabled(!isSending);
        voiceText.setEnabled(!isSending);
    }

    protected void loginWithFacebook() {
        loginWithToken("facebook");
        loginType = "facebook";
        super.loginWithFacebook();
    }

    /**
     * Unlike Weixin and Facebook, the Google flow is started here with startGoogleSignIn and not
     * through a super call.
     */
    private void loginWithGoogle() {
        loginWithToken("google_plus");
        loginType = "google_plus";
        startGoogleSignIn();
    }

    /**
     * Opens mail login as a plain start, not for a result, and leaves this screen in the back
     * stack.
     */
    private void openMailLogin() {
        Intent intent = new Intent(this, LoginMailActivity.class);
        loggedActivityStartActivity(this, intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public DigitCounter getTimeoutHelper() {
        return timeoutHelper;
    }

    /**
     * Reverses the "more" switch: hides the phone panel, shows the main one, and points the
     * title's back icon at finish again.
     */
    private void showMainLayout() {
        otherLoginView.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);
        serviceTask.showRecordPopup(this, false);
        titleBar.getLeftIconView().setOnClickListener(v -> finish());
    }

    /**
     * super.finish runs first, then the record popup is dismissed if serviceTask is still set,
     * then the exit animation is applied.
     */
    @Override
    public void finish() {
        super.finish();
        if (serviceTask != null) {
            serviceTask.dismissPopup();
        }
        Util.overridePendingTransition(LoginActivity.this, 0, R.anim.options_panel_exit);
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        if (serviceTask != null) {
            serviceTask.dismissPopup();
        }
    }

    /**
     * Installs the callback that phone-code requests report to; onSendStart blocks re-sending
     * until onResult decides.
     */
    @Override
    public void initView() {
        loginHelper = new CodeCallback() {
            @Override
            public void onSendStart(int taskId) {
                // 发送短信， 获取验证码
                runOnUiThread(() -> setCodeSending(true));
            }

            @Override
            public void onResult(boolean result, int taskId, int method, int codeTime) {
                // The method value matches the last argument of requestPhoneVerifyCode: 0 from
                // get-code (SMS) and 1 from the voice dialog. A failed result with any other
                // method value leaves the switch and goes on to startCountdown.
                if (!result) {
                    switch (method) {
                        case 1:
                            runOnUiThread(() -> {
                                APP.showToast(R.string.login_voice_send_fail);
                                setCodeSending(false);
                            });
                            // On voice failure the toast uses a fixed string; the message is still
                            // fetched with timeoutHelper and the task id.
                            ThirdPartyLogin.getLoginErrorMessage(timeoutHelper, taskId);
                            Map<String, String> mapNative = new HashMap<>();
                            mapNative.put("c", Account.getInstance().getUserName());
                            mapNative.put("m", "phone");
                            mapNative.put("msg", "Failed to send voice verification code");
                            return;
                        case 0:
                            // On SMS failure the fetched message is logged as a login_failure
                            // event and shown as a toast. If it is empty, the generic send-error
                            // string is shown instead; either way sending is unblocked.
                            final String sendFailureMessage = ThirdPartyLogin.getLoginErrorMessage(timeoutHelper, taskId);
                            Map<String, String> map = new HashMap<>();
                            map.put("c", Account.getInstance().getUserName());
                            map.put("m", "phone");
                            map.put("msg", sendFailureMessage);
                            EventTracker.track("login", "login_failure", map);
                            runOnUiThread(() -> {
                                if (TextUtils.isEmpty(sendFailureMessage)) {
                                    APP.showToast(R.string.verify_code_send_error);
                                } else {
                                    APP.showToast(sendFailureMessage);
                                }
                                setCodeSending(false);
                            });
                            return;
                    }
                }

                // 启动验证码倒计时
                startCountdown(codeTime);
            }
        };
    }

    /**
     * Request code 1001 is the one the region row uses in onClick. The name and code are applied
     * only when RESULT_OK comes with a non-empty code, so an empty code leaves both views
     * unchanged even if a name came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // 当进入选择地区的界面选择地区后，获取传回来的地区名、地区的代码，并更新显示
            if (resultCode == Activity.RESULT_OK) {
                String code = data.getStringExtra("region_code");
                String name = data.getStringExtra("region");
                if (!TextUtils.isEmpty(code)) {
                    if (regionCodeText != null) {
                        regionCodeText.setText(code);
                    }
                    if (regionNameText != null) {
                        regionNameText.setText(name);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that isFastDoubleClick(500L) flags are dropped before any branch runs.
        if (yd.ViewUtils.isFastDoubleClick(500L)) {
            return;
        }
        // Provider buttons from both panels share one dispatch keyed on the view's tag.
        if (v == firstLoginButton || v == secondLoginButton || v == thirdLoginButton ||
                v == wxButton || v == lineButton || v == googleButton) {
            // While an account cancellation is pending, the user must confirm reopening first.
            // Only this confirmed path tracks login_methods_choose, with method names such as
            // "email" for Mail and "wechat" for Weixin.
            if (CancelAccountViewModel.Companion.isCancelPending()) {
                CancelAccountViewModel.Companion.showDialog(this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> runOnUiThread(() -> {
                            Object tag = v.getTag();
                            Map<String, String> map = new HashMap<>();
                            map.put("c", Account.getInstance().getUserName());
                            if ("Facebook".equals(tag)) {
                                map.put("m", "facebook");
                                EventTracker.track("login", "login_methods_choose", map);
                                loginWithFacebook();
                            } else if ("Google".equals(tag)) {
                                map.put("m", "google");
                                EventTracker.track("login", "login_methods_choose", map);
                                loginWithGoogle();
                            } else if ("Line".equals(tag)) {
                                map.put("m", "line");
                                EventTracker.track("login", "login_methods_choose", map);
                                onLineLogin(null);
                            } else if ("Mail".equals(tag)) {
                                map.put("m", "email");
                                EventTracker.track("login", "login_methods_choose", map);
                                openMailLogin();
                            } else if ("Weixin".equals(tag)) {
                                map.put("m", "wechat");
                                EventTracker.track("login", "login_methods_choose", map);
                                loginWithWeixin();
                            }
                        }));
            } else {
                // With no pending cancellation the same tag dispatch runs at once, without
                // tracking.
                Object tag = v.getTag();
                if ("Facebook".equals(tag)) {
                    loginWithFacebook();
                } else if ("Google".equals(tag)) {
                    loginWithGoogle();
                } else if ("Line".equals(tag)) {
                    onLineLogin(null);
                } else if ("Mail".equals(tag)) {
                    openMailLogin();
                } else if ("Weixin".equals(tag)) {
                    loginWithWeixin();
                }
            }
        } else if (v == moreLoginButton) {
            // Opens the phone panel, behind the reopen dialog when a cancellation is pending; that
            // path posts the switch through APP.postRunnable.
            if (CancelAccountViewModel.Companion.isCancelPending()) {
                CancelAccountViewModel.Companion.showDialog(this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> APP.postRunnable(() -> {
                            try {
                                // A ViewStub can be inflated only once, so the null check inflates
                                // it on the first tap and reuses the view afterwards. A failed
                                // inflate is swallowed, and otherLoginView then stays null.
                                if (otherLoginView == null) {
                                    otherLoginView = otherLoginStub.inflate();
                                    initOtherLoginViews();
                                }
                            } catch (Exception ignore) {
                            }
                            // While the phone panel shows, the title's back icon returns to the
                            // main panel instead of closing the screen.
                            titleBar.getLeftIconView().setOnClickListener(v12 -> showMainLayout());
                            if (otherLoginView != null) {
                                otherLoginView.setVisibility(View.VISIBLE);
                            }
                            mainScrollView.setVisibility(View.GONE);
                            serviceTask.showRecordPopup(this, true);
                        }));
            } else {
                // Same switch as the confirmed path above, run at once.
                try {
                    if (otherLoginView == null) {
                        otherLoginView = otherLoginStub.inflate();
                        initOtherLoginViews();
                    }
                } catch (Exception ignore) {
                }
                titleBar.getLeftIconView().setOnClickListener(v12 -> showMainLayout());
                if (otherLoginView != null) {
                    otherLoginView.setVisibility(View.VISIBLE);
                }
                mainScrollView.setVisibility(View.GONE);
                serviceTask.showRecordPopup(this, true);
            }
        } else if (v == skipText) {
            finish();
        } else if (v == getCodeButton) {
            // The raw text is used without trimming, so " 0912" fails the all-digits check below
            // while "0912345678" passes.
            String tel = phoneEdit.getText().toString();
            String regionCode = regionCodeText.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                getCodeButton.setEnabled(false);
            } else {
                // 检查手机号码是否合法， 是否全数字
                Pattern pattern = Pattern.compile("^\\d+$"); // 全数字
                Matcher matcher = pattern.matcher(tel);
                if (!matcher.matches()) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
                // Method 0 asks for an SMS code; the callback from initView handles the outcome.
                requestPhoneVerifyCode(regionCode, tel, 0);
            }
        } else if (v == regionLayout) {
            // Passes the current trimmed region code to the picker; its answer comes back to
            // onActivityResult under 1001.
            Intent intent = new Intent(this, ChooseRegionActivity.class);
            String code = regionCodeText.getText().toString().trim();
            intent.putExtra("region_code", code);
            loggedBaseStartActivityForResult(this, intent, 1001);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == loginButton) {
            // The phone method is tracked on every tap, before any field is checked.
            Map<String, String> map = new HashMap<>();
            map.put("c", Account.getInstance().getUserName());
            map.put("m", "phone");
            EventTracker.track("login", "login_methods_choose", map);
            String tel = phoneEdit.getText().toString();
            String code = verifyCodeEdit.getText().toString();
            String regionCode = regionCodeText.getText().toString();
            // 发送登录请求
            if (TextUtils.isEmpty(tel)) {
                loginButton.setEnabled(false);
            } else if (TextUtils.isEmpty(code)) {
                loginButton.setEnabled(false);
            } else {
                // 检查手机号码是否合法， 是否全数字
                Pattern pattern = Pattern.compile("^\\d+$"); // 全数字
                Matcher matcher = pattern.matcher(tel);
                if (!matcher.matches()) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
                // Phone number, code and region code are passed as typed, apart from the digits
                // check.
                loginWithMobile(com.torbedor.iReader.account.LoginType.Phone, tel, code, regionCode);
            }
        } else if (v == problemText) {
            SimpleMsgDialogUtil.showMsgOkDialog(LoginActivity.this, APP.getString(R.string.login_problem), APP.getString(R.string.login_problem_tip));
        } else if (v == voiceText) {
            // Unlike get-code, an empty number shows a hint dialog instead of disabling anything.
            final String tel = phoneEdit.getText().toString();
            final String regionCode = regionCodeText.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                SimpleMsgDialogUtil.showMsgOkDialog(LoginActivity.this, APP.getString(R.string.login_phone_voice), APP.getString(R.string.z_account_login_phone_number_hint));
                return;
            } else {
                // 检查手机号码是否合法， 是否全数字
                Pattern pattern = Pattern.compile("^\\d+$"); // 全数字
                Matcher matcher = pattern.matcher(tel);
                if (!matcher.matches()) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
            }
            // The prompt shows the region code and number joined with no separator. Confirming
            // requests a voice code (method 1).
            SimpleMsgDialogUtil.showMsgSelectDialog(LoginActivity.this, APP.getString(R.string.login_phone_voice)
                    , String.format(APP.getString(R.string.login_voice_send_tip), regionCode + tel)
                    , (dialog, type, btnId, data) -> {
                        // A callback with null data is ignored; otherwise the Boolean says whether
                        // the positive button was chosen.
                        if (data == null) {
                            return;
                        }
                        boolean isPositive = (Boolean) data;
                        if (isPositive) {
                            requestPhoneVerifyCode(regionCode, tel, 1);
                        }
                    });
        }
    }

    /**
     * Listener set on the skip text in initMainViews; closes the screen with the exit animation.
     */
    public void onClickSkip(View view) {
        finish();
    }

    /**
     * The layout is inflated through view binding. initMainViews runs last, after the status bar
     * setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        binding = LoginNewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        SystemBarUtil.initMainStatusBar(this);
        // FLAG_SECURE stops screenshots and the display of this window on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initMainViews();
    }

    /**
     * Drops the watcher and the record helper and clears RegionConfig; finish calls that come
     * later must handle the null serviceTask.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        textWatcher = null;
        serviceTask = null;
        RegionConfig.clear();
    }

    /**
     * Back while the phone panel is showing returns to the main panel and consumes the key;
     * otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 验证码登录页面， 返回按钮点击， 返回到上一层
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainScrollView.getVisibility() == View.GONE && otherLoginView != null) {
                showMainLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickHuawei(View view) {

    }

    /**
     * Takes a View so it can serve as a click handler; onClick calls it with null.
     */
    public void onLineLogin(View view) {
        loginWithToken("line");
        loginType = "line";
        loginWithLine();
    }

    /**
     * Each field is restored only if its view exists. A missing region name falls back to the
     * region_tw string and a missing code to "+886"; missing phone and code text become empty.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (phoneEdit != null) {
            String phoneNum = savedInstanceState.getString(PHONE_NUM_KEY);
            if (phoneNum == null) {
                phoneNum = "";
            }
            phoneEdit.setText(phoneNum);
        }
        if (verifyCodeEdit != null) {
            String pcode = savedInstanceState.getString(PCODE_KEY);
            if (pcode == null) {
                pcode = "";
            }
            verifyCodeEdit.setText(pcode);
        }
        if (regionNameText != null) {
            String regionName = savedInstanceState.getString(REGION_NAME_KEY);
            if (regionName == null) {
                regionName = getString(R.string.region_tw);
            }
            regionNameText.setText(regionName);
        }
        if (regionCodeText != null) {
            String regionCode = savedInstanceState.getString(REGION_CODE_KEY);
            if (regionCode == null) {
                regionCode = "+886";
            }
            regionCodeText.setText(regionCode);
        }
    }

    /**
     * Reports this screen under TAG each time it comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen(TAG);
    }

    /**
     * Saves trimmed text of the phone-panel views that exist, before the base class writes its own
     * state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (phoneEdit != null) {
            outState.putString(PHONE_NUM_KEY, phoneEdit.getText().toString().trim());
        }
        if (verifyCodeEdit != null) {
            outState.putString(PCODE_KEY, verifyCodeEdit.getText().toString().trim());
        }
        if (regionNameText != null) {
            outState.putString(REGION_NAME_KEY, regionNameText.getText().toString().trim());
        }
        if (regionCodeText != null) {
            outState.putString(REGION_CODE_KEY, regionCodeText.getText().toString().trim());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * On success, when the start intent carries KEY_START_TAG "ActivitySign", it adds a "from"
     * extra and opens the sign activity before the base class finishes.
     */
    @Override
    public void finishWithResult(boolean success) {
        if (success && getIntent() != null) {
            if ("ActivitySign".equals(getIntent().getStringExtra("KEY_START_TAG"))) {
                getIntent().putExtra("from", "登录");
                ActivitySign.startSignActivity(this);
            }
        }
        super.finishWithResult(success);
    }

    // 记录调用日志后启动，intent 为空时不启动
    public static void loggedActivityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Logs a description of the call before the null guard, so a call with a null intent is
        // still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same log-then-start pattern for a plain startActivity.
     */
    public static void loggedActivityStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same pattern, starting for a result through a FragmentActivityBase.
     */
    public static void loggedBaseStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern through a Fragment, so the result goes to that fragment's onActivityResult.
     */
    public static void loggedFragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
