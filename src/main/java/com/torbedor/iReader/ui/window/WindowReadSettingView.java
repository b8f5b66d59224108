/*
 * Builds a three-page reading-settings panel: background themes and brightness, font size and
 * layout style, and auto page-turn with screen orientation. The host must first create each page
 * object through createBrightnessTab, createFontTab and createAutoPageTab and feed it state (style
 * maps, selected paths, brightness range, font size, callbacks), because getViewpagerViews then
 * calls each page's createView, which reads that state once to build its views. Most user actions
 * leave through the listeners and callbacks the host supplied. Auto-turn and screen direction are
 * the exceptions: they write the read config directly. The outer fields hold the style maps and
 * selected paths that the inner pages read, and the base window's viewPager is switched to the
 * middle page once the first layout pass has happened.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import app.reader.callback.StateCallback;

import fk.BookReader;

import event.StyleChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.region.LanguageUtil;

import theme.ReadTheme;
import theme.StyleItem;
import theme.ThemeManager;

import util.StringUtil;

/** 阅读设置tab菜单 */
public class WindowReadSettingView extends BaseReadTabWindow
{
    /**
     * Path of the layout style currently in use. FontTab.createView compares each style's path
     * against it to mark one as selected. It is set from the third argument of setPaths.
     */
    public String storyStylePath;
    public BrightnessTab brightnessTab;
    public FontTab fontTab;
    public AutoPageTab autoPageTab;
    /**
     * Positions in the list built by getTabsResource: indices 0 to 2 are the normal icons and 3 to
     * 5 their selected forms, in the same light, font, style order.
     */
    public static final int TAB_ICON_LIGHT = 0;
    public static final int TAB_ICON_FONT = 1;
    public static final int TAB_ICON_STYLE = 2;
    public static final int TAB_ICON_LIGHT_SELECT = 3;
    public static final int TAB_ICON_FONT_SELECT = 4;
    public static final int TAB_ICON_STYLE_SELECT = 5;
    /**
     * Styles listed by FontTab, taken from the second argument of setStyleMaps. It must be set
     * before FontTab.createView, or the style row stays empty.
     */
    public Map<String, StyleItem> readStyles;
    /**
     * Background themes listed by BrightnessTab, taken from the first argument of setStyleMaps.
     * When it is null, the theme row is empty and the info text gets no click handler.
     */
    public Map<String, StyleItem> brightThemes;
    /**
     * Map searched by FontTab.findStyleByPath, taken from the third argument of setStyleMaps.
     */
    public Map<String, StyleItem> themeLookup;
    /**
     * Holds the second argument of setPaths.
     */
    public String secondaryKey;
    /**
     * Path of the selected background theme, compared against each theme in
     * BrightnessTab.createView. It is set by setPaths or by BrightnessTab.setThemePath.
     */
    public String selectedThemePath;
    public List<Integer> tabIcons;
    public List<Integer> extraTabs;
    public BookReader reader;
    public boolean scrollToBrightPage = true;

    /**
     * The reader is kept so AutoPageTab can check isValid before allowing orientation changes, and
     * FontTab can limit analytics events to books with a positive id.
     */
    public WindowReadSettingView(Context context, BookReader reader)
    {
        super(context);
        this.reader = reader;
    }

    /**
     * Builds a new list on every call and replaces tabIcons. The order must match the TAB_ICON_*
     * constants: three plain icons, then the same three selected.
     */
    @Override
    public List<Integer> getTabsResource() {

        tabIcons = new ArrayList<>();
        tabIcons.add(R.drawable.icon_setting_tab_light);
        tabIcons.add(R.drawable.icon_setting_tab_font);
        tabIcons.add(R.drawable.icon_setting_tab_style);
        tabIcons.add(R.drawable.icon_setting_tab_light_select);
        tabIcons.add(R.drawable.icon_setting_tab_font_select);
        tabIcons.add(R.drawable.icon_setting_tab_style_select);
        return tabIcons;
    }

    /**
     * No extra tabs; an empty list is returned and kept in extraTabs.
     */
    @Override
    public List<Integer> getTabResource() {

        extraTabs = new ArrayList<>();
        return extraTabs;
    }

    /**
     * All three page objects must already exist, or this throws a NullPointerException. Views are
     * created font first, but they are placed brightness, font, auto, so the font page sits at
     * pager index 1.
     */
    @Override
    public List<View> getViewpagerViews() {

        View view0 = fontTab.createView();
        View view1 = brightnessTab.createView();
        View view2 = autoPageTab.createView();

        List<View> views = new ArrayList<>();
        views.add(view1);
        views.add(view0);
        views.add(view2);

        return views;
    }

