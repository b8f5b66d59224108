/*
 * Shows the shake-gesture settings screen and saves each change straight back to the general
 * config. initViews reads the config once to set three switches and the sort-mode row, then
 * bindListeners attaches the shared listeners, so it must run second because those listeners
 * compare against the view fields initViews assigns. The switches limit each other: turning on
 * open-book unchecks the other two, turning on sort or recover unchecks open-book, and recover
 * also checks sort. A clickable span in the about text opens a web feedback page for "zh-" locales
 * and the in-app feedback screen otherwise.
 */
package com.torbedor.iReader.lab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

import app.region.LanguageUtil;

import util.ClickableTextHelper;

/**
 * 实验室 设置 摇一摇相关功能
 */
public class ActivityIReaderLab extends ActivityBase {
  
    public SettingGroupLinearLayout titleGroup;
    
    public Line_SwitchButton openBookSwitch;
    public Line_SwitchButton sortBookSwitch;
    public Line_SwitchButton recoverBookSwitch;
    public Line_SlideText recoverModeSlider;
    
    public TextView aboutLabel;
    public TextView aboutTipLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_abroad_lab_layout);
        // The fields set here are read by the listeners attached next, so this order must stay.
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
        // Slides the screen out to the right, the reverse of the push-left animation used when
        // feedback is opened from here.
        Util.overridePendingTransition(ActivityIReaderLab.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view under the class name each time the screen returns to the
        // foreground.
        BEvent.gaSendScreen("ActivityIReaderLab");
    }
    
    private void initViews() {
        ZYTitleBar mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
        mTitleBar.setTitleText(R.string.settings_lab);

        openBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_open_book);
        sortBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_sort_book);
        recoverBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_recover_book);
        recoverModeSlider = (Line_SlideText) findViewById(R.id.setting_shake_recover_mode);

        titleGroup = (SettingGroupLinearLayout) this.findViewById(R.id.group_title_id_style);
        aboutLabel = (TextView) this.findViewById(R.id.setting_lab_about);
        aboutTipLabel = (TextView) this.findViewById(R.id.setting_lab_about_tip);
        titleGroup.setGroupTitle(R.string.settings_shake_title);

        // The config is read once here only to set the initial UI; later changes are written
        // through the listeners.
        Config_General config = ConfigMgr.getInstance().getGeneralConfig();

        openBookSwitch.setTitleAndDesc(R.string.settings_shake_open_book, R.string.settings_shake_open_book_tip, true);
        sortBookSwitch.setTitleAndDesc(R.string.settings_shake_sort_book, R.string.settings_shake_sort_book_tip, true);
        recoverBookSwitch.setTitleAndDesc(R.string.settings_shake_recover_sort_book, R.string.settings_shake_recover_sort_book_tip, true);

        openBookSwitch.setChecked(config.shakeOpenBook);
        // Keeps each switch's content description in line with its starting state; switchListener
        // updates it on later changes.
        updateContentDesc(openBookSwitch, config.shakeOpenBook);

        sortBookSwitch.setChecked(config.shakeSortBook);
        updateContentDesc(sortBookSwitch, config.shakeSortBook);

        recoverBookSwitch.setChecked(config.shakeRecoverBook);
        updateContentDesc(recoverBookSwitch, config.shakeRecoverBook);

        ClickableTextHelper.ClickableColorSpan listener = new ClickableTextHelper.ClickableColorSpan(getResources().getColor(R.color.md_text_color), getResources().getColor(R.color.md_text_color), getResources().getColor(R.color.search_harf_transparent_bg)) {
            @Override
            public void onSpanClick() {
                // Chooses the feedback route by locale prefix: "zh-CN" opens the web feedback URL,
                // while "en-US" starts ActivityFeedBack with a push-left transition.
                if (LanguageUtil.getLanguage().startsWith("zh-")) {
                    Online.openUrl(URL.getFeedbackUrl(), -1, "", false);
                } else {
                    Intent intent = new Intent(ActivityIReaderLab.this, ActivityFeedBack.class);
                    startActivity(intent);
                    Util.overridePendingTransition(ActivityIReaderLab.this, R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        };

        // Builds the about tip from a head and a tail string resource, with the span above
        // attached.
        ClickableTextHelper.appendClickable(aboutTipLabel, this, R.string.settings_ireader_lab_about_content_head, R.string.settings_ireader_lab_about_content_tail, listener);
        
        // Modes 1 to 3 each map to a label and send an analytics event every time this screen is
        // built; any other value, 0 included, shows the generic mode prompt and sends no event.
        int mode = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        int strId = 0;
        switch (mode) {
            case 1:
                strId = R.string.settings_shake_sort_book_mode_color;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_1", null);
                break;
            case 2:
                strId = R.string.settings_shake_sort_book_mode_type;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_2", null);
                break;
            case 3:
                strId = R.string.settings_shake_sort_book_mode_time;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_3", null);
                break;
            default:
                strId = R.string.dialog_shake_sort_book_mode;
        }
        
        recoverModeSlider.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode), APP.getString(strId));
    }

    private void bindListeners() {
        
        // All three switches share one listener, which tells them apart by view identity.
        openBookSwitch.setListenerCheck(switchListener);
        sortBookSwitch.setListenerCheck(switchListener);
        recoverBookSwitch.setListenerCheck(switchListener);
        
        recoverModeSlider.setListenerSlideText(recoverModeListener);
       
    }
    
    /**
     * Opens a context menu of sort modes. The chosen row's tag holds an Aliquot whose value is
     * saved as the sort mode and whose content becomes the row's displayed value.
     */
    public ListenerSlideText recoverModeListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            if (recoverModeSlider == v) {
                final ZYContextMenu menu = new ZYContextMenu(ActivityIReaderLab.this);
                menu.setTitle(R.string.settings_shake_sort_book_mode);
                menu.build(IMenu.initAliquotLabSortMode(), 19, new ListenerSlideText() {
                    
                    @Override
                    public void onSlideClick(View v) {
                        // Closes the menu before the choice is saved and shown.
                        menu.dismiss();
                        Aliquot aliquot = (Aliquot) v.getTag();
                        // Stored here and read back by initViews the next time the screen is
                        // built.
                        ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(aliquot.mAliquotValue);
                        recoverModeSlider.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode), aliquot.mContent);
                    }
                });
                menu.show();
            }
        }
    };

    public BoxCheckListener switchListener = new BoxCheckListener() {
        @Override
        public void onStateChanged(View v, boolean isOn) {
            if (openBookSwitch == v) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isOn);
                // The no-tip flag is set on every change to this switch, whether it turns on or
                // off.
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
                //摇一摇开启
                if (isOn) {
                    sortBookSwitch.setChecked(false);
                    recoverBookSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_1", null);
                    // While open-book is on, the inherited shake detector is registered with this
                    // activity; switching it off unregisters it.
                    mShakeDetector.register(ActivityIReaderLab.this);
                } else {
                    mShakeDetector.unregister();
                }
                
            } else if (sortBookSwitch == v) {
                if (isOn) {
                    openBookSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_2", null);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(isOn);
            } else if (recoverBookSwitch == v) {
                if (isOn) {
                    // Recover needs sort on and open-book off, so both are forced into that state
                    // before recover is saved.
                    openBookSwitch.setChecked(false);
                    sortBookSwitch.setChecked(true);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isOn);
            }

            // Refreshes the on/off description of whichever switch fired.
            updateContentDesc(v, isOn);
        }
    };

    /**
     * Gives each of the three switches a "name/on" or "name/off" description; any other view is
     * ignored.
     */
    private void updateContentDesc(View v, boolean isOn) {
        if (openBookSwitch == v) {
            if (isOn) {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/on");
            } else {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/off");
            }
        } else if (sortBookSwitch == v) {
            if (isOn) {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/on");
            } else {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/off");
            }
        } else if (recoverBookSwitch == v) {
            if (isOn) {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/on");
            } else {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/off");
            }
        }
    }
}
