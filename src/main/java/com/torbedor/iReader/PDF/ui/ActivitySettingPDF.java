/*
 * Backs the PDF reader's settings screen: it binds a status-bar switch and three tappable rows to
 * the saved read config, and shows a version row when the PDF plugin reports one. onCreate
 * inflates the layout, records startTime, creates the ConfigChanger, then binds views through
 * initViews and initWelroDorGroup. onResume and every menu pick call refreshItems, which re-reads
 * ConfigMgr's read config into all rows, so edits made through ConfigChanger, the choice menus or
 * the WelroDorSettings dialog show up there. welroDorHelper is shared by the click listener,
 * onActivityResult and onDestroy.
 */
package com.torbedor.iReader.PDF.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.plugin.PluginMeta;

import app.welrodor.WelroDorSettings;

import java.util.ArrayList;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

public class ActivitySettingPDF extends ActivityBaseSetting {
    public ZYTitleBar titleBar;
    /**
     * Wall-clock time of onCreate; finish compares against it to ignore close requests made too
     * soon after opening.
     */
    public long startTime;
    public Line_SlideText lightItem;
    public Line_SlideText versionItem;
    public Line_SlideText sleepItem;
    public Line_SlideText welroDorItem;
    public Line_SwitchButton showStateSwitch;

    /**
     * Created in onCreate before initViews attaches the listeners that write through it.
     */
    public ConfigChanger configChanger;

    /**
     * Null until the protect-eyes row is tapped; each tap replaces it. refreshItems and
     * onActivityResult use it only when it is set, and onDestroy clears it.
     */
    public WelroDorSettings welroDorHelper;

    /**
     * Acts only for showStateSwitch. It writes the system-bar flag and records a full_screen event
     * with 1 or 0.
     */
    public BoxCheckListener showStateListener = new BoxCheckListener() {
        @Override
        public void onStateChanged(View v, boolean isChecked) {
            if (showStateSwitch == v) {
                configChanger.enableShowSysBar(isChecked);
                if (isChecked) {
                    // Turning the system bar on also turns immersive mode off. Turning it off
                    // leaves immersive mode as it was.
                    configChanger.enableShowImmersive(false);
                }
                BEvent.event("full_screen", isChecked ? "1" : "0");
            }
        }
    };

    /**
     * Must run after initViews because refreshItems in onResume needs welroDorItem set.
     * onCreate calls it before the first onResume.
     */
    private void initWelroDorGroup() {
        // The same local is reused to title both the style group and the protect-eyes group.
        SettingGroupLinearLayout group = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        group.setGroupTitle(R.string.read_setting_style);
        group = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        group.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        welroDorItem = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        boolean welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        // Shows on or off text taken from the stored flag. refreshItems and the dialog callback
        // repeat this lookup, so the row always mirrors ConfigMgr.
        welroDorItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(welroDorOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        welroDorItem.setRightIcon(R.drawable.arrow_next);
        welroDorItem.setListenerSlideText(slideClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.pdf_setting);
        startTime = System.currentTimeMillis();
        configChanger = new ConfigChanger();
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.setting);
        initViews();
        initWelroDorGroup();
    }

    /**
     * Dispatches on the identity of the tapped row. Light and sleep open a choice menu; the
     * protect-eyes row opens the WelroDorSettings flow.
     */
    public ListenerSlideText slideClickListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            ArrayList<Aliquot> aliquots = null;
            if (v == lightItem) {
                // checkWriteSettings comes from the base class; when it returns false, no menu
                // opens.
                if (!checkWriteSettings()) return;
                aliquots = IMenu.initAliquotLight();
                showAliquotMenu(v, aliquots, R.string.setting_title_group_screenClose);
            } else if (v == sleepItem) {
                aliquots = IMenu.initAliquotSleep();
                showAliquotMenu(v, aliquots, R.string.setting_title_group_sleep);
            } else if (v == welroDorItem) {
                // A new helper is created on every tap, replacing the previous reference that
                // onActivityResult later uses to save.
                welroDorHelper = WelroDorSettings.create(ActivitySettingPDF.this, new WelroDorSettings.WelroDorCallback() {
                    @Override
                    public void onChanged(boolean isWelroDorOn) {
                        // Re-reads the stored flag instead of using isWelroDorOn, so the row shows
                        // whatever ConfigMgr holds after the change.
                        boolean welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
                        welroDorItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(welroDorOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                    }
                });
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so values changed while it was hidden are shown
        // again.
        refreshItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the overlay permission request
        if (requestCode == 21) {
            // On builds older than M this condition fails, so the toast is shown whatever the user
            // chose.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                // Saving happens only if a helper exists; with welroDorHelper null, a granted
                // permission is not saved here.
                if (welroDorHelper != null) welroDorHelper.saveAndNotify();
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    /**
     * The one place the rows are rebuilt from stored state. It is called from onResume and after
     * each menu pick. welroDorItem, lightItem, sleepItem and showStateSwitch must already be
     * bound.
     */
    public void refreshItems() {
        boolean welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        welroDorItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(welroDorOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        showStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        // The value text comes from IMenu.initSetLightMode, which also receives the row itself;
        // the sleep row works the same way.
        lightItem.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightItem));
        sleepItem.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepItem));
        if (welroDorHelper != null) {
            welroDorHelper.refreshSwitch();
        }
    }