    /**
     * Selecting the page is deferred until the next global layout, when the pager has its pages.
     * The listener removes itself, so it runs once per show. Resetting auto-turn unchecks the box;
     * if it was checked, this fires the checked-change handler and persists auto-turn as off.
     * Margins are recomputed because orientation may have changed since the last show.
     */
    @Override
    public void onShow() {
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.setCurrentItem(1, false);
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        autoPageTab.resetChecked();
        fontTab.updateMargins();
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Page holding the brightness slider, the system-brightness switch on the left icon, and a
     * horizontal row of background themes.
     */
    public class BrightnessTab
    {
        /**
         * Passed with each style change so the receiver can tell this page's change from the font
         * page's, which uses 2.
         */
        public static final int TAB_INDEX = 1;
        public StyleChangeListener brightCallback;
        public ListenerBright brightListener;
        /**
         * The four brightness values and the switch come only from setBrightState. Minimum and
         * maximum bound the slider, and current sets its start value.
         */
        public int currentBright;
        public int maxBright;
        public int extraBright;
        public int minBright;
        /**
         * Position, within themeContainer, of the selected theme.
         */
        public int selectedIndex;
        public ImageView moreButton;
        public ImageView brightLeftIcon;
        public ImageView brightRightIcon;
        public Slider brightSlider;
        public LinearLayout themeContainer;
        public boolean systemBright;
        /**
         * The StyleItem is read from the clicked view's tag, set in createView on either a theme
         * wrapper or moreButton. The highlight is updated before the callback is notified.
         */
        public View.OnClickListener themeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyleItem style = (StyleItem) v.getTag();
                refreshThemeSelection(style);
                if (brightCallback != null) {
                    brightCallback.onStyleChanged(style, TAB_INDEX);
                }
            }
        };
        /**
         * Flips the local flag, reports it, then updates the icon and slider. brightListener is
         * used without a null check here, so setBrightListener must have been called.
         */
        public View.OnClickListener systemSwitchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemBright = !systemBright;
                brightListener.onSwitchSys(systemBright);
                updateSystemBright(systemBright);
            }
        };
        /**
         * Changes made in code are ignored. Only user drags update currentBright and reach
         * brightListener.
         */
        public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider controller, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (!fromUser) {
                    return;
                }
                currentBright = newValue;
                if (brightListener != null) {
                    brightListener.onChangeBright(currentBright);
                }
            }
        };

        /**
         * Inflates the page and wires the slider and theme row. setBrightState, setThemePath or
         * setPaths, and setStyleMaps must come first, because their values are read only here.
         */
        public View createView() {

            ViewGroup mainView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_light, null);
            moreButton = (ImageView) mainView.findViewById(R.id.read_Theme_more);
            themeContainer = (LinearLayout) mainView.findViewById(R.id.read_Theme);
            brightSlider = (Slider) mainView.findViewById(R.id.read_bright_adjust_group_id);
            brightLeftIcon = (ImageView) mainView.findViewById(R.id.bright_left_icon);
            brightRightIcon = (ImageView) mainView.findViewById(R.id.bright_right_icon);
            View extraTextView = mainView.findViewById(R.id.tv_read_more_info);

            // The starting icon and slider-enabled state come from the read config's
            // auto-brightness flag. While auto-brightness is on, the slider cannot be dragged.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            // Range and start value come straight from setBrightState, so both must be set before
            // this point.
            brightSlider.setValueRange(minBright, maxBright);
            brightSlider.setValue(currentBright, false);
            brightSlider.setOnPositionChangeListener(brightChangeListener);
            brightLeftIcon.setOnClickListener(systemSwitchListener);
            themeContainer.setOrientation(LinearLayout.HORIZONTAL);
            // One LayoutParams instance with 10dp side margins is shared by every theme item in
            // the row.
            LinearLayout.LayoutParams themeButtonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            themeButtonLayout.gravity = Gravity.CENTER_VERTICAL;
            Context context = getContext();
            themeButtonLayout.leftMargin = themeButtonLayout.rightMargin = Util.dipToPixel(context, 10);

            if (brightThemes != null) {
                int index = 0;
                // Items appear in the map's iteration order.
                for (Map.Entry<String, StyleItem> entry : brightThemes.entrySet()) {
                    StyleItem style = entry.getValue();
                    LOG.I("LOG", "summary:" + style.summary + " " + style.path);
                    // Entries with an empty path are skipped after this test and add nothing to
                    // the row.
                    boolean isSelected = style.path.equals(selectedThemePath);
                    if (TextUtils.isEmpty(style.path)) {
                        continue;
                    }
                    if (style.path.startsWith("theme_user")) { // user custom theme, show "..." button
                        // Only one moreButton exists, so if several user themes are present, the
                        // last one visited owns its tag and selection state.
                        moreButton.setTag(style);
                        moreButton.setSelected(isSelected);
                        moreButton.setBackgroundResource(isSelected ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
                        moreButton.setOnClickListener(themeClickListener);
                        if (isSelected) {
                            Util.setContentDesc(moreButton, "bgcolor_" + index);
                        } else {
                            Util.setContentDesc(moreButton, "bgcolor_" + index);
                        }
                        continue;
                    }
                    // system theme, show normal style
                    ImageViewStyle styleImage = new ImageViewStyle(context);
                    ReadTheme originalTheme = ReadTheme.forPath(style.path);
                    Drawable themeDrawable = null;
                    Bitmap themeBitmap = null;
                    // Image lookup order: the style's cached key first, then the theme's
                    // background image when useBgImage is set, otherwise a solid bgColor. For
                    // example, an empty key with useBgImage false gives ColorDrawable(bgColor).
                    if (!StringUtil.isNullString(style.key)) {
                        themeBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), style.key);
                    }
                    if (themeBitmap == null) {
                        if (!originalTheme.useBgImage) {
                            themeDrawable = new ColorDrawable(originalTheme.bgColor);
                        } else {
                            themeBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), originalTheme.bgImagePath);
                            if (themeBitmap == null) {
                                themeDrawable = new ColorDrawable(originalTheme.bgColor);
                            }
                        }
                    }
                    // Any bitmap found wins over the colour fallback.
                    if (themeBitmap != null) {
                        themeDrawable = new BitmapDrawable(themeBitmap);
                    }
                    styleImage.setDrawable(themeDrawable);
                    styleImage.setStyleSelected(isSelected);
                    // index only advances for items actually added, so selectedIndex equals the
                    // child position. The label is built after the increment, so the first added
                    // theme gets index 0 and the description bgcolor_1.
                    if (isSelected) {
                        selectedIndex = index;
                    }
                    index++;
                    if (isSelected) {
                        Util.setContentDesc(styleImage, "bgcolor_" + index);
                    } else {
                        Util.setContentDesc(styleImage, "bgcolor_" + index);
                    }
                    ReadTheme themeOption = ReadTheme.forPath(style.path);
                    // The preview draws with the app theme's subject colour plus the theme's own
                    // previewColor and previewLabel.
                    styleImage.setPreview(APP.mITheme.loadColor(R.color.color_font_Subject_Selector), themeOption.previewColor, themeOption.previewLabel);

                    // Each 50dp square image sits inside a wrapper that carries the tag and click
                    // handler. refreshThemeSelection depends on this layout: the wrapper is the
                    // container's child, and the image is the wrapper's child 0.
                    LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));
                    imageLayout.gravity = Gravity.CENTER;
                    LinearLayout itemWrapper = new LinearLayout(context);
                    itemWrapper.addView(styleImage, imageLayout);
                    itemWrapper.setTag(style);
                    itemWrapper.setOnClickListener(themeClickListener);
                    themeContainer.addView(itemWrapper, themeButtonLayout);
                }
                extraTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (APP.getCurrActivity() != null) {
                            // Opens the display manager for result with request code 17, passing
                            // the current requested orientation so that screen can keep it, with
                            // no transition animation.
                            Intent intent = new Intent(APP.getCurrActivity(), DisplayManagerActivity.class);
                            intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
                            APP.getCurrActivity().startActivityForResult(intent, 17);
                            Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                        }
                    }
                });
            }
            Util.setContentDesc(extraTextView, "show_info");
            Util.setContentDesc(brightSlider, "read_bright_seekbar");
            Util.setContentDesc(brightRightIcon, "enhance_lightness_button");
            Util.setContentDesc(moreButton, "more_color_settings");
            return mainView;
        }

        /**
         * Must be called before createView; later calls do not touch an existing slider.
         */
        public void setBrightState(int maxValue, int minValue, int currentValue, int extraValue, boolean switchOn) {
            this.maxBright = maxValue;
            this.currentBright = currentValue;
            this.extraBright = extraValue;
            this.minBright = minValue;
            this.systemBright = switchOn;
        }

        public void setBrightCallback(StyleChangeListener callback) {
            this.brightCallback = callback;
        }

        /**
         * change theme selection
         *
         * @param style target style
         */
        private void refreshThemeSelection(StyleItem style) {
            // A null style is ignored. Every wrapper's path is compared and only matching ones are
            // drawn selected. moreButton follows whether the target path is a user theme,
            // independent of the loop.
            if (style == null) return;
            int childCount = themeContainer == null ? 0 : themeContainer.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                LinearLayout itemWrapper = (LinearLayout) themeContainer.getChildAt(i);
                StyleItem childStyle = (StyleItem) itemWrapper.getTag();
                ImageViewStyle themeImage = (ImageViewStyle) itemWrapper.getChildAt(0);
                boolean isSelected = style.path.equals(childStyle.path);
                themeImage.setStyleSelected(isSelected);
                if (isSelected) {
                    Util.setContentDesc(themeImage, "bgcolor_" + i);
                } else {
                    Util.setContentDesc(themeImage, "bgcolor_" + i);
                }
                if (isSelected) {
                    selectedIndex = i;
                }
                // postInvalidate asks for a redraw so the new selection frame shows.
                themeImage.postInvalidate();
            }
            moreButton.setSelected(style.path.startsWith("theme_user"));
            moreButton.setBackgroundResource(style.path.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
        }

        /**
         * Only affects the next createView; an existing row is not refreshed.
         */
        public void setThemePath(String path) {
            selectedThemePath = path;
        }

        public void setBrightListener(ListenerBright listener) {
            this.brightListener = listener;
        }

        /**
         * Turning system brightness on disables the slider. The hint toast shows only once,
         * tracked by the is_sys_bright_tip flag in SPHelperTemp.
         */
        public void updateSystemBright(boolean switchOn) {
            if (switchOn) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                brightSlider.setEnabled(false);
                if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                brightSlider.setEnabled(true);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
            }
        }
    }

    /**
     * Must run before getViewpagerViews, which reads brightnessTab.
     */
    public BrightnessTab createBrightnessTab()
    {
        brightnessTab = new BrightnessTab();
        return brightnessTab;
    }

    public AutoPageTab createAutoPageTab()
    {
        autoPageTab = new AutoPageTab();
        return autoPageTab;
    }

    /**
     * Page with the auto page-turn switch, the landscape/portrait switch and the page-turn mode
     * row.
     */
    public class AutoPageTab
    {
        /**
         * Called when auto-turn is switched on and when the read mode row is clicked, with no null
         * check, so it must be set before those events.
         */
        public View.OnClickListener autoClickListener;
        public CheckBox autoTurnCheck;
        /**
         * Called after the screen orientation has been changed.
         */
        public View.OnClickListener screenClickListener;

        public View createView()
        {
            ViewGroup mainView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_auto, null);
            final View autoScreenContent = mainView.findViewById(R.id.window_read_setting_auto_screen_check_content);
            final View screenModeContent = mainView.findViewById(R.id.window_read_setting_screen_mode_content);
            final CheckBox screenModeCheck = (CheckBox) mainView.findViewById(R.id.window_read_setting_screen_mode);
            final View readModeContent = mainView.findViewById(R.id.window_read_setting_read_mode);

            autoTurnCheck = (CheckBox) mainView.findViewById(R.id.window_read_setting_auto_screen_check);
            autoTurnCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mAutoTurnPage);
            // The landscape box starts from the saved direction only when the reader is not valid;
            // otherwise it keeps the layout's default state.
            if (!reader.isValid()) {
                screenModeCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
            }
            Util.setContentDesc(autoScreenContent, "auto_paging");
            if (screenModeCheck.isChecked()) {
                Util.setContentDesc(screenModeContent, "horizontal_screen_button/on");
            } else {
                Util.setContentDesc(screenModeContent, "horizontal_screen_button/off");
            }
            Util.setContentDesc(readModeContent, "paging_mode");

            // One ConfigChanger is created per createView and captured by the checked-change
            // handler.
            final ConfigChanger configChanger = new ConfigChanger();

            // Row clicks toggle the matching box, which then fires the checked-change handler. The
            // screen row toggles only while the reader is not valid and shows a toast otherwise.
            // Any other row is forwarded to autoClickListener.
            View.OnClickListener newLayoutListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (v == autoScreenContent) { // 自动翻页
                        autoTurnCheck.setChecked(!autoTurnCheck.isChecked());
                    } else if (v == screenModeContent) { // 横竖屏显示
                        if (!reader.isValid()) {
                            screenModeCheck.setChecked(!screenModeCheck.isChecked());
                            if (screenModeCheck.isChecked()) {
                                Util.setContentDesc(screenModeContent, "horizontal_screen_button/on");
                            } else {
                                Util.setContentDesc(screenModeContent, "horizontal_screen_button/off");
                            }
                        } else {
                            APP.showToast(R.string.tip_read_screendir_limit);
                        }
                    } else {
                        autoClickListener.onClick(v);
                    }
                }
            };
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean status)
                {
                    if (btn == autoTurnCheck) { // 自动翻页
                        // Persists the auto-turn flag. Only switching on notifies
                        // autoClickListener and logs an event.
                        ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(status);
                        if (status) {
                            autoClickListener.onClick(btn);
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_zd", null);
                        }
                    } else { // 切换屏幕方向
                        if (APP.isInMultiWindowMode2()) {
                            APP.showToast(R.string.not_support_switch_in_multi_screen);

                            // The listener is detached while the box is put back, so undoing the
                            // change does not re-enter this handler and toggle again.
                            btn.setOnCheckedChangeListener(null);
                            btn.setChecked(!status);
                            btn.setOnCheckedChangeListener(this);
                            return;
                        }

                        // Direction 1 is landscape and 0 portrait, matching the mScreenDirection
                        // == 1 check used for the initial state.
                        if (status) {
                            configChanger.setScreenDirection(1);
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hp", null);
                        } else {
                            configChanger.setScreenDirection(0);
                        }
                        // The orientation is applied to the current activity at once, which must
                        // be non-null here.
                        APP.getCurrActivity().setRequestedOrientation(status ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        screenClickListener.onClick(btn);
                    }
                }
            };
            autoScreenContent.setOnClickListener(newLayoutListener);
            screenModeContent.setOnClickListener(newLayoutListener);
            readModeContent.setOnClickListener(newLayoutListener);

            // Listeners are attached after the initial setChecked calls, so setting up the boxes
            // fires no handler and writes no config.
            autoTurnCheck.setOnCheckedChangeListener(listener);
            screenModeCheck.setOnCheckedChangeListener(listener);

            return mainView;
        }

        /**
         * Unchecking fires the handler only if the box was checked, which then saves auto-turn as
         * off.
         */
        public void resetChecked()
        {
            autoTurnCheck.setChecked(false);
        }

        public void setScreenClickListener(View.OnClickListener listener)
        {
            this.screenClickListener = listener;
        }

        public void setAutoClickListener(View.OnClickListener listener)
        {
            this.autoClickListener = listener;
        }
    }

    /**
     * v2Flag 1 starts in traditional Chinese. layoutMode 0 blocks layout switching, 1 is
     * horizontal and 2 is vertical, as the toolbar handler treats them.
     */
    public FontTab createFontTab(int v2Flag, int layoutMode) {
        fontTab = new FontTab(v2Flag, layoutMode);
        return fontTab;
    }

    /**
     * Page with the font-size slider, traditional-Chinese and vertical-layout toggles,
     * layout-style row and font menu button.
     */
    public class FontTab
    {
        public static final int TAB_INDEX = 2;
        public boolean traditionalChinese = false;
        public int chineseVariant;
        /**
         * 0 means the layout cannot be switched, 1 horizontal, 2 vertical; only 1 and 2 toggle.
         */
        public int layoutMode = 1;
        public int fontSize;
        /**
         * Position counter value of the style matching storyStylePath when the row was built.
         */
        public int selectedStyleIndex;
        public float fontScale;
        public Slider fontSlider;
        public View fontSettingButton;

        public ImageView languageButton;
        public ImageView verticalButton;
        public LinearLayout styleContainer;
        public StateCallback stateCallback;
        public StyleChangeListener styleCallback;

        /**
         * Applies font-size changes sent by the slider. fontSize is always updated, but the
         * callback runs only when the current activity is a live Activity_BookBrowser_TXT.
         */
        public Handler fontHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                fontSize = msg.getData().getInt("value");
                if (stateCallback != null && APP.getCurrActivity() != null && APP.getCurrActivity() instanceof Activity_BookBrowser_TXT
                        && !APP.getCurrActivity().isFinishing()) {
                    stateCallback.onFontSizeChanged(fontSize);
                }
            }
        };
        /**
         * Reads the StyleItem from the tag, updates the enabled states, then notifies
         * styleCallback with this page's index.
         */
        public View.OnClickListener styleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyleItem style = (StyleItem) v.getTag();
                highlightStyle(style);
                if (styleCallback != null) {
                    styleCallback.onStyleChanged(style, TAB_INDEX);
                }
            }
        };
        public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.read_style_language) {// read_style_language
                    if (stateCallback != null) {
                        // The flag flips before the callback is asked. The icon changes only when
                        // switchTraditional returns true, while the description follows the flag.
                        if (traditionalChinese) {
                            traditionalChinese = false;
                            if (stateCallback.switchTraditional(traditionalChinese)) {
                                languageButton.setImageResource(R.drawable.icon_fan);
                            }
                            Util.setContentDesc(languageButton, "traditional_chinese/off");
                        } else {
                            traditionalChinese = true;
                            if (stateCallback.switchTraditional(traditionalChinese)) {
                                languageButton.setImageResource(R.drawable.icon_fan_select);
                            }
                            Util.setContentDesc(languageButton, "traditional_chinese/on");
                        }
                    }
                } else if (v.getId() == R.id.read_style_h_v_layout) {//read_style_h_v_layout
                    // A null callback or locked mode 0 shows the "forbidden" toast instead of
                    // switching.
                    if (stateCallback == null || layoutMode == 0) {
                        APP.showToast(R.string.book_forbiden_layout_type_change);
                    } else {
                        if (layoutMode == 1) {
                            layoutMode = 2;
                            if (stateCallback.switchVerticalLayout(true)) {
                                verticalButton.setImageResource(R.drawable.icon_shu_select);
                                Util.setContentDesc(verticalButton, "vertical_layout/on");
                                // The analytics event is sent only for books with a positive id,
                                // and only after a successful switch.
                                if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
                                    //ga
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
                                }
                            }
                        } else {
                            layoutMode = 1;
                            if (stateCallback.switchVerticalLayout(false)) {
                                verticalButton.setImageResource(R.drawable.icon_shu);
                                Util.setContentDesc(verticalButton, "vertical_layout/off");
                                if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
                                    //ga
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
                                }
                            }
                        }
                    }
                } else if (v.getId() == R.id.read_setting_font) {
                    if (stateCallback != null) {
                        // Asks the host to open menu 0, the font menu reached from this page.
                        stateCallback.openMenu(0);
                    }
                }
            }
        };

        public FontTab(int v2Flag, int layoutMode) {
            chineseVariant = v2Flag;
            this.layoutMode = layoutMode;
        }

        /**
         * In landscape the gap is a third of the display width minus 40dp, for example (1080 -
         * 120) / 3 = 320 pixels when 40dp is 120 pixels. Portrait, or no current activity, gives
         * 20dp.
         */
        private int getItemSpacing() {

            if ((APP.getCurrActivity() != null)) {
                if (APP.getCurrActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return (DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 40)) / 3;
                } else {
                    return Util.dipToPixel(getContext(), 20);
                }
            }
            return Util.dipToPixel(getContext(), 20);
        }

        public void updateMargins() {
            // Starts at child 1 because the first style has no left margin. createView must have
            // run, or styleContainer is null.
            for (int i = 1; i < styleContainer.getChildCount(); ++i) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) styleContainer.getChildAt(i).getLayoutParams();
                marginParams.leftMargin = getItemSpacing();
                styleContainer.getChildAt(i).setLayoutParams(marginParams);
            }
        }

        /**
         * Must precede createView: fontSize sets the slider's start value and is the baseline that
         * analytics compares moves against.
         */
        public void setFontState(int fontSize, StateCallback callback) {
            this.fontSize = fontSize;
            this.stateCallback = callback;
        }

        public View createView() {
            ViewGroup mainView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_font, null);
            // Size limits are given in inches and converted to pixels: 0.08 to 0.3 on phones and
            // other types, 0.15 to 0.4 on pads.
            int calculatedFontMin = 0, calculatedFontMax = 0;
            int defaultMinFontSize = Util.inToPixel(APP.getAppContext(), 0.08f);
            int defaultMaxFontSize = Util.inToPixel(APP.getAppContext(), 0.3f);
            switch (DeviceInfor.deviceType) {
                case PHONE:
                    calculatedFontMin = defaultMinFontSize;
                    calculatedFontMax = defaultMaxFontSize;
                    break;
                case PAD:
                    calculatedFontMin = Util.inToPixel(APP.getAppContext(), 0.15f);
                    calculatedFontMax = Util.inToPixel(APP.getAppContext(), 0.4f);
                    break;
                default:
                    calculatedFontMin = defaultMinFontSize;
                    calculatedFontMax = defaultMaxFontSize;
                    break;
            }
            fontSlider = (Slider) mainView.findViewById(R.id.slider_font_size);
            fontSlider.setValueRange(calculatedFontMin, calculatedFontMax, false);
            fontSlider.setValue(fontSize, false);
            fontSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider controller, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                    if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
                        // Up or down is judged against fontSize, which holds the last value the
                        // handler applied, not the previous slider position.
                        if (newValue > fontSize) {
                            //ga
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
                        } else if (newValue < fontSize) {
                            //ga
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
                        }
                    }

                    Message msg = fontHandler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("value", newValue);
                    msg.setData(bundle);
                    // Removing any pending message before posting a 30ms-delayed one debounces
                    // drags, so only the last value in a burst reaches the handler.
                    fontHandler.removeMessages(1);
                    fontHandler.sendMessageDelayed(msg, 30);
                }
            });
            ImageView leftAdjust = (ImageView) mainView.findViewById(R.id.slider_font_sub);
            ImageView rightAdjust = (ImageView) mainView.findViewById(R.id.slider_font_add);
            OptionUtils.initSeekBarIcon(leftAdjust, rightAdjust, fontSlider);
            // Only chineseVariant 1 starts in traditional mode.
            traditionalChinese = (chineseVariant == 1);
            languageButton = (ImageView) mainView.findViewById(R.id.read_style_language);
            languageButton.setOnClickListener(toolbarClickListener);
            if (traditionalChinese) {
                languageButton.setImageResource(R.drawable.icon_fan_select);
                Util.setContentDesc(languageButton, "traditional_chinese/on");
            } else {
                languageButton.setImageResource(R.drawable.icon_fan);
                Util.setContentDesc(languageButton, "traditional_chinese/off");
            }

            verticalButton = (ImageView) mainView.findViewById(R.id.read_style_h_v_layout);
            verticalButton.setOnClickListener(toolbarClickListener);
            // Modes 0 and 1 both show the plain icon; only 2 shows the vertical-selected icon.
            if (layoutMode == 0) {
                verticalButton.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalButton, "vertical_layout/off");
            } else if (layoutMode == 1) {
                verticalButton.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalButton, "vertical_layout/off");
            } else {
                verticalButton.setImageResource(R.drawable.icon_shu_select);
                Util.setContentDesc(verticalButton, "vertical_layout/on");
            }

            // 非简体/繁体中文环境下隐藏繁体和竖排切换
            if (!"zh-cn".equals(LanguageUtil.getLanguage()) && !"zh-tw".equals(LanguageUtil.getLanguage())) {
                languageButton.setVisibility(GONE);
                verticalButton.setVisibility(GONE);
            }

            styleContainer = (LinearLayout) mainView.findViewById(R.id.read_Style);
            if (readStyles != null) {
                int index = 0;
                for (Map.Entry<String, StyleItem> entry : readStyles.entrySet()) {
                    StyleItem style = entry.getValue();
                    // True for every style except the one whose path equals storyStylePath.
                    boolean notSelected = !style.path.equals(storyStylePath);
                    String summary = APP.getLocalizedString(style.summary, APP.getString(R.string.def));

                    // Web and user styles never get a button.
                    if (summary.equals(APP.getString(R.string.web))) {
                        continue;
                    }

                    if (style.path.startsWith("theme_user")) {
                        continue;
                    }

                    // Zero width with weight 1 makes the style buttons share the row equally, each
                    // 35dp tall.
                    LinearLayout.LayoutParams styleImageLayout = new LinearLayout.LayoutParams(0, Util.dipToPixel(getContext(), 35));
                    styleImageLayout.weight = 1;

                    styleImageLayout.gravity = Gravity.CENTER_VERTICAL;
                    // Only items after the first get a left gap, and updateMargins keeps that same
                    // rule.
                    if (index != 0) {
                        styleImageLayout.leftMargin = getItemSpacing();
                    }

                    ImageViewStyle styleImage = null;
                    if (summary.equals(APP.getString(R.string.publish))) {
                        styleImage = new ImageViewStyle(getContext());
                        styleImage.setImageResource(R.drawable.read_style_jingpin_selector);
                    } else if (summary.equals(APP.getString(R.string.web))) {
                    } else if (summary.equals(APP.getString(R.string.fresh))) {//清爽
                        styleImage = new ImageViewStyle(getContext());
                        styleImage.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (summary.equals(APP.getString(R.string.def))) {//原书
                        styleImage = new ImageViewStyle(getContext());
                        styleImage.setImageResource(R.drawable.read_style_def_selector);
                    }
                    // The current style is disabled so it cannot be picked again; highlightStyle
                    // later re-enables the others.
                    if (!notSelected) {
                        selectedStyleIndex = index;
                        if (styleImage != null) {
                            styleImage.setEnabled(false);
                        }
                    }
                    // index advances for each entry that passes the filters, even one whose
                    // summary matched no button. Descriptions use the value after the increment,
                    // so they start at 1.
                    ++index;
                    LOG.I("LOG", "mStyleMap summary:" + style.summary + " " + style.path + "  " + summary);
                    if (styleImage != null) {
                        styleImage.setBackgroundResource(R.drawable.read_style_bg_selector);
                        styleImage.setOnClickListener(styleClickListener);
                        styleImage.setTag(style);
                        if (notSelected) {
                            Util.setContentDesc(styleImage, "horizontal_spacing_" + index + "/off");
                        } else {
                            Util.setContentDesc(styleImage, "horizontal_spacing_" + index + "/on");
                        }
                        styleContainer.addView(styleImage, styleImageLayout);
                    }
                }
            }

            fontSettingButton = mainView.findViewById(R.id.read_setting_font);
            fontSettingButton.setOnClickListener(toolbarClickListener);
            TextView fontSettingDesc = (TextView) mainView.findViewById(R.id.read_setting_font_desc);
            // Only for Thai language names is the extra font description shown.
            if (LanguageUtil.getLanguageName().startsWith("th-")) {
                fontSettingDesc.setVisibility(View.VISIBLE);
                fontSettingDesc.setText(R.string.read_font_settings_desc);
            }
            // The middle page is selected after the next layout pass, and the listener removes
            // itself after one run.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewPager.setCurrentItem(1, false);
                    viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            Util.setContentDesc(fontSlider, "font_size_seekbar");
            Util.setContentDesc(leftAdjust, "smaller_font_button");
            Util.setContentDesc(rightAdjust, "bigger_font_button");
            Util.setContentDesc(fontSettingButton, "read_setting_font");
            return mainView;
        }

        /**
         * Linear scan of themeLookup, returning the first style with an equal path, or null if
         * none matches. path must be non-null and themeLookup set.
         */
        public StyleItem findStyleByPath(String path) {
            for (Map.Entry<String, StyleItem> entry : themeLookup.entrySet()) {
                StyleItem style = entry.getValue();
                if (path.equals(style.path)) {
                    return style;
                }
            }
            return null;
        }

        /**
         * update style selection
         *
         * @param style target style
         */
        private void highlightStyle(StyleItem style) {
            // A null style is ignored. Each button whose path matches is disabled, and all others
            // enabled, so exactly the chosen style looks selected. Descriptions here count from 0.
            if (style == null) {
                return;
            }
            int childCount = styleContainer == null ? 0 : styleContainer.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View itemWrapper = styleContainer.getChildAt(i);
                StyleItem childStyle = (StyleItem) itemWrapper.getTag();
                boolean isSelected = style.path.equals(childStyle.path);
                itemWrapper.setEnabled(!isSelected);
                if (isSelected) {
                    Util.setContentDesc(itemWrapper, "horizontal_spacing_" + i + "/on");
                } else {
                    Util.setContentDesc(itemWrapper, "horizontal_spacing_" + i + "/off");
                }
                itemWrapper.postInvalidate();
            }
        }

        public void setStyleCallback(StyleChangeListener styleCallback) {
            this.styleCallback = styleCallback;
        }
    }

    @Override
    public void onHide() {

    }

    /**
     * Argument order differs from field order: first is the brightness themes, second the font
     * page styles, third the lookup map. Call this before any createView.
     */
    public void setStyleMaps(Map<String, StyleItem> themes, Map<String, StyleItem> originalThemes, Map<String, StyleItem> customThemes) {
        this.readStyles = originalThemes;
        this.brightThemes = themes;
        this.themeLookup = customThemes;
    }

    /**
     * path1 is the selected background theme, path2 goes to secondaryKey, and path3 is the current
     * layout style.
     */
    public void setPaths(String path1, String path2, String path3) {
        this.storyStylePath = path3;
        this.secondaryKey = path2;
        this.selectedThemePath = path1;
    }

    @Override
    public void build(int right) {
        // After the base window is built, the current app theme is applied to the whole content
        // view.
        super.build(right);
        ThemeManager.applyTheme(contentView, ThemeManager.currentTheme());
    }
}
