/*
 * A reading-screen panel for text-to-speech settings. It offers two horizontal voice lists (local
 * and online), a speed slider, a five-option sleep timer with a sliding indicator, and an exit
 * button. setVoiceData must run before build, because build reads the stored mode, voices, speed,
 * timer option and voice arrays to fill the views and adapters; applyTheme then colours everything
 * from the reading background or night mode. Every user choice is forwarded to the
 * StateChangeListener given to setListener. Mode and highlight change only when that listener
 * accepts a source switch. The shared itemClickListener reads the two view tags that
 * VoiceListAdapter puts on each item to tell local voices from online ones.
 */
package com.torbedor.iReader.ui.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TopLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.region.LanguageUtil;
import li.StatisticsTracker;
import com.torbedor.iReader.ui.extension.view.listener.StateChangeListener;

/**
 * TTS 语音设置面板（WindowBase 风格 + 阅读配色）
 */
public class WindowReadTTS extends WindowBase {
    /**
     * Receives every user change. While it is null, voice taps, speed moves, timer changes and
     * exit are not forwarded, and taps on voices do not move the highlight.
     */
    public StateChangeListener ttsController;

    /**
     * Index into localTags of the local voice that gets the top label; -1 means no item is
     * labelled.
     */
    public int localSelection = -1;
    /**
     * Tags are the voice ids placed on each item's view; the label at the same index is the text
     * shown. A list shows as many items as the shorter of its two arrays.
     */
    public String[] localTags;
    public String[] onlineTags;
    public String[] localLabels;
    public String[] onlineLabels;

    public RecyclerView localList;
    public RecyclerView onlineList;
    public VoiceListAdapter localAdapter;
    public VoiceListAdapter onlineAdapter;

    public Slider speedSlider;
    /**
     * Initial slider value within the 1..100 range set in build; stored by setVoiceData.
     */
    public int speed;

    /**
     * Current speech source; applySelection uses it to decide which list shows the highlight.
     */
    public StateChangeListener.SourceType ttsMode;
    /**
     * Voice tags currently chosen for each source; applySelection looks them up with indexOfTag.
     */
    public String localVoice;
    public String onlineVoice;
    /**
     * timeoutMinutes drives the countdown text. timingOption picks the radio button checked after
     * the first layout: 15, 30, 60 or 90 check those buttons, and any other value checks "close".
     */
    public int timeoutMinutes;
    public int timingOption;

    public RadioGroup timingGroup;
    public View timingIndicator;
    public RadioButton radioClose;
    public RadioButton radio15Min;
    public RadioButton radio30Min;
    public RadioButton radio60Min;
    public RadioButton radio90Min;

    public View exitButton;
    public ImageView exitIcon;
    public TextView exitText;
    public View timingLayout;
    public TextView timingCountdown;
    public TextView labelSpeed;
    public TextView speedSlow;
    public TextView speedFast;
    public TextView labelVoiceOnline;
    public TextView labelVoiceOffline;
    public TextView labelTiming;

    /**
     * Round-headed drawables for the timer strip and its indicator, rebuilt by applyTheme and
     * applied to timingLayout and timingIndicator.
     */
    public GradientDrawable layoutBgDrawable;
    public GradientDrawable indicatorDrawable;
    public boolean ready = false;

    /**
     * The colours stay black until applyTheme picks a palette. A theme index with no case, outside
     * night mode, leaves whatever values were set before.
     */
    public int colorPrimary = Color.BLACK;
    public int colorSecondary = Color.BLACK;
    public int colorAccent = Color.BLACK;
    public int colorMuted = Color.BLACK;
    public int colorHighlight = Color.BLACK;
    public int colorLayoutBg = Color.BLACK;
    public int colorIndicator = Color.BLACK;

    /**
     * Shared by the exit button and every voice item. Exit is tested first because its view
     * carries no voice tags. A tap on an already selected item returns early, so tapping the
     * current voice sends no callback. The keyed tag set in onBindViewHolder ("online" or "local")
     * chooses the branch, and the plain tag is the voice id.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == exitButton) {
                if (ttsController != null) {
                    ttsController.onExit();
                }
                return;
            }
            if (v.isSelected()) {
                return;
            }
            Object tag = v.getTag(R.id.tts_online_tag);
            if ("online".equals(tag)) {
                // switchToOnlineMode reads this field to ask the controller for the switch.
                onlineVoice = (String) v.getTag();
                onOnlineVoiceSelected();
            } else if ("local".equals(tag)) {
                String voice = (String) v.getTag();
                applyLocalVoice(voice);
                // When the tapped local voice is the one carrying the top label, the "newTtsLabel"
                // flag is cleared, so buildAdapters no longer adds the label the next time the
                // panel is built. The bounds test keeps -1 or a stale index from reaching the
                // array.
                if (localSelection >= 0
                        && localSelection < localTags.length
                        && localTags[localSelection].equals(v.getTag())) {
                    SPHelperTemp.getInstance().setBoolean("newTtsLabel", false);
                }
            }
        }
    };

    /**
     * True only while checkTimingRadio runs. It lets checks made by code move the indicator
     * without reporting a timeout change or statistics.
     */
    public boolean updatingTiming = false;

