/*
 * Builds the auto-scroll bottom panel: a speed slider with decrease and increase icons, an exit
 * icon and two page-mode labels, tinted for night mode or the current reading theme. Callers store
 * the range and start value with setSpeedParams, and the label click handler with
 * setAutoScrollListener, before build, because build reads both only once. setListenerAutoScroll
 * may be called at any time, since the TimeOutCallback is looked up on each event. Slider moves
 * flow through speedChangeListener into scrollPosition and onTimeOutSelected, and the exit icon
 * reports onSwitchChanged(true). setAotoScrollText marks the selected page mode and needs the
 * labels that build creates.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxChangeListener;

public class WindowAutoScroll extends WindowBase {

    /**
     * Stores pos even when callback is null, so scrollPosition always holds the latest slider
     * value. onValueChanging does nothing, so the callback gets every intermediate value, not
     * just the one on release.
     */
    public BoxChangeListener speedChangeListener = new BoxChangeListener() {

        @Override
        public void onValueChanged(int min, int max, int pos) {
            scrollPosition = pos;
            if (callback != null) {
                callback.onTimeOutSelected(scrollPosition);
            }
        }

        @Override
        public void onValueChanging(int min, int max, int pos) {
        }
    };
    public OnClickListener stateClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The exit icon always passes true to onSwitchChanged.
            if (callback != null) {
                callback.onSwitchChanged(true);
            }
        }
    };
    /**
     * Background of the panel, colored by applyTheme; like the other view fields it stays null
     * until build finds it in the inflated layout.
     */
    public LinearLayout rootLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView stateIcon;
    public Slider speedSlider;
    public TextView scrollPageView;
    public TextView coverPageView;
    /**
     * Handler shared by both page-mode labels; build attaches it once, so replacing it afterwards
     * does not reach labels that are already built.
     */
    public OnClickListener clickListener;
    /**
     * Slider bounds, copied into the slider only in build; both stay 0 unless setSpeedParams ran
     * first.
     */
    public int maxSpeed;

    public int minSpeed;

    /**
     * Latest speed value: the slider's start position in build, then overwritten on each slider
     * change.
     */
    public int scrollPosition;

    /**
     * Receives speed changes and the exit request; while it is null a speed change only updates
     * scrollPosition and the exit click does nothing.
     */
    public TimeOutCallback callback;

    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 100;

    public WindowAutoScroll(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public WindowAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowAutoScroll(Context context) {
        super(context);
    }

    /**
     * Order matters here: super.build prepares the bottom bar, and the slider gets its range and
     * value before the position listener is attached, so the start value is not echoed to the
     * callback. applyTheme runs last because it tints views found only in the lines above.
     */
    @Override
    public void build(int type) {
        super.build(type);
        enableAnimation();
        ViewGroup group = (ViewGroup)mInflater.inflate(R.layout.pop_auto_scroll, null);
        rootLayout = (LinearLayout)group.findViewById(R.id.auto_scroll_root);
        speedSlider = (Slider)group.findViewById(R.id.run_scroll_speed);
        speedSlider.setValueRange(minSpeed, maxSpeed, false);
        speedSlider.setValue(scrollPosition, false);
        stateIcon = (ImageView)group.findViewById(R.id.run_scroll_state);

        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {

            @Override
            public void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue,
                    int newValue) {
                // Forwards every position change, whether from the user or not, with the stored
                // bounds; speedChangeListener uses only newValue.
                speedChangeListener.onValueChanged(minSpeed, maxSpeed, newValue);
            }
        });
        stateIcon.setOnClickListener(stateClickListener);

        leftIcon = (ImageView)group.findViewById(R.id.bright_left_icon);
        rightIcon = (ImageView)group.findViewById(R.id.bright_right_icon);
        OptionUtils.initSeekBarIcon(leftIcon, rightIcon, speedSlider);
        scrollPageView = (TextView)group.findViewById(R.id.scroll_page);
        coverPageView = (TextView)group.findViewById(R.id.cover_page);
        // Must follow every findViewById above, since it labels views that have to be found
        // already.
        initContentDesc();
        scrollPageView.setOnClickListener(clickListener);
        coverPageView.setOnClickListener(clickListener);
        // addButtom clears the bottom bar first, so this panel replaces any earlier content there.
        addButtom(group);
        applyTheme();
    }

    /** flag 为 1 时选中 scroll_page，为 0 时选中 cover_page */
    public void setAotoScrollText(int flag){
        // Both labels get the 0.7-transparency font color as text color; only the outline differs.
        // The selected label gets a 4 px stroke in md_text_color and the other a 4 px stroke in
        // the faded font color.
        GradientDrawable bg_enable = new GradientDrawable();
        bg_enable.setStroke(4, APP.getColor(R.color.md_text_color));
        GradientDrawable bg_disable = new GradientDrawable();
        bg_disable.setStroke(4, ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        scrollPageView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        coverPageView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        // Any flag other than 1 or 0 changes the text colors only, leaving backgrounds and content
        // descriptions as they were; build must have run, or the label fields are null.
        if(flag == 1) {
            scrollPageView.setBackgroundDrawable(bg_enable);
            coverPageView.setBackgroundDrawable(bg_disable);
            Util.setContentDesc(scrollPageView, "scroll_page/on");
            Util.setContentDesc(coverPageView, "cover_page/off");
        }else if(flag == 0){
            scrollPageView.setBackgroundDrawable(bg_disable);
            coverPageView.setBackgroundDrawable(bg_enable);
            Util.setContentDesc(scrollPageView, "scroll_page/off");
            Util.setContentDesc(coverPageView, "cover_page/on");
        }
    }

    /**
     * Call before build: the handler is read only when build attaches it to the labels.
     */
    public void setAutoScrollListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setListenerAutoScroll(TimeOutCallback callback) {
        this.callback = callback;
    }

    /** 按夜间模式或阅读主题换肤 */
    private void applyTheme() {
        // Night mode uses fixed night colors and leaves the icons untinted; the day branch picks
        // colors by the theme type derived from the render config's background image path.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
        } else {
            RenderConfig rConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
            // Theme types outside 1 to 6 match no case, leaving background and slider colors
            // unchanged while the icons below are still tinted.
            switch (Util.getThemeTypeByPath(rConfig.getBgImagePath())) {
            case 1:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                break;
            case 2:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                break;
            case 3:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                break;
            case 4:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                break;
            case 5:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                break;
            case 6:
                rootLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six));
                speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                break;
            }
            // Each icon gets both a SRC_IN color filter with the full font color and a tint list
            // with the 0.7-transparency font color.
            leftIcon.setColorFilter(rConfig.getFontColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            rightIcon.setColorFilter(rConfig.getFontColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            stateIcon.setColorFilter(rConfig.getFontColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            rightIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            leftIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            stateIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        }
    }

    /**
     * Only stores values; build copies them into the slider, so a call after build does not change
     * the visible range. Example: setSpeedParams(1, 100, 30) followed by build gives a slider from
     * 1 to 100 that starts at 30.
     */
    public void setSpeedParams(int min, int max, int scrollposition) {
        this.minSpeed = min;
        this.maxSpeed = max;
        this.scrollPosition = scrollposition;
    }

    /**
     * Sets accessibility content descriptions; every view must already be found, so it is called
     * from build after the lookups.
     */
    private void initContentDesc(){
        Util.setContentDesc(leftIcon, "decelerate");
        Util.setContentDesc(rightIcon, "accelerate");
        Util.setContentDesc(stateIcon, "exit_button");
        Util.setContentDesc(rootLayout, "auto_paging_ menu_items");
        Util.setContentDesc(speedSlider, "scroll_speed_seekbar");
    }
}
