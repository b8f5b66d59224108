/*
 * Builds the app's settings screen and routes every tap on it: one click listener handles the
 * navigation rows and one check listener handles the four switches, each picking its branch by
 * comparing the tapped view with the stored fields. onCreate inflates the layout, looks up and
 * fills the rows, wires the click listener and registers a local broadcast receiver that closes
 * the screen. The switches get their handler only in onResume, after their checked states have
 * been re-read from the general config, so programmatic setChecked calls reach no handler. Turning
 * the app lock on or off first requires a login token through ensureLoggedIn. A successful
 * password setup comes back through onActivityResult and offers a restart of the home screen.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickUpdateHomeEventModel;

import app.reader.session.EventTracker;

import li.StatisticsTracker;


import app.region.LanguageUtil;

import customtabs.CustomTabsUtil;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

import util.StringUtil;

import update.UpdateManager;

public class ActivitySettingAbroad extends ActivityBase {

    /**
     * Request code for the password-setup launch; onActivityResult acts only when this code
     * returns with RESULT_OK.
     */
    public static final int REQUEST_APP_LOCK = 2;

    public Line_SwitchButton     nightSwitch;
    public Line_SwitchButton     appLockSwitch;
    public Line_SlideText        accountItem;
    public Line_SlideText        resetPasswordItem;
    public Line_SlideText        subscribeItem;
    public Line_SlideText        checkUpdateItem;
    public Line_SlideText        aboutItem;
    public Line_SlideText        notificationItem;
    public Line_SlideText        languageItem;
    public Line_SlideText        labItem;
    /**
     * Kept as a field so onDestroy can unregister the same instance it registered.
     */
    public BroadcastReceiver     finishReceiver;
    public Line_SwitchButton     showProgressSwitch;
    public Line_SwitchButton     autoNightSwitch;
    /**
     * One instance is shared by all four switches, so addCheckListeners and the app-lock revert
     * can reattach exactly this handler.
     */
    public BoxCheckListener   checkListener;
    public ListenerSlideText     clickListener;
    /**
     * Created in initViews and used by the branch that turns auto night off; the manual night
     * branch builds its own ConfigChanger.
     */
    public ConfigChanger         configChanger;

    /**
     * Registered through LocalBroadcastManager, so only broadcasts with this action sent through
     * the same manager in this process can close the screen.
     */
    private void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    private void setupListeners() {
        // Branches by reference equality against the row fields, so it must be built after
        // initViews has assigned them; a view that matches no field does nothing.
        clickListener = view -> {
            if (resetPasswordItem == view) {
                trackClick("修改软件密码");
                // Changing the password is only offered while the lock is enabled; otherwise the
                // user gets a toast and nothing opens. Without a token, ensureLoggedIn shows its
                // dialog and this branch stops.
                if (!ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                    APP.showToast(R.string.setting_no_open_app_lock);
                } else {
                    if (!ensureLoggedIn()) {
                        return;
                    }
                    Intent toAppLockIntent = new Intent(this, ActivityAppLock.class);
                    // Marks the launch with setting_in set to true for the lock screen to read.
                    toAppLockIntent.putExtra("setting_in", true);
                    ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, toAppLockIntent);
                    Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
                }
            } else if (languageItem == view) {
                trackClick("语言");
                Intent intent = new Intent(this, ActivitySettingLanguage.class);
                ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (checkUpdateItem == view) {
                // The statistic is reported before the settings event, and any exception from the
                // update run is caught and printed, so a failing update check does not throw out
                // of the click handler.
                StatisticsTracker.report(new ClickUpdateHomeEventModel());
                trackClick("检查更新");
                try {
                    UpdateManager.runCustomerUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (aboutItem == view) {
                trackClick("关于我们");
                Intent intent = new Intent(this, ActivityAbout.class);
                ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (accountItem == view) {
                trackClick("账户");
                Intent intent = new Intent(this, ActivityAccountSetting.class);
                ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (labItem == view) {
                // This branch opens the lab screen without sending a settings_click event.
                Intent intent = new Intent(this, ActivityIReaderLab.class);
                ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (notificationItem == view) {
                trackClick("推送");
                Intent intent = new Intent(this, ActivitySettingNotification.class);
                ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (subscribeItem == view) {
                trackClick("管理订阅");
                // With a null or empty sku, as judged by StringUtil.isNullString, the general
                // subscriptions page opens. With an sku such as monthly_plan, the URL becomes
                // ...subscriptions?sku=monthly_plan&package= followed by the app's package name.
                String sku = Account.getInstance().getSubscriptionSku();
                String url = "https://play.google.com/store/account/subscriptions";
                if (!StringUtil.isNullString(sku)){
                    url = "https://play.google.com/store/account/subscriptions?sku=" +sku +"&package=" +APP.getPackageName();
                }
                CustomTabsUtil.openUrl(this, false, url);
            }
        };

        checkListener = (view, isChecked) -> {
            // The read-progress switch writes its new state straight into the general config with
            // nothing else to update.
            if (view == showProgressSwitch) {
                trackSwitch("显示阅读进度", isChecked);
                ConfigMgr.getInstance().getGeneralConfig().setShowReadProgress(isChecked);
            } else if (view == autoNightSwitch) {
                trackSwitch("自动开启夜间模式", isChecked);
                // The config is written first. Enabling sets the static auto flag, shows a toast
                // that depends on whether isNightHour is true now, and applies night mode.
                // Disabling reapplies the manual night state currently shown by nightSwitch.
                ConfigMgr.getInstance().getGeneralConfig().setAutoNightMode(isChecked);
                if (isChecked) {
                    NightThemeManager.autoNightEnabled = true;
                    if (NightThemeManager.isNightHour()) {
                        APP.showToast(R.string.auto_night_toast);
                    } else {
                        APP.showToast(R.string.auto_night_toast_delay);
                    }
                    NightThemeManager.applyNightMode(ActivitySettingAbroad.this, true, true);
                } else {
                    configChanger.applyNightMode(nightSwitch.isChecked(), false, true);
                }
            } else if (appLockSwitch == view) {
                trackSwitch("软件锁", isChecked);
                // Revert the tap at once, so the switch keeps showing the stored lock state. The
                // real change happens in the lock or password screen, and onResume then re-reads
                // appLockEnabled from the config. The listener is detached around this revert, so
                // it does not re-enter the handler.
                appLockSwitch.setListenerCheck(null);
                appLockSwitch.setChecked(!appLockSwitch.isChecked());
                appLockSwitch.setListenerCheck(checkListener);
                // With no token, ensureLoggedIn shows its dialog and returns false, so nothing
                // opens and the switch stays reverted.
                if (ensureLoggedIn()) {
                    // If the lock is on, the lock screen opens with close_app_lock to turn it off.
                    // If it is off, the password screen opens for a result, so onActivityResult
                    // can offer the restart.
                    if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                        Intent closeIntent = new Intent(this, ActivityAppLock.class);
                        closeIntent.putExtra("close_app_lock", true);
                        ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, closeIntent);
                    } else {
                        Intent intent = new Intent(this, ActivitySetPassword.class);
                        intent.putExtra("open_app_lock", true);
                        ActivitySettingAbroad.safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, REQUEST_APP_LOCK);
                    }
                    Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
                }
            } else if (nightSwitch == view) {
                trackSwitch("夜间模式", isChecked);
                // A manual toggle clears the static auto flag before applying the chosen mode and
                // theme, so the manual choice takes the place of automatic switching.
                NightThemeManager.autoNightEnabled = false;
                new ConfigChanger().applyNightMode(isChecked, false, true);
                NightThemeManager.applyNightTheme(this, true);
            }
        };

        // Only the slide rows get their listener here; the switches get theirs in onResume through
        // addCheckListeners.
        notificationItem.setListenerSlideText(clickListener);
        accountItem.setListenerSlideText(clickListener);
        resetPasswordItem.setListenerSlideText(clickListener);
        subscribeItem.setListenerSlideText(clickListener);
        languageItem.setListenerSlideText(clickListener);
        checkUpdateItem.setListenerSlideText(clickListener);
        aboutItem.setListenerSlideText(clickListener);
        labItem.setListenerSlideText(clickListener);
    }

    /**
     * Detaches the handler from all four switches so that setChecked calls made while syncing run
     * no setting logic.
     */
    private void removeCheckListeners() {
        showProgressSwitch.setListenerCheck(null);
        autoNightSwitch.setListenerCheck(null);
        appLockSwitch.setListenerCheck(null);
        nightSwitch.setListenerCheck(null);
    }

    /**
     * Must run after setContentView, since every lookup uses the inflated layout. The checked
     * states set here happen before any check listener is attached.
     */
    private void initViews() {
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        titleBar.setTitle(R.string.setting);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        SettingGroupLinearLayout securityGroup = findViewById(R.id.group_abroad_safe_layout);
        securityGroup.setGroupTitle(R.string.setting_account_safe);
        accountItem = findViewById(R.id.setting_abroad_account);
        appLockSwitch = findViewById(R.id.setting_abroad_app_lock);
        resetPasswordItem = findViewById(R.id.setting_abroad_reset_password);
        subscribeItem = findViewById(R.id.setting_subscribe_entrance);
        labItem = findViewById(R.id.setting_ireader_lab);

        SettingGroupLinearLayout otherGroup = findViewById(R.id.group_abroad_other_layout);
        otherGroup.setGroupTitle(R.string.setting_other);
        languageItem = findViewById(R.id.setting_abroad_language);
        notificationItem = findViewById(R.id.setting_push_setting);
        checkUpdateItem = findViewById(R.id.setting_abroad_check_update);
        aboutItem = findViewById(R.id.setting_abroad_show_about);
        nightSwitch = findViewById(R.id.found_night);
        // initControlViews looks up R.id.found_night again and reassigns nightSwitch to the view
        // returned for that id.
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);

        initControlViews();

        accountItem.setTitle(APP.getString(R.string.setting_account_setting));
        accountItem.setRightIcon(R.drawable.arrow_next);
        appLockSwitch.setTitle(R.string.setting_open_app_lock);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().enableAppLock);
        resetPasswordItem.setTitleAndValue(APP.getString(R.string.setting_reset_app_lock), "");
        resetPasswordItem.setRightIcon(R.drawable.arrow_next);
        subscribeItem.setTitleAndValue(APP.getString(R.string.btn_subscribe_entrance), "");
        subscribeItem.setRightIcon(R.drawable.arrow_next);
        // The subscription row is shown only when APP.isSubscribeEnabled is true.
        subscribeItem.setVisibility(APP.isSubscribeEnabled() ? View.VISIBLE : View.GONE);
        languageItem.setTitleAndValue(APP.getString(R.string.all_language), LanguageUtil.localizeName(APP.getString(R.string.language_from_system)));
        notificationItem.setTitleAndValue(APP.getString(R.string.setting_notification_setting), "");
        // The notification row is hidden regardless of any setting; the lab and language rows are
        // hidden the same way at the end of this method.
        notificationItem.setVisibility(View.GONE);
        // The value text shows new_version_tip only when UpdateManager.hasNewVersion is true;
        // otherwise it is empty. Either way it is colored by the line below.
        checkUpdateItem.setTitleAndValue(APP.getString(R.string.about_update_soft),
                UpdateManager.hasNewVersion() ? APP.getString(R.string.new_version_tip) : "");
        checkUpdateItem.getValueTextView().setTextColor(getResources().getColor(R.color.general_share_color__e8554d));
        aboutItem.setTitleAndValue(APP.getString(R.string.dialog_menu_about), "");
        labItem.setTitleAndValue(APP.getString(R.string.settings_lab), APP.getString(R.string.settings_lab_tip));

        configChanger = new ConfigChanger();

        // The account row needs both an account and a token; having only one of them hides it.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            accountItem.setVisibility(View.VISIBLE);
        } else {
            accountItem.setVisibility(View.GONE);
        }

        labItem.setVisibility(View.GONE);
        languageItem.setVisibility(View.GONE);
    }

    private void initControlViews() {
        SettingGroupLinearLayout controlGroup = findViewById(R.id.group_abroad_control_setting);

        showProgressSwitch = findViewById(R.id.setting_show_read_progress);
        showProgressSwitch.setTitle(R.string.setting_show_read_progress);

        autoNightSwitch = findViewById(R.id.setting_auto_night_mode);
        autoNightSwitch.setTitle(R.string.auto_night_mode);

        nightSwitch = findViewById(R.id.found_night);
        nightSwitch.setTitle(R.string.night_slide_open);
    }

    /**
     * Plain clicks reuse the switch event with switch_condition false, so every settings_click
     * event has the same two fields.
     */
    private void trackClick(String moduleName) {
        trackSwitch(moduleName, false);
    }

    /**
     * The array lists keys and values alternately: module_name with the label, then
     * switch_condition with the boolean.
     */
    private void trackSwitch(String moduleName, boolean condition) {
        EventTracker.INSTANCE.track("settings_click", new Object[] {
                "module_name", moduleName,
                "switch_condition", condition
        });
    }

    private void addCheckListeners() {
        showProgressSwitch.setListenerCheck(checkListener);
        autoNightSwitch.setListenerCheck(checkListener);
        appLockSwitch.setListenerCheck(checkListener);
        nightSwitch.setListenerCheck(checkListener);
    }

    /**
     * Reads four flags from the general config into the switches. onResume calls it between
     * removeCheckListeners and addCheckListeners, so these changes run no handler, and states
     * changed on other screens show up on return.
     */
    private void syncSwitchStates() {
        showProgressSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().showReadProgress);
        autoNightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().autoNightMode);
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().enableAppLock);
    }

    /**
     * Every close, including one started by the finish broadcast, plays the right-slide exit
     * animation. The sub-screens are opened with the left-slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns true at once when a token exists. Otherwise it shows the login prompt and returns
     * false straight away. The dialog's answer is handled later in its listener, and callers never
     * wait for it.
     */
    public boolean ensureLoggedIn() {
        if (!Account.getInstance().hasToken()) {
            String title = getString(R.string.tanks_tip);
            String msg = getString(R.string.app_lock_bind_phone_msg);
            ButtonDialog dialog = new ButtonDialog(this);
            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(
                    R.layout.alert_txt_base, null);
            dialog.setCenterView(view);
            dialog.setTitleText(title);
            // The two Boolean values are passed with the button texts. The listener casts the
            // object it receives to Boolean, so the object must be null or a Boolean.
            Boolean[] state = {false, true};
            int tint = APP.getResources().getColor(
                    R.color.color_font_default_title_dialog);
            // Both hint tints use the same color resource.
            int tint1 = APP.getResources().getColor(
                    R.color.color_font_default_hint_dialog);
            int tint2 = APP.getResources().getColor(
                    R.color.color_font_default_hint_dialog);
            TextView message = view.findViewById(R.id.delete_source_show);
            message.setText(msg);
            dialog.setCompoundChangeListener((v, position, id, object) -> {
                // A null object leaves the dialog open and does nothing. A Boolean dismisses it,
                // and only true goes on to launch login.
                if (object == null) {
                    return;
                }
                dialog.dismiss();
                boolean isLogin = (Boolean) object;
                if (isLogin) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    // This class's onActivityResult acts only on REQUEST_APP_LOCK, so the result
                    // for request code 28672 reaches only the superclass handler.
                    ActivitySettingAbroad.safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, 28672);
                    Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            });
            dialog.setButtonTexts(R.array.alert_cloud_login, state, tint, tint1, tint2);
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: the password-setup request and RESULT_OK. A cancelled setup
        // shows no dialog.
        if (REQUEST_APP_LOCK == requestCode && Activity.RESULT_OK == resultCode) {
            SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.setting_password_restart_tip), R.array.setting_restart, (view, position, id, object) -> {
                // The instanceof check keeps null or non-Boolean objects from being cast. Only
                // true restarts the home screen with isRestart and sets APP.generalConfigFlag.
                if (object instanceof Boolean && ((boolean) object) == true) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("isRestart", true);
                    ActivitySettingAbroad.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                    APP.generalConfigFlag = true;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before initViews, and setupListeners needs the
        // row fields that initViews assigns. The expose event is sent after setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_abroad);

        initViews();
        setupListeners();
        registerFinishReceiver();

        EventTracker.INSTANCE.track("settings_expose", new Object[] {
                "is_normal_expose", true
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when no receiver was stored. Nulling the listener
        // fields then drops this class's references to lambdas that capture the activity.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        finishReceiver = null;
        checkListener = null;
        clickListener = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only message code 1111113 opens the update dialog; every other message is left to the
        // superclass.
        if (msg.what == 1111113) {
            UpdateManager.showUpdateDialog(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detach, sync, reattach: syncing from the config with handlers attached would run
        // tracking and config writes as if the user had tapped each switch.
        removeCheckListeners();
        syncSwitchStates();
        addCheckListeners();
    }

    public final CompoundButton.OnCheckedChangeListener nightModeListener = (button, z) -> {
        trackSwitch("夜间模式", z);
        NightThemeManager.autoNightEnabled = false;
        new ConfigChanger().applyNightMode(z, false, true);
        NightThemeManager.applyNightTheme(this, true);
    };

    /**
     * Writes a fixed trace line to the log and then ignores a null intent. Otherwise it calls
     * startActivity on the given activity. Being static, the listener lambdas call it through the
     * class name.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same wrapper for startActivityForResult, passing the request code through. It is given this
     * activity as a FragmentActivityBase, so ActivityBase must be of that type for the calls to
     * compile.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, i);
    }
}
