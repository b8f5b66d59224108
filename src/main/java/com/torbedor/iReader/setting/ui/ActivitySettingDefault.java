/*
 * Shows the reader's default settings screen and keeps its rows in step with the shared read
 * configuration held by ConfigMgr. onCreate finds the views and creates a ConfigChanger. Each time
 * the screen resumes, syncSettingsToViews copies the configuration into the switches and slide
 * rows and then attaches switchListener, which writes user changes back through configChanger and
 * posts bus events for the reading view. Rows with several choices open a ZYContextMenu through
 * showAliquotMenu, whose callback maps the picked Aliquot id to a setting and then refreshes the
 * sleep and light labels. The eye-protection row instead opens a WelroDorSettings panel, and the
 * overlay permission result is passed back to that panel.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.welrodor.WelroDorSettings;

import app.reader.session.EventTracker;

import java.util.ArrayList;

import observer.ReadSettingObserver;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

import event.EventBusHelper;

public class ActivitySettingDefault extends ActivityBaseSetting implements ListenerDialogEvent {

    public static final String TAG = "ActivitySettingDefault";
    public static final int MODE_DEFAULT = 1;

    public static boolean sInitialized = false;

    public ZYTitleBar titleBar;
    public View menuAnchorView;
    /**
     * Read from the "SetType" intent extra in onCreate, replaced by the saved "tab" value when the
     * activity is recreated, and written back in onSaveInstanceState.
     */
    public int tabIndex;

    public Line_SwitchButton progressPageSwitch;
    public Line_SwitchButton percentProgressSwitch;
    public Line_SlideText sleepSlide;
    public TextView lightText;
    public Line_SlideText welroDorSlide;
    public LinearLayout lightLayout;
    public LinearLayout consumeLayout;
    public Line_SwitchButton pullUpBackSwitch;
    public Line_SwitchButton volumeKeySwitch;
    public Line_SwitchButton simplifiedSwitch;
    public Line_SwitchButton batteryInfoSwitch;
    public ImageView alignRightIcon;
    public ImageView alignJustifiedIcon;

    /**
     * Created in onCreate before initViews, because every listener below writes settings through
     * it.
     */
    public ConfigChanger configChanger;

    /**
     * Set only when the eye-protection row is opened. onActivityResult and syncSettingsToViews use
     * it only when it is not null, and onDestroy clears it.
     */
    public WelroDorSettings screenFilter;

    /**
     * Two-page flag captured at the end of onCreate, so that onFinished can tell whether the user
     * changed it while on this screen.
     */
    public boolean twoPageEnabled;

    /**
     * Routes row taps by comparing the tapped view by identity with the row fields. It only reacts
     * to rows that were given this listener, and in initViews only the sleep and eye-protection
     * rows are given it.
     */
    public ListenerSlideText slideClickListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            if (v == sleepSlide) {
                showAliquotMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == welroDorSlide) {
                BEvent.event("mu050801");
                // Each tap builds a new panel and replaces screenFilter. onActivityResult later
                // calls saveAndNotify on this latest instance.
                screenFilter = WelroDorSettings.create(ActivitySettingDefault.this, new WelroDorSettings.WelroDorCallback() {
                    @Override
                    public void onChanged(boolean result) {
                        // The callback ignores its argument and rereads mWelroDor from the config,
                        // so the row label always shows the stored state rather than what the
                        // panel reported.
                        boolean enabled = ConfigMgr.getInstance().getReadConfig().mWelroDor;
                        welroDorSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), enabled ? APP.getString(R.string.setting_protect_eyes_model_on)
                                : APP.getString(R.string.setting_protect_eyes_model_off));
                        if (enabled) {
                            Util.setContentDesc(welroDorSlide, "eye_protect/on");
                        } else {
                            Util.setContentDesc(welroDorSlide, "eye_protect/off");
                        }
                    }
                });
            } else if (v == progressPageSwitch) {
                showAliquotMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == percentProgressSwitch) {
                showAliquotMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == consumeLayout) {
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.buildUrl(URL.ORDER_SET), false);
                } else {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    safeStartActivity(intent);
                }
            }
        }

        // Logs the call and skips a null intent, then starts the activity through APP rather than
        // through this activity.
        public static void safeStartActivity(Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            APP.startActivity(intent);
        }
    };

    /**
     * Keeps the two progress-style switches mutually exclusive. Turning either one on or off
     * forces the other to the opposite state before the style is saved. For example, unchecking
     * the percent switch checks the page switch, saves ReadProg_Page_Value and posts
     * EventReadShowProgress(1).
     */
    public BoxCheckListener switchListener = new BoxCheckListener() {
        @Override
        public void onStateChanged(View buttonView, boolean isChecked) {
            if (progressPageSwitch == buttonView) {
                // The trace value names the style now chosen: checking the page switch records
                // "pg" and unchecking it records "pt". The percent branch below inverts the test
                // so the two switches report the same codes.
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", !isChecked ? "pt" : "pg");
                // pageMode is 1 only when the page style ends up selected and 0 for the percent
                // style. It is posted so that the reading view can update its progress display.
                int pageMode = 0;
                if (isChecked) {
                    progressPageSwitch.setChecked(true);
                    percentProgressSwitch.setChecked(false);
                    // The style values come from string resources parsed as integers.
                    // syncSettingsToViews compares mCustomReadProgStyle against the same two
                    // parsed values.
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                    pageMode = 1;
                    // 阅读页设置 埋点
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                    Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/on");
                } else {
                    progressPageSwitch.setChecked(false);
                    percentProgressSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                    // 阅读页设置 埋点
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
                    Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/off");
                }
                EventBusHelper.post(new EventReadShowProgress(pageMode));
            } else if (percentProgressSwitch == buttonView) {
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", isChecked ? "pt" : "pg");
                int pageMode = 0;
                if (isChecked) {
                    progressPageSwitch.setChecked(false);
                    percentProgressSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                } else {
                    progressPageSwitch.setChecked(true);
                    percentProgressSwitch.setChecked(false);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                    pageMode = 1;
                }
                EventBusHelper.post(new EventReadShowProgress(pageMode));
            } else if (pullUpBackSwitch == buttonView) {
                configChanger.setPullUpBackEnabled(isChecked);
            } else if (volumeKeySwitch == buttonView) {
                BEvent.event("mu050812", !isChecked ? "0" : "1");
                configChanger.setVolumeKeyEnabled(isChecked);
            } else if (batteryInfoSwitch == buttonView) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_battery_time", !isChecked ? "0" : "1");
                configChanger.setBottomInfoBarShown(isChecked);
            } else if (simplifiedSwitch == buttonView) {
                // The switch is inverted against the language flag: checked stores false.
                // syncSettingsToViews mirrors this by checking the switch when mLanguage is false.
                configChanger.changeLanguage(!isChecked);
            }
        }
    };

    /**
     * Order matters: findReadViews must assign the view fields before the other steps touch them,
     * and bindIndentClicks reads the icons it found.
     */
    private void initViews() {
        findReadViews();
        initWelroDorItem();
        initConsumeAndLightItems();
        bindIndentClicks();
    }

    /**
     * Tints the icons from the stored mIndentLength, then makes each icon post an EventReadRlign
     * with a fixed indent. The indent is not written through configChanger here. The right-align
     * icon sends 2 and the justified icon sends 0.
     */
    private void bindIndentClicks() {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        applyIndentTint(readConfig.mIndentLength);
        alignRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "2");
                Float indent = 2f;
                applyIndentTint(indent);
                EventBusHelper.post(new EventReadRlign(indent));
            }
        });
        alignJustifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "1");
                Float indent = 0f;
                applyIndentTint(indent);
                EventBusHelper.post(new EventReadRlign(indent));
            }
        });
    }

    /**
     * Any positive indent highlights the right-align icon and greys the justified one; zero or
     * less does the reverse. For example, 2f gives the right icon the theme colour, and 0f gives
     * it to the justified icon.
     */
    private void applyIndentTint(Float indent) {
        if (indent > 0) {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
        } else {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
        }
    }

    /**
     * Re-initialises ConfigMgr before reading the skin name, so the theme version is built from
     * freshly loaded general settings.
     */
    private void applyReaderTheme() {
        ConfigMgr.getInstance().init();
        String generalSkin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        APP.mITheme.initVersion(generalSkin);
    }

    /**
     * Maps the stored screen-on time to a label: 0 shows the system label, 5 and 15 show their
     * minute labels, and 12000 shows the always-on label. Any other value leaves the text empty.
     */
    private void updateLightTimeText() {
        int time = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        switch (time) {
        case 0:
            lightText.setText(APP.getString(R.string.Light_Sys));
            break;
        case 5:
            lightText.setText(APP.getString(R.string.Light_5m));
            break;
        case 15:
            lightText.setText(APP.getString(R.string.Light_15m));
            break;
        case 12000:
            lightText.setText(APP.getString(R.string.Light_Continus));
            break;
        default:
            lightText.setText("");
            break;
        }
    }

    /**
     * Called at the end of syncSettingsToViews, so the listener is attached only after every
     * switch holds the configured state.
     */
    private void bindSwitchListeners() {
        progressPageSwitch.setListenerCheck(switchListener);
        percentProgressSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
        volumeKeySwitch.setListenerCheck(switchListener);
        batteryInfoSwitch.setListenerCheck(switchListener);
        simplifiedSwitch.setListenerCheck(switchListener);
    }

    /**
     * Apart from finding the switches, it sets their titles. The simplified/traditional switch is
     * shown only when APP.isTraditionalChinese() is true.
     */
    private void findReadViews() {
        progressPageSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        pullUpBackSwitch = (Line_SwitchButton) findViewById(R.id.setting_enbale_pull_up_back);
        volumeKeySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_sound_key_id);
        simplifiedSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_simplified_complex_key_id);
        simplifiedSwitch.setTitle(R.string.activity_setting_default_simplified_complex);
        simplifiedSwitch.setVisibility(APP.isTraditionalChinese() ? View.VISIBLE : View.GONE);
        batteryInfoSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_bottominfobar_id);
        batteryInfoSwitch.setTitle(R.string.activity_setting_default_show_battery);
        percentProgressSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode_per);
        lightText = (TextView) findViewById(R.id.setting_light_id_content);
        alignRightIcon = (ImageView) findViewById(R.id.iv_align_right);
        alignJustifiedIcon = (ImageView) findViewById(R.id.iv_align_justified);
        percentProgressSwitch.setTitle(R.string.activity_setting_default_show_per);
        volumeKeySwitch.setTitle(R.string.setting_sound_effect);
        progressPageSwitch.setTitle(R.string.activity_setting_default_show_page);
        pullUpBackSwitch.setTitle(R.string.setting_enable_pull_up_back);
    }

    /**
     * Only the two progress switches are detached. The other four keep the listener while onResume
     * resyncs them.
     */
    private void unbindSwitchListeners() {
        progressPageSwitch.setListenerCheck(null);
        percentProgressSwitch.setListenerCheck(null);
    }

    /**
     * The sleep value text comes from IMenu.initSetSleepMode, which is given the row itself.
     */
    private void refreshSleepAndLight() {
        updateLightTimeText();
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
    }

    private void initWelroDorItem() {
        welroDorSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        welroDorSlide.setRightIcon(R.drawable.arrow_next);
        welroDorSlide.setListenerSlideText(slideClickListener);
    }

    /**
     * The auto-purchase row and its divider are hidden in free mode or when orders are hidden. Its
     * content description is still set either way.
     */
    private void initConsumeAndLightItems() {
        SettingGroupLinearLayout linear = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        linear.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightLayout = (LinearLayout) findViewById(R.id.setting_light_id);
        consumeLayout = (LinearLayout) findViewById(R.id.setting_consume_id);
        if (APP.isFreeMode() || APP.isOrderHiddenMode()) {
            consumeLayout.setVisibility(View.GONE);
            findViewById(R.id.setting_consume_id_bottom_divider).setVisibility(View.GONE);
        }
        Util.setContentDesc(consumeLayout, "auto_purchase");
        sleepSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideClickListener);
        consumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a token, the order settings page opens in the online view. Without one, the
                // login screen opens, tagged as launched for auto-purchase.
                if (Account.getInstance().hasToken()) {
                    // 进入自动购买
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.buildUrl(URL.ORDER_SET), false);
                } else {
                    // 去登录
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    safeStartActivity(intent);
                }
            }

            // Same guard as the one in slideClickListener: it logs, ignores a null intent, and
            // starts the activity through APP.
            public static void safeStartActivity(Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                APP.startActivity(intent);
            }
        });
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen-timeout menu opens only when checkWriteSettings() returns true;
                // otherwise the tap does nothing here.
                if (!checkWriteSettings())
                    return;
                showAliquotMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
        });
    }

    /**
     * The slide-out animation is applied after super.finish() so that it replaces the default exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns true at once when an account token exists. Otherwise it shows a prompt dialog and
     * returns false, and any login happens later from the dialog's callback.
     */
    public boolean ensureLoggedIn() {
        if (Account.getInstance().hasToken())
            return true;
        String msg_title = getString(R.string.tanks_tip);
        String msg_content = getString(R.string.app_lock_bind_phone_msg);

        ButtonDialog dialog = new ButtonDialog(this);
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_txt_base, null);
        dialog.setCenterView(view);
        dialog.setTitleText(msg_title);
        // Values attached to the dialog buttons, in the same order as the texts in
        // R.array.alert_cloud_login. Only a button carrying true leads to the login screen.
        Boolean[] val = { false, true };

        int color = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int color1 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);

        ((TextView) view.findViewById(R.id.delete_source_show)).setText(msg_content);
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence title, int index, Object obj) {
                // A null value means the event did not come from a button, so the dialog stays
                // open.
                if (obj == null)
                    return;
                dialog.dismiss();
                boolean value = (Boolean) obj;
                if (value) {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    // Opened for a result with request code 0x7000. onActivityResult below handles
                    // only code 21, so nothing here reacts to the login result.
                    safeStartActivityForResult(ActivitySettingDefault.this, intent, 0x7000);
                    Util.overridePendingTransition(ActivitySettingDefault.this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }

            public static void safeStartActivityForResult(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                fragmentActivityBase.startActivityForResult(intent, requestCode);
            }
        });
        dialog.setButtonTexts(R.array.alert_cloud_login, val, color, color1, color2);
        dialog.show();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the overlay permission request for eye protection
        if (requestCode == 21) {
            // Below Android M the condition is false, so the toast is shown even though overlay
            // permission cannot be checked there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (screenFilter != null) {
                    screenFilter.saveAndNotify();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_default_tab);
        // The intent extra sets the tab first, and a saved state overrides it, so a recreated
        // activity keeps the tab the user was on.
        final Intent intent = getIntent();
        if (intent != null) {
            tabIndex = intent.getIntExtra("SetType", 0);
        }
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab", 0);
        }

        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.activity_setting_default_title);
        titleBar.setTitleTextColor(APP.getColor(R.color.font_black));

        titleBar.setBackgroundColor(APP.getColor(R.color.public_white));
        // Moves the centre title left and down and fixes its height at 56dp converted to pixels.
        // It assumes the title's parent is a LinearLayout, because of the cast.
        LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
        param.setMargins(-120, 50, 0, 0);
        param.height = Util.dipToPixel(APP.getAppContext(), 56);
        titleBar.getmCenterTitleTextView().setLayoutParams(param);
        titleBar.getLeftIconView().setBackgroundResource(0);

        // Must exist before initViews, because the listeners wired there call configChanger as
        // soon as the user interacts.
        configChanger = new ConfigChanger();

        initViews();
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        Util.setContentDesc(titleBar.getTitleView(), "setting_center");
        twoPageEnabled = ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the panel reference so that a late permission result no longer reaches it.
        screenFilter = null;
    }

    /**
     * Dialog event handler: event 2 is ignored. Otherwise msg must be a Boolean, and a true result
     * with the "restore" or "bak" tag starts a restore or backup thread on the backup directory.
     * The backup path also sets readFlag first.
     */
    @Override
    public void onEvent(int what, Object msg, Object tag, int arg) {
        if (what == 2)
            return;
        Boolean ok = (Boolean) msg;
        if (tag == "restore" && ok) {
            new app.backup.BackupRestoreThread(false, PATH.getBackupDir(), (String) tag).start();
        } else if (tag == "bak" && ok) {
            ConfigMgr.getInstance().readFlag = true;
            new app.backup.BackupRestoreThread(true, PATH.getBackupDir(), (String) tag).start();
        }
    }

    @Override
    public void onFinished() {
        // Tracks "horizontal_page" only when the two-page flag differs from the value captured in
        // onCreate, with the new value as its parameter.
        if (twoPageEnabled != ConfigMgr.getInstance().getReadConfig().mEnableTwoPage) {
            EventTracker.INSTANCE.track("horizontal_page",
                    new Object[]{"page_set", Boolean.valueOf(ConfigMgr.getInstance().getReadConfig().mEnableTwoPage)});
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only message 2004 is handled. It re-applies theme and settings, notifies observers, and
        // then starts or stops the screen filter service to match mWelroDor.
        if (msg.what == 2004) {
            // The theme is applied before the view sync, so the views are refreshed after the skin
            // has been reloaded.
            applyReaderTheme();
            syncSettingsToViews();
            ReadSettingObserver.getInstance().onReadConfigChanged();
            ReadSettingObserver.getInstance().onThemeChanged();
            if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                ScreenFilterService.start(this);
            } else {
                ScreenFilterService.stop(this);
            }
        }
    }

    /**
     * Resets the general preferences and the read config to defaults, then reloads the theme and
     * resyncs the views, the same way a 2004 message does.
     */
    private void applyAllSettings() {
        ConfigMgr.getInstance().getGeneralConfig().clearPreferences();
        ConfigMgr.getInstance().getReadConfig().reset();
        applyReaderTheme();
        syncSettingsToViews();
        // The screen filter service follows mWelroDor after the reset: it is started when
        // enabled and stopped otherwise.
        if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            ScreenFilterService.start(this);
        } else {
            ScreenFilterService.stop(this);
        }
    }

    /**
     * Copies every stored setting into its row. The eye-protection label and content description
     * follow mWelroDor. The progress switches are checked only when mCustomReadProgStyle equals
     * the matching parsed resource value, so a style matching neither value leaves both unchecked.
     */
    private void syncSettingsToViews() {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        boolean enabled = readConfig.mWelroDor;
        welroDorSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), enabled ? APP.getString(R.string.setting_protect_eyes_model_on)
                : APP.getString(R.string.setting_protect_eyes_model_off));
        boolean isPageSelected = readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value));
        progressPageSwitch.setChecked(isPageSelected);
        percentProgressSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
        pullUpBackSwitch.setChecked(readConfig.mEnablePullUpBack);

        refreshSleepAndLight();

        // If an eye-protection panel was opened earlier, its switch is refreshed too, so that it
        // matches the current configuration.
        if (screenFilter != null)
            screenFilter.refreshSwitch();

        if (enabled) {
            Util.setContentDesc(welroDorSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(welroDorSlide, "eye_protect/off");
        }

        if (progressPageSwitch.isChecked()) {
            Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/on");
        } else {
            Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/off");
        }

        boolean enableVolumeKey = readConfig.mEnableVolumeKey;
        volumeKeySwitch.setChecked(enableVolumeKey);
        batteryInfoSwitch.setChecked(readConfig.mEnableShowBottomInfobar);
        simplifiedSwitch.setChecked(!readConfig.mLanguage);
        // Binding last means switchListener is attached only after every setChecked above has run.
        bindSwitchListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two progress switches are detached while their state is reloaded, and
        // syncSettingsToViews reattaches all six listeners when it finishes.
        unbindSwitchListeners();
        syncSettingsToViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("tab", tabIndex);
        }
    }

    /**
     * Remembers the tapped row in menuAnchorView so that the menu callback can update that row's
     * content description. The title resource decides which accessibility descriptions the menu
     * receives.
     */
    void showAliquotMenu(final View v, ArrayList<Aliquot> aliquotList, int title) {
        menuAnchorView = v;
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(title);
        try {
            if (title == R.string.setting_title_group_sleep) {
                Util.setContentDesc(menu.centerLayout, "rest_reminder_setting_items");
                Util.setContentDesc(menu.titleLayout, "rest_reminder");
            } else if (title == R.string.setting_title_group_screenClose) {
                Util.setContentDesc(menu.titleLayout, "screen_off_timeout");
                Util.setContentDesc(menu.centerLayout, "screen_off_setting_items");
            }

            // Reaches into the menu's third child to label its first child as the cancel button.
            // Any failure in these description steps is swallowed so that the menu still opens.
            Util.setContentDesc(((ViewGroup) menu.getRootLayout().getChildAt(2)).getChildAt(0), "cancel_button");
        } catch (Exception e) {
        }

        menu.build(aliquotList, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View vv) {
                menu.dismiss();
                final Aliquot aliquot = (Aliquot) vv.getTag();
                // Ids 1 and 2 set the screen direction. Ids 3 to 6 set the page-turn effect. Ids
                // 4097 and 4098 set the progress style. Ids 16 to 19 set the screen-on time, and
                // ids 20 to 23 set the rest reminder. The stored value always comes from
                // mAliquotValue, not from the id.
                switch (aliquot.mAliquotId) {
                // page direction
                case 1:
                case 2:
                    // The event records 1 when the chosen direction value is 0, and 0 for any
                    // other value.
                    BEvent.event("mu050803", aliquot.mAliquotValue == 0 ? 1 : 0);
                    configChanger.setScreenDirection(aliquot.mAliquotValue);
                    break;
                // page turning effect
                case 3:
                case 4:
                case 5:
                case 6:
                    BEvent.event("mu050804", aliquot.mAliquotValue);
                    configChanger.setTurnBookEffect(aliquot.mAliquotValue);
                    // The read mode follows the effect value, not the id: only a value of 3
                    // switches to scroll mode. For example, picking id 5 with value 3 would select
                    // scroll mode and still log read_flip_fg.
                    if (aliquot.mAliquotValue == 3) {
                        configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                    } else {
                        configChanger.setReadMode(Config_Read.ReadMode.Read);
                    }
                    if (3 == aliquot.mAliquotId) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_no", null);
                    } else if (5 == aliquot.mAliquotId) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fg", null);
                    } else if (4 == aliquot.mAliquotId) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fz", null);
                    } else if (6 == aliquot.mAliquotId) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hd", null);
                    }

                    break;
                // reading progress style
                case 4097:
                case 4098:
                    configChanger.setReadProgStyle(aliquot.mAliquotValue);
                    if (aliquot.mAliquotId == 4098) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                    } else if (aliquot.mAliquotId == 4097) {
                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
                    }
                    break;
                // screen close time
                case 19:
                    Util.setContentDesc(menuAnchorView, "screen_close/常亮");
                    // The event codes run from 1 to 4, following ids 16, 17, 18 and 19 in that
                    // order. Here id 19 records 4.
                    BEvent.event("mu050811", 4);
                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                    break;
                case 16:
                    Util.setContentDesc(menuAnchorView, "screen_close/系统");
                    BEvent.event("mu050811", 1);
                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                    break;
                case 17:
                    Util.setContentDesc(menuAnchorView, "screen_close/5分钟");
                    BEvent.event("mu050811", 2);
                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                    break;
                case 18:
                    Util.setContentDesc(menuAnchorView, "screen_close/15分钟");
                    BEvent.event("mu050811", 3);
                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                    break;
                // rest reminder time
                case 20:
                    Util.setContentDesc(menuAnchorView, "sleep_time/45分钟");
                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                    BEvent.event("mu050802", "45");
                    break;
                case 21:
                    Util.setContentDesc(menuAnchorView, "sleep_time/90分钟");
                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                    BEvent.event("mu050802", "90");
                    break;
                case 22:
                    Util.setContentDesc(menuAnchorView, "sleep_time/120分钟");
                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                    BEvent.event("mu050802", "120");
                    break;
                case 23:
                    Util.setContentDesc(menuAnchorView, "sleep_time/关闭");
                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                    BEvent.event("mu050802", "off");
                    break;
                }

                // Runs after every choice, including ids not matched above, so that the sleep and
                // light labels always show the stored values.
                refreshSleepAndLight();
            }
        });
    }
}