    public WindowReadTTS(Context context) {
        super(context);
    }

    public WindowReadTTS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadTTS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Steps must run in this order: adapters are built before applySelection and the scroll that
     * read them, and applyTheme runs last because it touches the views found below and both
     * adapters.
     */
    @Override
    public void build(int w) {
        super.build(w);
        setButtomBackground(R.color.public_white);
        enableAnimation();
        // Inflated with no parent and attached through addButtom near the end.
        ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts, null);

        localList = container.findViewById(R.id.voice_local_list_layout);
        onlineList = container.findViewById(R.id.voice_online_list_layout);

        localList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));
        onlineList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));

        localList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        onlineList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        buildAdapters();
        // Highlights the stored voice of the current mode; the scroll then brings it into view. If
        // the tag is not found, the index is -1 and no scroll happens.
        applySelection(ttsMode);

        // Only the list of the active mode is scrolled.
        if (ttsMode == StateChangeListener.SourceType.local && localAdapter.getSelectedIndex() >= 0) {
            localList.scrollToPosition(localAdapter.getSelectedIndex());
        } else if (ttsMode == StateChangeListener.SourceType.online && onlineAdapter.getSelectedIndex() >= 0) {
            onlineList.scrollToPosition(onlineAdapter.getSelectedIndex());
        }

        speedSlider = container.findViewById(R.id.slider_voice_speed);
        speedSlider.setValueRange(1, 100, false);
        // The listener is attached after this initial value is set, and it ignores changes not
        // made by the user, so only drags report a speed to the controller.
        speedSlider.setValue(speed, false);
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (!fromUser) {
                    return;
                }
                if (ttsController != null) {
                    ttsController.onSpeedChanged(newValue);
                    StatisticsTracker.track(new ClickTTSPanelWindowEvent(String.valueOf(newValue), "speed", String.valueOf(newValue)));
                }
            }
        });

        labelSpeed = container.findViewById(R.id.tv_tts_label_speed);
        speedSlow = container.findViewById(R.id.tv_tts_speed_slow);
        speedFast = container.findViewById(R.id.tv_tts_speed_fast);
        labelVoiceOnline = container.findViewById(R.id.tv_tts_label_voice_online);
        labelVoiceOffline = container.findViewById(R.id.tv_tts_label_voice_offline);
        labelTiming = container.findViewById(R.id.tv_tts_label_timing);
        timingCountdown = container.findViewById(R.id.tv_tts_timing_countdown);
        exitText = container.findViewById(R.id.tv_tts_exit);
        exitIcon = container.findViewById(R.id.iv_tts_exit);
        timingLayout = container.findViewById(R.id.fl_tts_timing_layout);

        timingGroup = container.findViewById(R.id.rg_voice_tts_timing);
        timingIndicator = container.findViewById(R.id.view_tts_timing_bg_indicator);
        radioClose = container.findViewById(R.id.rb_tts_timing_close);
        radio15Min = container.findViewById(R.id.rb_tts_timing_15min);
        radio30Min = container.findViewById(R.id.rb_tts_timing_30min);
        radio60Min = container.findViewById(R.id.rb_tts_timing_60min);
        radio90Min = container.findViewById(R.id.rb_tts_timing_90min);

        // The RadioGroup width is known only after layout, so sizing waits for the first global
        // layout. The listener removes itself at once so it runs a single time. The indicator is
        // one fifth of the group minus dp_4; for example a 500 px group with dp_4 at 8 px gives
        // 100 - 8 = 92 px. checkTimingRadio runs after sizing so the indicator moves to a button
        // whose left edge is already measured.
        timingGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                timingGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int indicatorWidth = (int) (timingGroup.getMeasuredWidth() / 5f - APP.getResources().getDimension(R.dimen.dp_4));
                android.view.ViewGroup.LayoutParams layoutParams = timingIndicator.getLayoutParams();
                layoutParams.width = indicatorWidth;
                timingIndicator.setLayoutParams(layoutParams);
                checkTimingRadio(timingOption);
            }
        });

        // Each checked button moves the indicator and maps to its minutes. An unknown id leaves
        // minutes at 0 without moving anything. A report is sent only when a controller is set and
        // the change did not come from checkTimingRadio.
        timingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int minutes = 0;
                switch (checkedId) {
                    case R.id.rb_tts_timing_close:
                        moveIndicator(radioClose);
                        minutes = 0;
                        break;
                    case R.id.rb_tts_timing_15min:
                        moveIndicator(radio15Min);
                        minutes = 15;
                        break;
                    case R.id.rb_tts_timing_30min:
                        moveIndicator(radio30Min);
                        minutes = 30;
                        break;
                    case R.id.rb_tts_timing_60min:
                        moveIndicator(radio60Min);
                        minutes = 60;
                        break;
                    case R.id.rb_tts_timing_90min:
                        moveIndicator(radio90Min);
                        minutes = 90;
                        break;
                    default:
                        break;
                }
                if (ttsController != null && !updatingTiming) {
                    ttsController.onTimeoutChanged(minutes);
                    BEvent.event("TTS_timing");
                    StatisticsTracker.track(new ClickTTSPanelWindowEvent(String.valueOf(minutes), "time", String.valueOf(minutes)));
                }
            }
        });
        // Shows the countdown for the timeout stored by setVoiceData.
        updateTimingCountdown();

        exitButton = container.findViewById(R.id.tts_exit);
        exitButton.setOnClickListener(itemClickListener);

        // Must come before applyTheme, which returns early while mButtomLayout is null.
        addButtom(container);

        applyTheme(getReadThemeType());
    }

    /**
     * Releases both adapters from their lists. After this applySelection does nothing, because it
     * returns while either adapter is null.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        localList.setAdapter(null);
        onlineList.setAdapter(null);
        onlineAdapter = null;
        localAdapter = null;
    }

    public void setListener(StateChangeListener controller) {
        this.ttsController = controller;
    }

    /**
     * Needs build to have run, since it writes to timingCountdown. It updates only the countdown
     * text, not the checked radio button. The event is sent only for a positive value, so turning
     * the timer off sends nothing.
     */
    public void setTTSTimeout(int minutes) {
        timeoutMinutes = minutes;
        updateTimingCountdown();
        if (minutes > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("val", String.valueOf(minutes));
            BEvent.event("TTS_timing_select", params);
        }
    }

    /**
     * For example, 30 minutes shows "30" followed by the minutes string. Zero or a negative value
     * hides the view and clears its text.
     */
    private void updateTimingCountdown() {
        if (timeoutMinutes > 0) {
            timingCountdown.setVisibility(View.VISIBLE);
            timingCountdown.setText(timeoutMinutes + APP.getString(R.string.tts_voice_timing_min));
        } else {
            timingCountdown.setVisibility(View.GONE);
            timingCountdown.setText("");
        }
    }

    /**
     * The top label goes on localSelection only while the "newTtsLabel" preference is still true
     * (default true); the click handler clears it.
     */
    private void buildAdapters() {
        localAdapter = new VoiceListAdapter(localLabels, localTags, "local");
        if (localSelection != -1 && SPHelperTemp.getInstance().getBoolean("newTtsLabel", true)) {
            localAdapter.setTopLabelPosition(localSelection);
        }
        onlineAdapter = new VoiceListAdapter(onlineLabels, onlineTags, "online");
        localList.setAdapter(localAdapter);
        onlineList.setAdapter(onlineAdapter);
    }

    private void onOnlineVoiceSelected() {
        switchToOnlineMode();
    }

    /**
     * onSourceChanged returns whether the switch was accepted. Only on true do the mode and
     * highlight move to the online list; otherwise the previous highlight stays.
     */
    private void switchToOnlineMode() {
        if (ttsController != null && ttsController.onSourceChanged(StateChangeListener.SourceType.online, onlineVoice)) {
            ttsMode = StateChangeListener.SourceType.online;
            applySelection(ttsMode);
        }
    }

    /**
     * Animates translationX over 300 ms from the indicator's current offset to the target button's
     * left edge in the group, so repeated changes continue from wherever the indicator is.
     */
    private void moveIndicator(RadioButton target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                timingIndicator,
                "translationX",
                timingIndicator.getTranslationX(),
                target.getLeft()
        );
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Only stores state and must come before build, which reads all of it. The arrays are kept as
     * given, not copied.
     */
    public void setVoiceData(StateChangeListener.SourceType mode, String local, String online, int speedValue,
                             int minutes, int timing, String[] localVoices, String[] localNames,
                             String[] onlineVoices, String[] onlineNames) {
        this.ttsMode = mode;
        this.speed = speedValue;
        this.localVoice = local;
        this.onlineVoice = online;
        this.timeoutMinutes = minutes;
        this.timingOption = timing;
        this.localTags = localVoices;
        this.onlineTags = onlineVoices;
        this.localLabels = localNames;
        this.onlineLabels = onlineNames;

        // For any language not starting with "zh-", local labels are replaced by fixed names when
        // there are 6 or 5 local tags, and online labels when there are exactly 4 online tags.
        // Other counts keep the labels passed in.
        if (!LanguageUtil.getLanguage().startsWith("zh-")) {
            if (this.localTags != null) {
                if (this.localTags.length == 6) {
                    this.localLabels = new String[]{"Aimee", "Lina", "Jason", "Ellen", "YueYu", "Alisa"};
                } else if (this.localTags.length == 5) {
                    this.localLabels = new String[]{"Aimee", "Lina", "Jason", "Ellen", "Alisa"};
                }
            }
            if (this.onlineTags != null && this.onlineTags.length == 4) {
                this.onlineLabels = new String[]{"Peter", "Edward", "Joanne", "Kitty"};
            }
        }
    }

    /**
     * Maps 15, 30, 60 and 90 to their buttons and any other value to "close"; for example 45
     * checks "close". RadioGroup.check calls the change listener synchronously, so the flag set
     * around it stops that listener from reporting. Checking the button that is already checked
     * fires no callback.
     */
    private void checkTimingRadio(int option) {
        updatingTiming = true;
        switch (option) {
            case 15:
                timingGroup.check(R.id.rb_tts_timing_15min);
                break;
            case 30:
                timingGroup.check(R.id.rb_tts_timing_30min);
                break;
            case 60:
                timingGroup.check(R.id.rb_tts_timing_60min);
                break;
            case 90:
                timingGroup.check(R.id.rb_tts_timing_90min);
                break;
            default:
                timingGroup.check(R.id.rb_tts_timing_close);
                break;
        }
        updatingTiming = false;
    }

    // Moves the Cantonese voice to the first local slot and marks it for the top label
    private void moveCantoneseFirst() {
        if (LanguageUtil.getLanguage().startsWith("zh-") && this.localLabels != null) {
            for (int index = 0; index < this.localLabels.length; index++) {
                if ("\u7ca4\u8bed".equals(this.localLabels[index])) {
                    String label = this.localLabels[0];
                    this.localLabels[0] = this.localLabels[index];
                    this.localLabels[index] = label;
                    String tag = this.localTags[0];
                    this.localTags[0] = this.localTags[index];
                    this.localTags[index] = tag;
                    this.localSelection = 0;
                }
            }
        }
    }

    /**
     * Derives the theme index from the image path of the current reading background.
     */
    private int getReadThemeType() {
        return Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath());
    }

    /**
     * Night mode overrides the index and uses the night palette. Indexes 1 to 6 each choose a day
     * palette; any other index changes no colour or drawable. Primary, secondary, accent and muted
     * come from one base colour passed through getColorWithTrans with 0.5, 0.7, 0.7 and 0.3.
     * Highlight and indicator use the base colour unchanged.
     */
    public void applyTheme(int typefaceIndex) {
        if (mButtomLayout == null) {
            return;
        }
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_night));
            layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                    APP.getResColor(R.color.color_setting_font_chage_layout_bg_night));
            indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                    APP.getResColor(R.color.color_setting_font_chage_bg_night));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
            colorPrimary = UiUtil.getColorWithTrans(
                    APP.getResColor(R.color.color_setting_secondary_color_night), 0.5f);
            colorSecondary = UiUtil.getColorWithTrans(
                    APP.getResColor(R.color.color_setting_secondary_color_night), 0.7f);
            colorAccent = UiUtil.getColorWithTrans(
                    APP.getResColor(R.color.color_setting_secondary_color_night), 0.7f);
            colorMuted = UiUtil.getColorWithTrans(
                    APP.getResColor(R.color.color_setting_secondary_color_night), 0.3f);
            colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_night);
            colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_night);
            colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_night);
        } else {
            switch (typefaceIndex) {
                case 1:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_one));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_one), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_one), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_one), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_one), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_one);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_one);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_one);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_one));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_one));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_two));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_two), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_two), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_two), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_two), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_two);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_two);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_two);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_two));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_two));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_three));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_three), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_three), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_three), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_three), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_three);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_three);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_three);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_three));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_three));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_four));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_four), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_four), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_four), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_four), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_four);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_four);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_four);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_four));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_four));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_five));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_five), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_five), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_five), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_five), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_five);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_five);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_five);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_five));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_five));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    mButtomLayout.setBackgroundColor(APP.getColor(R.color.color_setting_theme_six));
                    colorPrimary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_six), 0.5f);
                    colorSecondary = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_six), 0.7f);
                    colorAccent = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_six), 0.7f);
                    colorMuted = UiUtil.getColorWithTrans(
                            APP.getResColor(R.color.color_setting_secondary_color_six), 0.3f);
                    colorHighlight = APP.getResColor(R.color.color_setting_secondary_color_six);
                    colorLayoutBg = APP.getResColor(R.color.color_setting_font_chage_layout_bg_six);
                    colorIndicator = APP.getResColor(R.color.color_setting_secondary_color_six);
                    layoutBgDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_layout_bg_six));
                    indicatorDrawable = UiUtil.getRoundHeadShapeDrawable(
                            APP.getResColor(R.color.color_setting_font_chage_bg_six));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
                default:
                    break;
            }
        }

        // Pushes the chosen palette to every view. setColors on each adapter rebinds all items, so
        // existing voice chips take the new fill, stroke and text colours. Each radio button gets
        // a checked-state colour list built from the muted and accent colours.
        labelSpeed.setTextColor(colorPrimary);
        speedSlow.setTextColor(colorSecondary);
        speedFast.setTextColor(colorSecondary);
        labelVoiceOnline.setTextColor(colorPrimary);
        labelVoiceOffline.setTextColor(colorPrimary);
        labelTiming.setTextColor(colorPrimary);
        timingCountdown.setTextColor(colorHighlight);
        exitText.setTextColor(colorHighlight);
        exitIcon.setColorFilter(colorHighlight);
        timingLayout.setBackground(layoutBgDrawable);
        timingIndicator.setBackground(indicatorDrawable);
        onlineAdapter.setColors(colorIndicator, colorSecondary, colorLayoutBg);
        localAdapter.setColors(colorIndicator, colorSecondary, colorLayoutBg);
        radioClose.setTextColor(UiUtil.getCheckedStateColor(colorMuted, colorAccent));
        radio15Min.setTextColor(UiUtil.getCheckedStateColor(colorMuted, colorAccent));
        radio30Min.setTextColor(UiUtil.getCheckedStateColor(colorMuted, colorAccent));
        radio60Min.setTextColor(UiUtil.getCheckedStateColor(colorMuted, colorAccent));
        radio90Min.setTextColor(UiUtil.getCheckedStateColor(colorMuted, colorAccent));
    }

    /**
     * Builds each voice chip in code as a TopLabelTextView. Chips are highlighted through the
     * view's selected state, driven by selectedIndex.
     */
    public class VoiceListAdapter extends RecyclerView.Adapter<BaseRVHolder> {
        /**
         * Horizontal padding of 10 dp on each chip, converted to pixels once per adapter.
         */
        public final int paddingPx = Util.dipToPixel(APP.getAppContext(), 10);
        public int count;
        public String[] labels;
        public String[] tags;
        public int strokeColor = 0;
        public int textColor = 0;
        public int fillColor = 0xCCCCCC;
        public String voiceType;
        /**
         * setTopLabelPosition replaces this list with one index, so at most one chip shows the top
         * label.
         */
        public List<Integer> topLabelPositions = new ArrayList<>();
        public int selectedIndex = -1;

        public VoiceListAdapter(String[] label, String[] tag, String type) {
            labels = label;
            tags = tag;
            if (labels == null) {
                labels = new String[0];
            }
            if (tags == null) {
                tags = new String[0];
            }
            // Taking the shorter length keeps onBindViewHolder inside both arrays; for example 5
            // labels and 6 tags give 5 items. Null arrays were replaced by empty ones above, so
            // the count is then 0.
            count = tags.length > labels.length ? labels.length : tags.length;
            voiceType = type;
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TopLabelTextView item = new TopLabelTextView(getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT, Util.dipToPixel2(APP.getAppContext(), 32));
            item.setPadding(paddingPx, 0, paddingPx, 0);
            // The background is a selected-state drawable built from a plain filled shape and the
            // same shape with a 3-wide stroke in strokeColor.
            item.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(
                    UiUtil.getRoundHeadShapeDrawable(fillColor),
                    UiUtil.getRoundHeadShapeDrawable(fillColor, 3, strokeColor)));
            item.setTextColor(textColor);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(params);
            return BaseRVHolder.create(getContext(), item);
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TopLabelTextView itemView = (TopLabelTextView) holder.itemView;
            itemView.setText(labels[position]);
            // Two tags per item: the plain tag holds the voice id and the keyed tag holds the
            // source name. itemClickListener reads both.
            itemView.setTag(tags[position]);
            itemView.setTag(R.id.tts_online_tag, voiceType);
            // The background and text colour are rebuilt on every bind because setColors may
            // change them after the holder was created.
            itemView.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(
                    UiUtil.getRoundHeadShapeDrawable(fillColor),
                    UiUtil.getRoundHeadShapeDrawable(fillColor, 3, strokeColor)));
            itemView.setTextColor(textColor);
            // Selection is set on every bind, so recycled views never keep an old highlight.
            itemView.setSelected(selectedIndex == position);
            itemView.setShowTopLabel(topLabelPositions.contains(position));
            itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return count;
        }

        public void setColors(int indicatorColor, int labelColor, int bgColor) {
            strokeColor = indicatorColor;
            textColor = labelColor;
            fillColor = bgColor;
            notifyDataSetChanged();
        }

        /**
         * Refreshes only the old and new rows; the range checks skip -1. For example, going from 2
         * to -1 rebinds row 2 alone.
         */
        private void setSelectedIndex(int value) {
            int old = selectedIndex;
            selectedIndex = value;
            if (old >= 0 && old < getItemCount()) {
                notifyItemChanged(old);
            }
            if (selectedIndex >= 0 && selectedIndex < getItemCount()) {
                notifyItemChanged(selectedIndex);
            }
        }

        public void setTopLabelPosition(int index) {
            topLabelPositions.clear();
            topLabelPositions.add(index);
        }

        private int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Linear search over all tags, not limited to count. It returns -1 when nothing matches,
         * which includes a null argument.
         */
        private int indexOfTag(String tag) {
            for (int index = 0; index < tags.length; index++) {
                if (tags[index].equals(tag)) {
                    return index;
                }
            }
            return -1;
        }
    }

    /**
     * Already in local mode, the voice change is sent with onVoiceChanged and applied without
     * waiting for an answer. Otherwise the controller must accept the switch to local, and only
     * then do the mode, voice and highlight change. With no controller, nothing changes.
     */
    private void applyLocalVoice(String tag) {
        if (ttsMode == StateChangeListener.SourceType.local) {
            if (ttsController != null) {
                ttsController.onVoiceChanged(StateChangeListener.SourceType.local, tag);
                localVoice = tag;
                applySelection(StateChangeListener.SourceType.local);
            }
            return;
        }
        if (ttsController != null) {
            if (ttsController.onSourceChanged(StateChangeListener.SourceType.local, tag)) {
                ttsMode = StateChangeListener.SourceType.local;
                localVoice = tag;
                applySelection(StateChangeListener.SourceType.local);
            }
        }
    }

    /**
     * Returns early until both adapters exist. Selecting in one list clears the other, so at most
     * one voice is highlighted across both lists. For online mode a found voice also sends a
     * statistics event with its label; this happens on every call, including the first one from
     * build.
     */
    private void applySelection(StateChangeListener.SourceType mode) {
        if (localAdapter == null || onlineAdapter == null) {
            return;
        }
        if (mode == StateChangeListener.SourceType.local) {
            int index = localAdapter.indexOfTag(localVoice);
            localAdapter.setSelectedIndex(index);
            onlineAdapter.setSelectedIndex(-1);
        } else if (mode == StateChangeListener.SourceType.online) {
            int index = onlineAdapter.indexOfTag(onlineVoice);
            onlineAdapter.setSelectedIndex(index);
            localAdapter.setSelectedIndex(-1);
            if (index >= 0 && index < onlineAdapter.getItemCount()) {
                String voiceType = onlineAdapter.labels[index];
                StatisticsTracker.track(new ClickTTSPanelWindowEvent(voiceType, "type", voiceType));
            }
        }
    }
}