    /**
     * Fills the version row from the PDF plugin's metadata.
     */
    private void loadPluginVersion() {
        try {
            AbsPlugin plugin = PluginFactory.createPlugin("pluginwebdiff_pdf");
            if (plugin instanceof PluginWeb) {
                PluginMeta pdfPluginMeta = ((PluginWeb) plugin).getPluginMeta();
                if (null != pdfPluginMeta) {
                    // versionItem is made visible only here. When the plugin is missing, is not a
                    // PluginWeb or has no meta, its visibility stays as the layout set it.
                    versionItem.setVisibility(View.VISIBLE);
                    versionItem.setTitleAndValue(APP.getString(R.string.about_version), pdfPluginMeta.version);
                }
            }
        } catch (Exception e) {
            // Any failure while creating the plugin is printed, and the version row is left
            // unfilled.
            e.printStackTrace();
        }
    }

    /**
     * Binds the switch and rows and wires their listeners. versionItem gets no listener and must
     * be bound before loadPluginVersion runs at the end.
     */
    public void initViews() {
        showStateSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        showStateSwitch.setTitle(R.string.setting_showState);
        showStateSwitch.setListenerCheck(showStateListener);
        sleepItem = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightItem = (Line_SlideText) findViewById(R.id.setting_light_id);
        versionItem = (Line_SlideText) findViewById(R.id.setting_version_id);
        sleepItem.setRightIcon(R.drawable.arrow_next);
        lightItem.setRightIcon(R.drawable.arrow_next);
        sleepItem.setListenerSlideText(slideClickListener);
        lightItem.setListenerSlideText(slideClickListener);
        loadPluginVersion();
    }

    @Override
    public void finish() {
        // Ignore finish requests within one second of creation
        if (System.currentTimeMillis() - startTime < 1000) return;

        // Example: startTime 10000 and a finish at 10600 give 600 < 1000, so the call returns and
        // the screen stays open; a finish at 11200 closes it.
        super.finish();
        // The slide animation is set right after super.finish, so it replaces the default exit
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the helper so no later callback on this screen reaches it.
        welroDorHelper = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    /**
     * Shows a context menu of the given options; a pick writes its value through configChanger and
     * refreshes the rows.
     */
    private void showAliquotMenu(View view, ArrayList<Aliquot> list, int titleResId) {
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(titleResId);
        menu.build(list, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                // The chosen option's Aliquot travels in the clicked view's tag.
                Aliquot curAliquot = (Aliquot) v.getTag();
                String label = null;
                // 16-19 change the light mode, 20-23 change the sleep time
                switch (curAliquot.mAliquotId) {
                    // 17 and 18 fall through to the 16 and 19 branch, so every id from 16 to 19
                    // ends in setCustomLightUpTime with the option's value.
                    case 17:
                        label = "5";
                    case 18:
                        if (label == null) {
                            label = "15";
                        }
                    case 16:
                    case 19:
                        configChanger.setCustomLightUpTime(curAliquot.mAliquotValue);
                        break;
                    // In the same way, 20 and 21 fall through, so 20 to 23 all set the rest time;
                    // any other id changes nothing.
                    case 20:
                        label = "45";
                    case 21:
                        if (label == null) {
                            label = "90";
                        }
                    case 22:
                    case 23:
                        configChanger.setRestMindTime(curAliquot.mAliquotValue);
                        break;
                    default:
                        break;

                }
                // Runs for every id, so the rows always show stored state after a pick.
                refreshItems();
            }
        });
    }
}
