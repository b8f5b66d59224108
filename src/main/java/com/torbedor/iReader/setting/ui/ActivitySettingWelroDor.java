/*
 * Eye-protection screen with a switch for the screen filter and three sliders for its color
 * temperature, intensity and dim level. It also has a reset-to-default button and an introduction
 * row that opens an online topic page. onCreate sets up the title bar, switch and introduction
 * row, and onPostCreate later wires the sliders and the default button. All three sliders share
 * seekBarListener, which updates labels while dragging. On commit it stores the value, turns the
 * mode on if it was off, refreshes ScreenFilterService and shows the switch as checked.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import app.welrodor.WelroDorSettings;

import java.util.HashMap;

/**
 * 护眼模式
 */

public class ActivitySettingWelroDor extends ActivityBase {
    public Setting_Seekbar colorSeekBar;
    public Setting_Seekbar alphaSeekBar;
    public Setting_Seekbar brightnessSeekBar;
    public Line_SwitchButton welroDorSwitch;
    public ImageView_EX_TH backButton;
    public TextView defaultButton;
    public TitleTextView titleView;
    public LinearLayout introductionLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_protect_eyes_layout);
        initTitleBar();
        initSwitch();
        initIntroduction();
        // This cancel view and the title bar's left button both end in finish, so either one plays
        // the slide-out transition.
        findViewById(com.torbedor.read.R.id.cancel).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // seekBarListener is assigned as a field initializer at construction, so it is already
        // non-null when the sliders receive it here.
        initColorSeekBar();
        initAlphaSeekBar();
        initBrightnessSeekBar();
        initDefaultButton();
    }

    private void initTitleBar() {
        titleView = findViewById(R.id.public_top_text_Id);
        titleView.setText(R.string.setting_protect_eyes_model_text);

        // The right-hand title bar control is hidden because this screen has no action for it.
        findViewById(R.id.public_top_right).setVisibility(View.GONE);
        backButton = findViewById(R.id.public_top_btn_l);
        backButton.setOnClickListener(v -> {
            finish();
        });
    }

    private void initSwitch() {
        welroDorSwitch = findViewById(R.id.setting_protect_eyes_switch);
        welroDorSwitch.setTitle(APP.getString(R.string.setting_protect_eyes_model_text));
        // The initial position comes from the stored mWelroDor flag in the read config.
        welroDorSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mWelroDor);
        welroDorSwitch.setListenerCheck((view, isCheck) -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("tg", isCheck ? "1" : "0");
            params.put("pos", "3");
            BEvent.event("mu05080101", params);
            // Logs tg as 1 or 0 with a fixed pos of 3, then passes the new state to
            // WelroDorSettings.applyWithMiuiCheck. This listener does not write mWelroDor itself.
            WelroDorSettings.applyWithMiuiCheck(isCheck);
        });

    }

    private void initIntroduction() {
        introductionLine = findViewById(R.id.setting_protect_eyes_introduction_line);
        introductionLine.setOnClickListener(view -> {
            Online.startOnlineURL(this, URL.EYESHIELD_TOPIC, false);
        });
    }

    private void initColorSeekBar() {
        colorSeekBar = findViewById(R.id.setting_protect_eyes_color);
        // The progress starts from the stored mWelroDorColor. The same value is written back
        // through changeWelroDorColor on commit.
        colorSeekBar.init(R.string.setting_protect_eyes_color, 3500, 1000,
                ConfigMgr.getInstance().getReadConfig().mWelroDorColor, seekBarListener);
    }

    /**
     * While dragging, the value is shown with a percent sign; unlike the brightness slider,
     * dragging here only updates the label.
     */
    private void initAlphaSeekBar() {
        alphaSeekBar = findViewById(R.id.setting_protect_eyes_alpha);
        alphaSeekBar.init(R.string.setting_protect_eyes_alpha, 100, 1,
                ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity, seekBarListener);
    }

    /**
     * This is the only slider that writes to config on every drag step, so the dim level changes
     * before the value is committed.
     */
    private void initBrightnessSeekBar() {
        brightnessSeekBar = findViewById(R.id.setting_protect_eyes_screenBrightness);
        brightnessSeekBar.init(R.string.setting_protect_eyes_screenBrightness, 80, 0,
                ConfigMgr.getInstance().getReadConfig().mWelroDorDim, seekBarListener);
    }

    private void initDefaultButton() {
        defaultButton = findViewById(R.id.setting_default);
        defaultButton.setText(APP.getString(R.string.eyes_protect_default));
        defaultButton.setOnClickListener(v -> {
            // Config defaults are restored first, and each slider is then moved to the restored
            // value, so the sliders and config agree.
            ConfigMgr.getInstance().getReadConfig().recoveryWelroDorSetting();
            colorSeekBar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorColor);
            alphaSeekBar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity);
            brightnessSeekBar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
            // The filter is refreshed only when the mode is already on; a reset never turns it on,
            // unlike a slider commit.
            if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                ScreenFilterService.updateScreenFilter(ActivitySettingWelroDor.this);
            }
            ConfigMgr.getInstance().getReadConfig().changeWelroDorPop(true);

            BEvent.event("mu05080105");
        });

    }

    public Setting_Seekbar.ProgressListener seekBarListener = new Setting_Seekbar.ProgressListener() {
        @Override
        public void onProgressCommitted(View v, int progress, int totalProgress) {
            // Each slider is matched by reference, and its committed progress is stored through
            // its own change method and logged as a string.
            if (v == colorSeekBar) {
                BEvent.event("mu05080102", String.valueOf(progress));
                ConfigMgr.getInstance().getReadConfig().changeWelroDorColor(progress);
            } else if (v == alphaSeekBar) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDorIntensity(progress);
                BEvent.event("mu05080103", String.valueOf(progress));
            } else if (v == brightnessSeekBar) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
                BEvent.event("mu05080104", String.valueOf(progress));
            }

            // Committing any slider enables the mode if it was off, so adjusting a setting always
            // makes the filter visible.
            if (!ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDor(true);
            }
            // Uses the application context rather than the activity for the filter refresh.
            ScreenFilterService.updateScreenFilter(APP.getAppContext());
            // Shows the switch as on to match the enabling above.
            welroDorSwitch.setChecked(true);
        }

        @Override
        public void onProgressChanging(View v, int progress) {
            if (v == colorSeekBar) {
                // Only the label changes here; for example, progress 4500 is displayed as 4500K
                // until the value is committed.
                colorSeekBar.setValueText(progress + "K");
            } else if (v == alphaSeekBar) {
                alphaSeekBar.setValueText(progress + "%");
            } else if (v == brightnessSeekBar) {
                // Storing dim on each step means the commit callback writes the same value a
                // second time.
                ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
                brightnessSeekBar.setValueText(progress + "%");
            }
        }
    };

}
