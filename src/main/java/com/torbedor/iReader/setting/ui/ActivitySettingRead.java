/*
 * Settings screen for reading controls with four switches: volume-key paging, full-screen next
 * page, the open-book animation and pull-up to go back. onCreate inflates the layout and creates a
 * ConfigChanger. It then finds and titles the views, attaches one shared listener, and sets each
 * switch from the stored config. On a toggle, the listener writes the new value either through
 * configChanger or directly on the general config, logs an event for three of the switches, and
 * refreshes the accessibility description.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

/**
 * 阅读控制设置
 */

public class ActivitySettingRead extends ActivityBase {
    public ZYTitleBar titleBar;
    public Line_SwitchButton volumeKeySwitch;
    public Line_SwitchButton softOpenSwitch;
    public Line_SwitchButton pullUpBackSwitch;
    public Line_SwitchButton fullscreenNextPageSwitch;
    /**
     * Created in onCreate and cleared in onDestroy; the listener writes the volume-key,
     * full-screen and pull-up settings through it.
     */
    public ConfigChanger configChanger;
    /**
     * One instance serves all four switches and tells them apart by reference.
     */
    public BoxCheckListener switchListener;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the push_right animations become the closing transition of
        // this screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_read);

        configChanger = new ConfigChanger();

        // initViews must run first, because the two later steps dereference the switch fields it
        // fills.
        initViews();
        initListeners();
        initSwitchStates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configChanger = null;
    }

    private void initViews() {
        titleBar = findViewById(R.id.setting_read_title);
        volumeKeySwitch = findViewById(R.id.setting_read_sound_key_id);
        fullscreenNextPageSwitch = findViewById(R.id.setting_fullscreen_nextpage_id);
        softOpenSwitch = findViewById(R.id.setting_soft_open_book_effect);
        pullUpBackSwitch = findViewById(R.id.setting_enbale_pull_up_back);

        titleBar.setTitleText(R.string.setting_read_control);
        volumeKeySwitch.setTitle(R.string.setting_sound_effect);
        fullscreenNextPageSwitch.setTitle(R.string.setting_fullscreen_nextpage);
        softOpenSwitch.setTitle(R.string.setting_soft_open_effect);
        pullUpBackSwitch.setTitle(R.string.setting_enable_pull_up_back);

    }

    private void initListeners() {
        switchListener = new BoxCheckListener() {
            @Override
            public void onStateChanged(View v, boolean isChecked) {
                if (volumeKeySwitch == v) {
                    BEvent.event("mu050812", isChecked ? "1" : "0");
                    configChanger.setVolumeKeyEnabled(isChecked);
                } else if (v == softOpenSwitch) {
                    // The stored flag is the inverse of the switch: a checked switch means the
                    // animation is shown, so disableAnimation is written as false.
                    ConfigMgr.getInstance().getGeneralConfig().setDisableAnimation(!isChecked);
                    BEvent.event("mu0502", isChecked ? "1" : "0");
                } else if (fullscreenNextPageSwitch == v) {
                    BEvent.event("mu050813", isChecked ? "1" : "0");
                    configChanger.setFullScreenNextPage(isChecked);
                } else if (pullUpBackSwitch == v) {
                    // This is the only switch that logs no event when toggled.
                    configChanger.setPullUpBackEnabled(isChecked);
                }
                // Called for every switch, but updateContentDesc has no branch for
                // pullUpBackSwitch, so that switch keeps its description.
                updateContentDesc(v, isChecked);
            }
        };
        volumeKeySwitch.setListenerCheck(switchListener);
        fullscreenNextPageSwitch.setListenerCheck(switchListener);
        softOpenSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
    }

    private void initSwitchStates() {
        // Negated because the general config stores the disabling flag, while the switch shows the
        // enabled state.
        boolean isSoftOpenBook = !ConfigMgr.getInstance().getGeneralConfig().disableAnimation;
        softOpenSwitch.setChecked(isSoftOpenBook);
        updateContentDesc(softOpenSwitch, isSoftOpenBook);

        boolean isVolumeKeyEnabled = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;
        volumeKeySwitch.setChecked(isVolumeKeyEnabled);
        updateContentDesc(volumeKeySwitch, isVolumeKeyEnabled);

        boolean isEnableFullScreenNextPage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        fullscreenNextPageSwitch.setChecked(isEnableFullScreenNextPage);
        updateContentDesc(fullscreenNextPageSwitch, isEnableFullScreenNextPage);
        // Like the listener, this sets no content description for the pull-up switch.
        pullUpBackSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name each time the activity returns to the foreground, not only when
        // it is first created.
        BEvent.gaSendScreen("ActivitySettingRead");
    }


    /**
     * Builds a description of the form name/on or name/off, for example volume_key_navigation/on
     * when checked. Only the volume, full-screen and open-book switches are handled; any other
     * view is left unchanged.
     */
    private void updateContentDesc(View v, boolean isChecked) {
        if (volumeKeySwitch == v) {
            if (isChecked) {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/on");
            } else {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/off");
            }
        } else if (fullscreenNextPageSwitch == v) {
            if (isChecked) {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/on");
            } else {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/off");
            }
        } else if (v == softOpenSwitch) {
            if (isChecked) {
                Util.setContentDesc(softOpenSwitch, "soft_open_book_effect/on");
            } else {
                Util.setContentDesc(softOpenSwitch, "soft_open_book_effect/off");
            }
        }
    }
}
