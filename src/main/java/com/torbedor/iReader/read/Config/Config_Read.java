/*
 * Holds the reader's display and behaviour settings, backed by the ReadSetting SharedPreferences
 * file. load() builds an instance and reads the stored keys, using defaults that depend on locale
 * and screen size. It then applies limited-mode and legacy-value corrections and loads the theme,
 * style and layout objects named by the stored file names. buildRenderConfig() turns that state
 * into a RenderConfig. The change and enable methods each update one field, push the value into a
 * caller-supplied RenderConfig where rendering depends on it, and write it back under the same key
 * load reads. FontSizeTable maps the sixteen size levels to pixel sizes and back.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import readtheme.ReadLayout;
import readtheme.ReadStyle;

import app.region.LanguageUtil;

import pageturn.PageCurlConfig;
import feature.reading.ReadingFontConfig;

public class Config_Read {
    /**
     * Serves two roles: load falls back to this name when a stored theme, style or layout file
     * does not exist under PATH.getConfigXmlPath, and reset() clears and reseeds the
     * SharedPreferences file of this name.
     */
    public static final String DEFAULT_USER_FILE_THEME = "theme_user";

    public static final String DEFAULT_FILE = "ReadSetting";

    public static final String DEFAULE_FONT_NAME_CN = "方正悠黑 507R";
    public static final String DEFAULE_FONT_NAME_EN = "Roboto";
    public static final String DEFAULE_FONT_NAME_VI = "Open Sans";
    public static final String DEFAULE_FONT_NAME_THAI = "TH Sarabun New";

    /**
     * The constructor overwrites these static defaults on every construction, using locale and
     * screen size, and load reads them as fallbacks. They therefore carry meaningful values only
     * after at least one Config_Read has been constructed.
     */
    public static String mDefaultThemeFile = "";
    public static String mDefaultStyleFile = "";
    public static String mDefaultLayoutFile = "";
    /**
     * Set by the constructor to true for the SEVEN and TEN screen levels and false otherwise. load
     * uses it as the fallback for the EnableTwoPage key.
     */
    public static boolean mDefaultEnableTwoPage ;

    /**
     * Fallback for the CustomLightUpTime key. The constructor raises it to 12000 for tags starting
     * "th-", and nothing in this class sets it back to 5, so the raised value stays for the
     * process.
     */
    public static int mDefaultLightUpTime = 5;

    // 字体
    public static final float FONTSIZE_DEF_PHONE_35 = 0.12f;
    public static final float FONTSIZE_MIN_PHONE_35 = 0.08f;
    public static final float FONTSIZE_MAX_PHONE_35 = 0.30f;
    public static final float FONTSIZE_DEF_PHONE_50 = 0.14f;
    public static final float FONTSIZE_MIN_PHONE_50 = 0.10f;
    public static final float FONTSIZE_MAX_PHONE_50 = 0.25f;
    public static final float FONTSIZE_DEF_PHONE_THAI = 0.15f;

    public static final float FONTSIZE_DEF_PHONE_60 = 0.165f;

    public static final float FONTSIZE_DEF_PAD_70 = 0.2f;
    public static final float FONTSIZE_MIN_PAD_70 = 0.15f;
    public static final float FONTSIZE_MAX_PAD_70 = 0.40f;

    public static final float FONTSIZE_DEF_PAD_100 = 0.175f;
    public static final float FONTSIZE_MIN_PAD_10 = 0.15f;
    public static final float FONTSIZE_MAX_PAD_10 = 0.40f;

    public static final float FONTSIZE_INFORBAR_TEXT = 0.07f;
    public static final float FONTSIZE_DRAWABLE_TEXT = 0.07f;

    // 护眼模式的三个参数默认值
    public static final int DEFAULT_PROTECT_EYES_COLOR = 1500;
    public static final int DEFAULT_PROTECT_EYES_INTENSITY = 25;
    public static final int DEFAULT_PROTECT_EYES_DIM = 5;

    public static final float NIGHT_PERCENT_DIM = 0.6f;

    /**
     * OpenGL渲染
     */
    public static final int FLAG_ENABLE_OPENGL = 1;
    /**
     * 真书模式
     */
    public static final int FLAG_ENABLE_REALBOOK = FLAG_ENABLE_OPENGL << 1;// 2
    /**
     * 单页、双页模式
     */
    public static final int FLAG_ENABLE_TWO_PAGE = FLAG_ENABLE_REALBOOK << 1;// 4
    /**
     * 显示系统栏
     */
    public static final int FLAG_ENABLE_SHOW_SYSBAR = FLAG_ENABLE_TWO_PAGE << 1;// 8
    /**
     * 显示顶部信息栏
     */
    public static final int FLAG_ENABLE_SHOW_TOPINFOBAR = FLAG_ENABLE_SHOW_SYSBAR << 1;// 16
    /**
     * 显示底部信息栏
     */
    public static final int FLAG_ENABLE_SHOW_BOTTOMINFOBAR = FLAG_ENABLE_SHOW_TOPINFOBAR << 1;// 32
    /**
     * 音量键翻页
     */
    public static final int FLAG_ENABLE_TURN_PAGE_VOLUMEKEY = FLAG_ENABLE_SHOW_BOTTOMINFOBAR << 1;// 64
    /**
     * 全屏下点击翻页
     */
    public static final int FLAG_ENABLE_TURN_PAGE_FULLSCREEN = FLAG_ENABLE_TURN_PAGE_VOLUMEKEY << 1;// 128
    /**
     * 首行缩进
     */
    public static final int FLAG_ENABLE_INDENT = FLAG_ENABLE_TURN_PAGE_FULLSCREEN << 1;// 256

    public static final int FLAG_ENABLE_NIGHTMODE = FLAG_ENABLE_INDENT << 1;//512
    public static final int FLAG_ENABLE_IMMERSIVE =FLAG_ENABLE_NIGHTMODE << 1;//1024

    /**
     * 繁简模式
     */
    public static final int FANJIAN_MODE_DEFAULT = 0;
    public static final int FANJIAN_MODE_JIAN = 2;
    public static final int FANJIAN_MODE_FAN = 1;

    public static int mSystemWindowInsetLeft;
    public static int mSystemWindowInsetRight;
    public static int mSystemWindowInsetBottom;

    /**
     * Holds the name() of a ReadMode constant. load defaults it to "Read" and changeReadModeTo
     * stores mode.name(), so the stored text must match a constant name exactly for valueOf-style
     * lookups to work.
     */
    public String mReadMode;

    /**
     * Filled only by load, and only when no FontSizeLevel key exists but a legacy FontSize float
     * does. Rendering is driven by mFontSizeLevel, which stays within 1..16 whenever
     * FontSizeTable.getLevel or DEFAULT_LEVEL produced it.
     */
    public float mFontSize;
    public int mFontSizeLevel;
    public int mDefaultFontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
    public float mDefaultFontSize;

    public float mIndentLength;

    public String mUseTheme;
    public String mFontEnFamily;
    public String mFontThFamily;
    public String mFontFamily;
    public String mFontOtherFamily;
    public int mFontOtherType;
    public String mUseStyle;
    public String mUseLayout;
    /**
     * These three objects are loaded from the file names in mUseLayout, mUseStyle and mUseTheme.
     * They are null until load or the matching change method runs, so the render and getter code
     * that dereferences them relies on that order.
     */
    public ReadLayout mRead_Layout;
    public String mReadNightStyleFile;
    public ReadStyle mRead_Style;
    public DayThemeConfig mRead_Theme;

    // OpenGL渲染器
    public boolean mEnableOpenGL;
    public boolean mEnableAutoBrightness;
    // 是否显示系统栏
    public boolean mEnableShowSysBar;
    public boolean mEnableShowImmersive;
    // 是否显示顶部信息栏
    public boolean mEnableShowTopInfobar;
    // 是否显示底部信息栏
    public boolean mEnableShowBottomInfobar;
    // 是否显示页号
    public boolean mEnableShowPositionByPage;
    // 音量键翻页
    public boolean mEnableVolumeKey;
    // 自动同步
    public boolean mEnableAutoCloud;
    // 全屏翻页
    public boolean mEnableFullScreenNextPage;
    // 首行缩进
    public boolean mEnableIndent;

    // 双页模式
    public boolean mEnableTwoPage;
    public boolean mEnableShowLastLine;

    // 真书模式
    public boolean mEnableRealBook;
    // 亮度
    public float mBrightness;
    // 保护眼睛
    public boolean mWelroDor;
    public boolean mWelroDorPop;
    public int mWelroDorColor;
    public int mWelroDorIntensity;
    public int mWelroDorDim;
    // 休息提醒
    public boolean mEnableRestMind;
    public int mRestMindTime;
    public boolean mEnableAutoScroll;
    // 自动滚屏模式
    public int mAutoScrollMode;
    // 自动滚屏速度
    public int mAutoScrollSpeed;

    public int mTTSRestMindTime;
    public int mTTSMode;
    public int mTTSSpeed;
    public String mTTSVoiceL;
    public String mTTSVoiceO;
    // 自动退出
    public int mTTSExitTimeout;

    // 屏幕方向
    public int mScreenDirection;

    // 翻页效果
    public int mBookEffectMode;
    // epub修改字体
    public boolean mEnableEpubChangeFont;
    // 是否显示电量
    public boolean mEnableShowBatteryNumber;
    // 下拉返回
    public boolean mEnablePullUpBack;
    // 自定义亮屏开关
    public boolean mEnableCustomLightUp;
    // chm缩放开关
    public boolean mEnableChmZoom;
    // 用户自定义阅读进度显示方式
    public int mCustomReadProgStyle;
    // 自动翻页
    public boolean mAutoTurnPage = false;
    // 阅读语言
    public boolean mLanguage;

    // 自定义亮屏时间
    public int mCustomLightUpTime;
    // ebk3缓存异步加载预加载长度
    public int mEbk3CacheChapLen;
    // 对齐方式
    public int mAlignment;
    // 是否显示注释
    public boolean mEnableShowAnnotation;

    // 横竖切换
    public boolean mIsVLayout;

    // 漫画

    public boolean mCartoonNetAlertEnable;
    public boolean mCartoonDoubleClickZoomable;
    public boolean mCartoonBottomInfoEnable;
    public boolean mCartoonSensorEnable;

    public int mCartoonReadMode;
    public int mComicReadMode;

    // 书架排序
    public int mBookLordeTiaMode;

    /**
     * The constructor computes locale- and screen-dependent defaults into the static fields and
     * opens the ReadSetting preferences that every change method writes to.
     */
    public Config_Read() {
        String language = LanguageUtil.getLanguageTag();
        // Both the "MY" suffix branch and the fallback choose theme_new_bg1. Only tags starting
        // with "th-" get theme_new_bg2.
        if (language.endsWith("MY")) {
            mDefaultThemeFile = "theme_new_bg1";
        } else if (language.startsWith("th-")) {
            mDefaultThemeFile = "theme_new_bg2";
        } else {
            mDefaultThemeFile = "theme_new_bg1";
        }

        // Each screen level fixes the default layout file, default font size, middle ridge width
        // and two-page default together. SIX shares the phone35 layout with the smaller sizes but
        // uses its own font size.
        switch (DeviceInfor.getScreenInchLevel()) {
            case SEVEN:
                mDefaultLayoutFile = "theme_layout_pad70";
                mDefaultFontSize = FONTSIZE_DEF_PAD_70;
                // mMiddleRidgeWidth has a field initializer of 0, which runs before this
                // constructor body. The value assigned here is therefore the one that remains.
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_70;

                mDefaultEnableTwoPage = true;
                break;
            case TEN:
                mDefaultLayoutFile = "theme_layout_pad100";
                mDefaultFontSize = FONTSIZE_DEF_PAD_100;
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_100;
                mDefaultEnableTwoPage = true;
                break;
            case SIX:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_60;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            case FIVE:
                mDefaultLayoutFile = "theme_layout_phone35";
                // The default scales linearly with the reported screen size. For example, 6.0
                // inches gives 0.14 × 6.0 / 5.7 ≈ 0.147, and 5.7 inches gives exactly
                // FONTSIZE_DEF_PHONE_50.
                mDefaultFontSize = FONTSIZE_DEF_PHONE_50 * DeviceInfor.getScreenInches() / 5.7f;

                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            default:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_35;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_35;
                mDefaultEnableTwoPage = false;
                break;
        }

        if (LanguageUtil.getLanguageTag().startsWith("th-")) {
            // Because this is static, it affects every later load in the process, not just this
            // instance.
            mDefaultLightUpTime = 12000;
        }

        mDefaultStyleFile = "theme_layout_common";
        mDefaultFontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
        // Every change and enable method writes through this handle, so instances used for writing
        // must have come through this constructor.
        mSharedPrefRead = APP.getAppContext().getSharedPreferences(DEFAULT_FILE, APP.getPrefsMode());
    }

    /**
     * Maps between the sixteen font-size levels and their pixel sizes. Index i of PIXELS belongs
     * to level LEVELS[i], which equals i + 1.
     */
    public static class FontSizeTable {
        public static final Boolean DEFAULT_ENABLED = true;
        public static final int DEFAULT_LEVEL = 6;

        /**
         * Must stay sorted ascending, because getLevel binary-searches it. The steps are 3 pixels
         * up to 66, then 9 to 11 pixels.
         */
        public static final int[] PIXELS = new int[]{39, 42, 45, 48, 51, 54, 57, 60, 63, 66, 75, 86, 97, 108, 119, 130};
        public static final int[] LEVELS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

        /**
         * The level must be 1..16. Level 6 returns PIXELS[5] = 54, and a level outside that range
         * throws ArrayIndexOutOfBoundsException.
         */
        public static int getPixelSize(@IntRange(from = 1, to = 16) int level) {
            return PIXELS[level - 1];
        }

        //根据字号大小获取字号档数(1~16)
        public static int getLevel(int pixels) {
            // Returns the level whose pixel size is nearest to the input. Values at or below 39
            // clamp to level 1, and values at or above 130 clamp to level 16.
            int low = 0;
            int high = PIXELS.length - 1;
            if (pixels <= PIXELS[low]) {
                return LEVELS[low];
            } else if (pixels >= PIXELS[high]) {
                return LEVELS[high];
            }
            // The loop keeps PIXELS[low] < pixels < PIXELS[high] and narrows until the two indexes
            // are adjacent or an exact match collapses them. For example, pixels 50 narrows to
            // high 7, low 3, high 5, high 4, and stops with low 3 (48) and high 4 (51).
            while (low != high - 1) {
                int mid = (low + high) / 2;
                if (PIXELS[mid] > pixels) {
                    high = mid;
                    continue;
                } else if (PIXELS[mid] == pixels) {
                    // On an exact hit, both bounds point at the match, so the midpoint test below
                    // returns that level. For example, 54 gives midpoint 54, 54 < 54 is false, and
                    // the result is LEVELS[5] = 6.
                    low = high = mid;
                    break;
                } else {
                    low = mid;
                }
            }
            // This is the rounded-up midpoint between the two neighbours. A value below it goes to
            // the lower level, and a value at or above it goes to the upper level. For example, 48
            // and 51 give midpoint 50, so 50 returns level 5. Between 66 and 75 the midpoint is
            // 71, so 70 returns level 10 and 71 returns level 11.
            int mid = (PIXELS[low] + PIXELS[high] + 1) / 2;
            return pixels < mid ? LEVELS[low] : LEVELS[high];
        }

    }


    /**
     * Builds a fully populated instance from the ReadSetting preferences. Each value falls back to
     * a default when its key is absent, and the resolved theme, style and layout files are loaded
     * into their objects.
     */
    public static Config_Read load() {
        // Constructing first is required: it fills the static default fields that the getString
        // and getBoolean fallbacks below read.
        Config_Read config = new Config_Read();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(DEFAULT_FILE, APP.getPrefsMode());
        // 阅读模式
        config.mReadMode = sp.getString("ReadMode", ReadMode.Read.name());
        // 文字字号
        config.mFontSizeLevel = sp.getInt("FontSizeLevel", -1);
        // A level of -1 means no level has ever been saved. A positive legacy FontSize is then
        // converted to pixels and snapped to the nearest level. A missing or zero FontSize gives
        // level 6.
        if (config.mFontSizeLevel == -1) {
            config.mFontSize = sp.getFloat("FontSize", 0);
            if (config.mFontSize > 0) {
                config.mFontSizeLevel = FontSizeTable.getLevel(Util.inToPixel(APP.getAppContext(), config.mFontSize));
            } else {// 未设置过字号时按默认6级处理
                config.mFontSizeLevel=FontSizeTable.DEFAULT_LEVEL;
            }
        }
        // 亮度
        config.mBrightness = sp.getFloat("Brightness", 0.5f);
        // 自动亮度
        config.mEnableAutoBrightness = sp.getBoolean("AutoBrightness", false);
        // 主题皮肤
        config.mUseTheme = sp.getString("UseThemeFile", mDefaultThemeFile);

        // Stored night themes of any variant are collapsed to theme_bg_yejian7. Any other name
        // without "theme_new" is replaced by the locale default, so only the current theme family
        // survives.
        if (config.mUseTheme.contains("theme_bg_yejian")) {
            config.mUseTheme = "theme_bg_yejian7";
        } else if (!config.mUseTheme.contains("theme_new")) {
            config.mUseTheme = mDefaultThemeFile;
        }
        // 文字效果
        config.mUseStyle = sp.getString("UseStyleFile", mDefaultStyleFile);

        // Any stored style name that lacks "theme_layout_common" is replaced by the default style
        // file.
        if (!config.mUseStyle.contains("theme_layout_common")) {
            config.mUseStyle = mDefaultStyleFile;
        }
        // 页面布局
        config.mUseLayout = sp.getString("UseLayoutFile", mDefaultLayoutFile);
        // 模块开关
        if (DeviceInfor.deviceBrand != null && DeviceInfor.deviceModel != null && DeviceInfor.deviceBrand.equalsIgnoreCase("meizu") && DeviceInfor.deviceModel.equalsIgnoreCase("m040")) {
            config.mEnableOpenGL = sp.getBoolean("EnableOpenGL", true);
        } else {
            config.mEnableOpenGL = sp.getBoolean("EnableOpenGL", true);
        }

        config.mEnableChmZoom = sp.getBoolean("EnableChmZoom", false);
        // When the key is absent, the default depends on the screen level chosen in the
        // constructor: true on SEVEN and TEN screens.
        config.mEnableTwoPage = sp.getBoolean("EnableTwoPage", mDefaultEnableTwoPage);
        config.mEnableRestMind = sp.getBoolean("EnableRestMind", true);
        config.mEnableShowSysBar = sp.getBoolean("EnableShowSysBar", false);
        config.mEnableShowImmersive = sp.getBoolean("EnableShowImmersive", false);

        // Limited mode forces immersive display, real-book mode and the horizontal/vertical switch
        // off, and resets the rest reminder to 90, whatever is stored.
        if (APP.isLimitedMode()) {
            config.mEnableShowImmersive = false;
        }
        config.mEnableShowLastLine = sp.getBoolean("ShowLastLine", false);
        config.mEnableVolumeKey = sp.getBoolean("VolumeKey", true);
        config.mEnableCustomLightUp = sp.getBoolean("EnableCustomLightUp", false);
        config.mEnableRealBook = sp.getBoolean("EnableRealBook", false);
        if (APP.isLimitedMode()) {
            config.mEnableRealBook = false;
        }
        // Indent is set on here without reading any stored key.
        config.mEnableIndent = true;
        config.mEnableAutoScroll = sp.getBoolean("EnableAutoScroll", false);
        config.mEnableShowTopInfobar = sp.getBoolean("EnableShowTopInfoBar", true);
        config.mEnableShowBottomInfobar = sp.getBoolean("EnableShowBottomInfoBar", true);
        config.mEnableShowBatteryNumber = sp.getBoolean("EnableShowBatteryNumber", false);
        config.mEnableFullScreenNextPage = sp.getBoolean("EnableFullScreenNextPage", false);
        config.mEnableShowPositionByPage = sp.getBoolean("EnableShowPositionByPage", false);
        // 下拉返回
        config.mEnablePullUpBack = sp.getBoolean("EnablePullUpBack", false);
        // Thai-locale devices fall back to 12000 via the static default. Other devices fall back
        // to 5.
        config.mCustomLightUpTime = sp.getInt("CustomLightUpTime", mDefaultLightUpTime);
        // 休息提醒时间
        config.mRestMindTime = sp.getInt("RestMindTime", 90);
        if (APP.isLimitedMode()) {
            config.mRestMindTime = 90;
        }
        config.mCustomReadProgStyle = sp.getInt("CustomReadProgStyle", 0);
        // 翻页效果
        config.mBookEffectMode = sp.getInt("BookEffectMode", 1);
        // 需要时将翻页效果1替换为效果2
        if (PageCurlConfig.Companion.isPageCurlHidden() && config.mBookEffectMode == 1) {
            config.mBookEffectMode = 2;
        }
        // 自动滚屏

        config.mAutoScrollMode = sp.getInt("AutoScrollMode", 0);

        // 自动滚屏速度
        config.mAutoScrollSpeed = sp.getInt("AutoScrollSpeed", 26);

        config.mTTSMode = sp.getInt("TTSMode", 1);
        config.mTTSSpeed = sp.getInt("TTSSpeed", 60);
        config.mTTSVoiceL = sp.getString("TTSVoiceL", "LOCAL_3");
        config.mTTSVoiceO = sp.getString("TTSVoiceO", "3");
        config.mTTSRestMindTime = sp.getInt("TTSRestMindTime", 60);
        // TTS自动退出
        config.mTTSExitTimeout = sp.getInt("TTSExitTimeout", -1);
        config.mScreenDirection = sp.getInt("ScreenDirection", 0);
        //自动翻页
        config.mAutoTurnPage = sp.getBoolean("AutoTurnPage", false);
        config.mEbk3CacheChapLen = Util.getIntValue(sp, "Ebk3CacheChapLen", 1);
        config.mFontFamily = sp.getString("DayFontFamily", DEFAULE_FONT_NAME_EN);
        // 受限模式下只保留内置中文字体
        if (APP.isLimitedMode()) {
            String fontFamily = config.mFontFamily;
            // In limited mode only the built-in default family and the two other names listed here
            // are kept. Any other stored family is replaced by the built-in default.
            if (!DEFAULE_FONT_NAME_CN.equalsIgnoreCase(fontFamily) && !"系统默认".equalsIgnoreCase(fontFamily) && !"方正仿宋".equalsIgnoreCase(fontFamily)) {
                config.mFontFamily = DEFAULE_FONT_NAME_CN;
            }
        }

        config.mFontEnFamily = sp.getString("DayFontEnFamily", DEFAULE_FONT_NAME_EN);

        // A non-default English family marks the has_set_font flag. The serif substitution applies
        // only when the family is still the default, so a user's explicit choice always wins.
        if (!config.mFontEnFamily.equals(DEFAULE_FONT_NAME_EN)) {
            SPHelperTemp.getInstance().setBoolean(
                    "has_set_font", true);
        } else if (!APP.isLimitedMode() && ReadingFontConfig.useSerifEnFont()) {
            config.mFontEnFamily = "Times New Roman";
        }
        // 存在英文字体里的泰文字体迁移到泰文字体设置，英文字体恢复默认
        if (config.mFontEnFamily.contains("Circular") || config.mFontEnFamily.contains(DEFAULE_FONT_NAME_THAI) || config.mFontEnFamily.contains("supermarket")) {
            // A Thai-family name found in the English slot is moved to the Thai slot, and both
            // keys are rewritten immediately. Later loads then read it from DayFontThFamily.
            config.mFontThFamily = config.mFontEnFamily;
            config.mFontEnFamily = DEFAULE_FONT_NAME_EN;
            Util.setSetting(sp, "DayFontEnFamily", DEFAULE_FONT_NAME_EN);
            Util.setSetting(sp, "DayFontThFamily", config.mFontThFamily);
        } else {
            config.mFontThFamily = sp.getString("DayFontThFamily", DEFAULE_FONT_NAME_THAI);
        }
        config.mFontOtherFamily = sp.getString("DayFontOtFamily", "");
        config.mFontOtherType = sp.getInt("DayFontOtType", -1);
        // Each name is kept only if its XML file exists. Otherwise it falls back to
        // DEFAULT_USER_FILE_THEME, so the load calls below always get a name that resolves to a
        // file path.
        config.mUseTheme = FILE.isExist(PATH.getConfigXmlPath(config.mUseTheme)) ? config.mUseTheme : DEFAULT_USER_FILE_THEME;
        config.mUseStyle = FILE.isExist(PATH.getConfigXmlPath(config.mUseStyle)) ? config.mUseStyle : DEFAULT_USER_FILE_THEME;
        config.mUseLayout = FILE.isExist(PATH.getConfigXmlPath(config.mUseLayout)) ? config.mUseLayout : DEFAULT_USER_FILE_THEME;
        // The style must be loaded before the IndentChar read below, which uses
        // mRead_Style.indentChar as its fallback.
        config.mRead_Theme = DayThemeConfig.load(config.mUseTheme);
        config.mRead_Style = ReadStyle.load(config.mUseStyle);
        config.mRead_Layout = ReadLayout.load(config.mUseLayout, 0);
        config.mEnableShowAnnotation = sp.getBoolean("KEY_READ_ENABLE_ANNOTATION", true);

        config.mReadNightStyleFile = sp.getString("KEY_READ_NIGHT_PATH", "theme_bg_yejian7");

        config.mWelroDor = sp.getBoolean("KEY_PROTECT_EYES_MODE", false);
        config.mWelroDorPop = sp.getBoolean("KEY_PROTECT_EYES_POP", true);
        config.mWelroDorColor = sp.getInt("KEY_PROTECT_EYES_COLOR", DEFAULT_PROTECT_EYES_COLOR);
        config.mWelroDorIntensity = sp.getInt("KEY_PROTECT_EYES_INTENSITY", DEFAULT_PROTECT_EYES_INTENSITY);
        config.mWelroDorDim = sp.getInt("KEY_PROTECT_EYES_DIM", DEFAULT_PROTECT_EYES_DIM);
        config.mLanguage = sp.getBoolean("KEY_LANGUAGE", APP.isTraditionalChinese());
        config.mIsVLayout = sp.getBoolean("KEY_HVLAYOUT", false);

        if (APP.isLimitedMode()) {
            config.mIsVLayout = false;
        }
        //云同步资料

        config.mEnableAutoCloud = sp.getBoolean("AutoCloudSysch", true);

        config.mCartoonDoubleClickZoomable = sp.getBoolean("DclickZoomable", true);

        config.mCartoonNetAlertEnable = sp.getBoolean("cartoon_net_alert", true);

        config.mCartoonBottomInfoEnable = sp.getBoolean("cartoon_bottom_info", false);// 默认不显示

        config.mCartoonSensorEnable = sp.getBoolean("SensorEnable", true);

        config.mCartoonReadMode = sp.getInt("CartoonReadMode", 0);
        config.mComicReadMode = sp.getInt("ComicReadMode", 0);

        config.mBookLordeTiaMode = sp.getInt("BookLordeTiaMode", 10);

        config.mAlignment = sp.getInt("Alignment", 3);
        // If no custom indent has been saved, the indent length defaults to the loaded style's
        // indentChar.
        config.mIndentLength = sp.getFloat("IndentChar", config.mRead_Style.indentChar);

        config.mEnableTwoPage=false;
        config.mEnableRealBook=false;
        config.mScreenDirection=0;
        config.mWelroDor=false;
        config.mWelroDorPop=true;
        config.mWelroDorColor=1500;
        config.mWelroDorIntensity=25;
        config.mWelroDorDim=5;
        config.mEnableShowSysBar=false;
        config.mEnableShowTopInfobar=true;
        config.mEnablePullUpBack=false;
        config.mEnableShowBatteryNumber=false;
        config.mEnableFullScreenNextPage=false;
        config.mEnablePullUpBack=false;
        return config;
    }

    /**
     * Reports whether the current theme reads as dark. It also sets HighLighter's colour-light
     * percent, so each call changes highlight rendering. A theme flagged nightMode always counts
     * as dark. A background-image theme without that flag never does.
     */
    public boolean isNightMode() {
        if (mRead_Theme.nightMode) {
            float[] hsl = new float[3];
            Util.rgb2hsl(mRead_Theme.fontColor, hsl);
            // hsl[2] is the lightness of the font colour. Half of it is used, with a floor of 0.1.
            // For example, lightness 0.8 gives 0.4, and 0.1 gives 0.05, which is raised to 0.1.
            HighLighter.setColorLightPercent(hsl[2] / 2 < 0.1 ? 0.1f : hsl[2] / 2);
            return true;

        } else if (!mRead_Theme.useBgImage) {
            float[] hsl = new float[3];
            Util.rgb2hsl(mRead_Theme.bgColor, hsl);
            // The background lightness is saved here because the next rgb2hsl call reuses the same
            // array and overwrites it.
            float f = hsl[2];
            if (hsl[2] < 0.4f) {// 低亮度背景
                Util.rgb2hsl(mRead_Theme.fontColor, hsl);
                // A background darker than 0.4 counts as night. The percent is half of whichever
                // lightness is higher, floored at 0.1. For example, background 0.2 with font 0.9
                // gives 0.45, and background 0.3 with font 0.1 gives 0.15.
                if (hsl[2] > f) {
                    float v = hsl[2] / 2;
                    HighLighter.setColorLightPercent(v < 0.1 ? 0.1f : v);
                } else {
                    float v = f / 2;
                    HighLighter.setColorLightPercent(v < 0.1 ? 0.1f : v);

                }
                return true;

            } else {
                // Light solid backgrounds reset the highlight percent to 0.
                HighLighter.setColorLightPercent(0f);
                return false;
            }
        } else {
            // Image backgrounds without the night flag also reset the percent to 0, then fall
            // through to return false.
            HighLighter.setColorLightPercent(0f);
        }
        return false;
    }

    /**
     * Immersive display requires both the user setting and device support, which is checked on
     * every call.
     */
    public boolean isImmersive() {
        return DeviceInfor.isCanImmersive(APP.getAppContext()) && mEnableShowImmersive;
    }

    public int getEnableFlag() {
        boolean isNightMode = isNightMode();
        // The OpenGL bit is always set, and an enabled immersive setting also sets the system-bar
        // bit. For example, with top and bottom bars, volume key and indent on, and everything
        // else off, the result is 1+16+32+64+256 = 369. Calling isNightMode here also refreshes
        // the HighLighter percent.
        int result = FLAG_ENABLE_OPENGL | (mEnableRealBook ? FLAG_ENABLE_REALBOOK : 0) | (mEnableTwoPage ? FLAG_ENABLE_TWO_PAGE : 0) | (mEnableShowSysBar ? FLAG_ENABLE_SHOW_SYSBAR : 0) | (!mEnableShowImmersive ? 0 : FLAG_ENABLE_SHOW_SYSBAR) | (mEnableShowTopInfobar ? FLAG_ENABLE_SHOW_TOPINFOBAR : 0) | (mEnableShowBottomInfobar ? FLAG_ENABLE_SHOW_BOTTOMINFOBAR : 0) | (mEnableVolumeKey ? FLAG_ENABLE_TURN_PAGE_VOLUMEKEY : 0) | (mEnableFullScreenNextPage ? FLAG_ENABLE_TURN_PAGE_FULLSCREEN : 0) | (mEnableIndent ? FLAG_ENABLE_INDENT : 0) | (isNightMode ? FLAG_ENABLE_NIGHTMODE : 0) | (isImmersive() ? FLAG_ENABLE_IMMERSIVE : 0);

        return result;
    }

    /**
     * 根据当前主题、文字效果和页面布局生成渲染配置
     */
    public RenderConfig buildRenderConfig() {
        // Creates a fresh RenderConfig from the current fields. The theme, style and layout
        // objects must already be loaded, as load does.
        RenderConfig render = new RenderConfig();

        render.setInfoBarFontSize((float) Util.inToPixel(APP.getAppContext(), FONTSIZE_INFORBAR_TEXT));

        render.setFontSizeLevel(mFontSizeLevel);
        render.setDefaultFontSizeLevel(mDefaultFontSizeLevel);
        render.setFontColor(mRead_Theme.fontColor);
        render.setBgColor(mRead_Theme.bgColor);
        render.setBgImagePath(mRead_Theme.bgImagePath);
        render.setUseBgImage(mRead_Theme.useBgImage);
        // A theme that names its own font overrides both the Chinese and English families. In that
        // case the Thai and other families are not set on the render config at all.
        if (mRead_Theme.fontFamily != null) {
            render.setFontFamily(mRead_Theme.fontFamily);
            render.setFontEnFamily(mRead_Theme.fontFamily);
        } else {
            render.setFontFamily(mFontFamily);
            render.setFontEnFamily(mFontEnFamily);
            render.setFontThFamily(mFontThFamily);
            render.setFontOtherFamily(mFontOtherType, mFontOtherFamily);

        }

        render.setLineSpace(mRead_Style.lineSpace);
        render.setSectSpace(mRead_Style.sectSpace);
        render.setIndentChar(mRead_Style.indentChar);

        render.setShowLastLine(mEnableShowLastLine);

        render.setEnableIndent(mEnableIndent);

        render.setShowTopInfoBar(mEnableShowTopInfobar);
        render.setShowBottomInfoBar(mEnableShowBottomInfobar);

        // Layout measurements go through Util.inToPixel before reaching the render config.
        render.setInfoBarHeight(Util.inToPixel(APP.getAppContext(), mRead_Layout.infoBarHeight));


        render.setPaddingLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        render.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        render.setPaddingTop(Util.inToPixel(APP.getAppContext(),  mRead_Layout.paddingTop));
        render.setPaddingBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));

        render.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));

        // Real-book rendering needs both the layout's realBook flag and the user setting. The
        // non-short-circuit & gives the same result as && for booleans.
        render.setRealBookEnabled(mRead_Layout.realBook & mEnableRealBook);
        return render;
    }

    /**
     * Middle ridge widths per screen class. The constructor copies one of them into
     * mMiddleRidgeWidth.
     */
    public static final int RIDGE_WIDTH_PHONE_35 = 20;
    public static final int RIDGE_WIDTH_PHONE_50 = 25;
    public static final int RIDGE_WIDTH_PAD_70 = 30;
    public static final int RIDGE_WIDTH_PAD_100 = 40;

    /**
     * Only the names are persisted, through ReadMode.name(), so renaming a constant breaks
     * previously stored values.
     */
    public enum ReadMode {
        Read,
        Scroll,
        Select,
        Edit,
        AutoScroll
    }

    // 重置
    public void reset() {
        // Clears all reading settings and the user theme file, then seeds the custom style and
        // layout names with weight 100. Fields of this instance are not reset; they change only on
        // the next load. apply() updates memory in call order, so the clear happens before the
        // seeds.
        mSharedPrefRead.edit().clear().apply();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(DEFAULT_USER_FILE_THEME, APP.getPrefsMode());
        sp.edit().clear().apply();
        sp.edit().putString("StyleName", "@string/custom").putInt("StyleWeight", 100).apply();
        sp.edit().putString("LayoutName", "@string/custom").putInt("LayoutWeight", 100).apply();
    }

    // 保存
    public final void save(String filename) {

        // Writes the theme, style and layout as one SharedPreferences-format XML map, in that
        // order, between the header and the closing tag. Any exception is printed and swallowed,
        // so the caller gets no failure signal.
        try {
            BufferedOutputStream dos = new BufferedOutputStream(new FileOutputStream(filename));
            dos.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n".getBytes());
            mRead_Theme.save(dos);
            mRead_Style.save(dos);
            mRead_Layout.save(dos, 0);
            dos.write("</map>".getBytes());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opened in the constructor on DEFAULT_FILE. Every setter below persists through it, using the
     * same keys load reads.
     */
    public SharedPreferences mSharedPrefRead;

    // 阅读模式
    public void changeReadModeTo(ReadMode mode) {
        mReadMode = mode.name();
        Util.setSetting(mSharedPrefRead, "ReadMode", mReadMode);
    }

    // 主题设置
    public void changeThemeTo(String theme, RenderConfig render) {
        // Reloads the theme and pushes its colours and background into the render config. A theme
        // without its own font leaves the render font as it was, rather than restoring the user's
        // families.
        mRead_Theme = DayThemeConfig.load(theme);
        render.setFontColor(mRead_Theme.fontColor);
        render.setBgColor(mRead_Theme.bgColor);
        render.setBgImagePath(mRead_Theme.bgImagePath);

        if (mRead_Theme.fontFamily != null) {
            render.setFontFamily(mRead_Theme.fontFamily);
        }
        render.setUseBgImage(mRead_Theme.useBgImage);
        mUseTheme = theme;
        Util.setSetting(mSharedPrefRead, "UseThemeFile", mUseTheme);
    }

    /**
     * This and the other colour and background setters edit the loaded theme in memory only.
     * Nothing is persisted, and the render config is not updated.
     */
    public void changeFontColor(int color) {
        mRead_Theme.fontColor = color;
    }

    /**
     * Returns the image path when an image is in use, otherwise the colour as unpadded hex. For
     * example, 0xFFFFFFFF gives "ffffffff" and 0x00ABCDEF gives "abcdef". With no theme loaded it
     * returns "none".
     */
    public String getBgColor() {
        if (mRead_Theme != null) {
            return mRead_Theme.useBgImage ? mRead_Theme.bgImagePath : (Integer.toHexString(mRead_Theme.bgColor) + "");
        }
        return "none";
    }

    public void changeBgColor(int color) {
        mRead_Theme.bgColor = color;
        mRead_Theme.useBgImage = false;
    }

    /**
     * A null path switches the theme back to its solid colour.
     */
    public void changeBgImage(String path) {
        mRead_Theme.bgImagePath = path;
        mRead_Theme.useBgImage = path != null;
    }

    public int getFontColor() {
        if (mRead_Theme != null) {
            return mRead_Theme.fontColor;
        }
        return 0;
    }

    /**
     * Scales the font colour's alpha by trans. Values outside 0..1 leave alpha unchanged. For
     * example, 0xFF333333 with trans 0.5 gives alpha round(127.5) = 128, so the result is
     * 0x80333333. Without a loaded theme it returns 0.
     */
    public int getFontColorWithTrans(float trans) {
        if (mRead_Theme != null) {
            float alter = 1;
            if (trans >= 0 && trans <= 1) {
                alter = trans;
            } // 在0-1之间的都使用该值修改透明度
            // The unsigned shift keeps an alpha of 255 positive. A signed shift would give -1.
            int a = mRead_Theme.fontColor >>> 24; // 当前透明度
            a = Math.round(a * alter); // 根据透明度修改量计算修改后的值
            return ((a << 24) + (mRead_Theme.fontColor & 0x00ffffff));
        }
        return 0;
    }

    public int getReadBackColorByThemeName() {
        int colorId = R.color.white;
        if (mRead_Theme == null) {
            return APP.getColor(R.color.white);
        }
        String themeName = mRead_Theme.themeName;
        // Theme names may be string-resource references. The 8-character "@string/" prefix is
        // stripped so both forms match the cases below. Unknown names keep the white default.
        if (themeName.startsWith("@string/")) {
            themeName = themeName.substring(8);
        }
        switch (themeName) {
            case "cheme1":
                colorId = R.color.color_setting_bg_chage_one;
                break;
            case "cheme2":
                colorId = R.color.color_setting_bg_chage_two;
                break;
            case "cheme3":
                colorId = R.color.color_setting_bg_chage_three;
                break;
            case "cheme4":
                colorId = R.color.color_setting_bg_chage_four;
                break;
            case "cheme5":
                colorId = R.color.color_setting_bg_chage_five;
                break;
            case "cheme6":
                colorId = R.color.color_setting_bg_chage_six;
                break;
            default:
                break;
        }
        return APP.getColor(colorId);
    }

    /**
     * Uses the same name matching as getReadBackColorByThemeName but a separate set of colour
     * resources.
     */
    public int getWindowBackByThemeName() {
        int colorId = R.color.white;
        if (mRead_Theme == null) {
            return APP.getColor(R.color.white);
        }
        String themeName = mRead_Theme.themeName;
        if (themeName.startsWith("@string/")) {
            themeName = themeName.substring(8);
        }
        switch (themeName) {
            case "cheme1":
                colorId = R.color.color_setting_theme_one;
                break;
            case "cheme2":
                colorId = R.color.color_setting_theme_two;
                break;
            case "cheme3":
                colorId = R.color.color_setting_theme_three;
                break;
            case "cheme4":
                colorId = R.color.color_setting_theme_four;
                break;
            case "cheme5":
                colorId = R.color.color_setting_theme_five;
                break;
            case "cheme6":
                colorId = R.color.color_setting_theme_six;
                break;
            default:
                break;
        }
        return APP.getColor(colorId);
    }

    // 字体样式

    public void changeFontFamilyTo(String fontfamily, RenderConfig render) {
        // Each font setter stores the family, updates only the matching family slot on the render
        // config, and persists it under the key load reads.
        mFontFamily = fontfamily;
        render.setFontFamily(mFontFamily);
        Util.setSetting(mSharedPrefRead, "DayFontFamily", mFontFamily);
    }

    public void changeFontEnFamilyTo(String fontfamily, RenderConfig render) {
        mFontEnFamily = fontfamily;
        render.setFontEnFamily(mFontEnFamily);
        Util.setSetting(mSharedPrefRead, "DayFontEnFamily", mFontEnFamily);
    }

    public void changeFontThFamilyTo(String fontfamily, RenderConfig render) {
        mFontThFamily = fontfamily;
        render.setFontThFamily(mFontThFamily);
        Util.setSetting(mSharedPrefRead, "DayFontThFamily", mFontThFamily);
    }


    /**
     * Both the type and the family are persisted, so load can pass them back together to
     * setFontOtherFamily. The type is not kept in mFontOtherType here.
     */
    public void changeFontOtherFamilyTo(int fontType, String fontfamily, RenderConfig render) {
        mFontOtherFamily = fontfamily;
        render.setFontOtherFamily(fontType, mFontOtherFamily);
        Util.setSetting(mSharedPrefRead, "DayFontOtType", fontType);
        Util.setSetting(mSharedPrefRead, "DayFontOtFamily", mFontOtherFamily);
    }


    /**
     * Only the level is stored and persisted. mFontSize is not updated, so the logged value may
     * come from a legacy load.
     */
    public void changeFontSizeTo(int fontSizeLevel, RenderConfig render) {
        mFontSizeLevel = fontSizeLevel;
        // 处理字体大小
        LOG.d("changeFontSize: fontSize = " + mFontSize + ", value = " + fontSizeLevel);
        render.setFontSizeLevel(mFontSizeLevel);
        Util.setSetting(mSharedPrefRead, "FontSizeLevel", mFontSizeLevel);
    }


    // 排版风格
    public void changeLayoutTo(String layout, int layoutMode, RenderConfig render) {

        // Reloads the named layout in the given mode and pushes padding, margins and real-book
        // state into the render config. Only the layout name is persisted; load always reloads
        // with mode 0.
        mRead_Layout = ReadLayout.load(layout, layoutMode);
        render.setPaddingLeft(Util.inToPixel(APP.getAppContext(),  mRead_Layout.paddingLeft));
        render.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));

        render.setPaddingTop(Util.inToPixel(APP.getAppContext(),mRead_Layout.paddingTop));
        render.setPaddingBottom(Util.inToPixel(APP.getAppContext(),  mRead_Layout.paddingBottom));

        render.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        render.setRealBookEnabled(mRead_Layout.realBook & mEnableRealBook);
        mUseLayout = layout;
        Util.setSetting(mSharedPrefRead, "UseLayoutFile", mUseLayout);
    }

    /**
     * Reloads the current layout file in a new mode without persisting anything. Like
     * changeLayoutTo, it leaves the info-bar height on the render config unchanged.
     */
    public void changeLayoutModeTo(int layoutMode, RenderConfig render) {

        mRead_Layout = ReadLayout.load(mUseLayout, layoutMode);
        render.setPaddingLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        render.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        render.setPaddingTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        render.setPaddingBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));

        render.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        render.setRealBookEnabled(mRead_Layout.realBook & mEnableRealBook);

    }

    /**
     * Applies the style's spacing and indent to the render config and persists the style name.
     * mIndentLength is left untouched.
     */
    public void changeStyleTo(String style, RenderConfig render) {

        mRead_Style = ReadStyle.load(style);
        render.setLineSpace(mRead_Style.lineSpace);
        render.setSectSpace(mRead_Style.sectSpace);
        render.setIndentChar(mRead_Style.indentChar);
        mUseStyle = style;
        Util.setSetting(mSharedPrefRead, "UseStyleFile", mUseStyle);
    }

    /**
     * Persisted under IndentChar. load reads it back, falling back to the style's indentChar.
     */
    public void setIndentLength(float fontsize) {
        mIndentLength = fontsize;
        Util.setSetting(mSharedPrefRead, "IndentChar", mIndentLength);
    }

    /**
     * This getter and getIndentChar return 0 when no style has been loaded.
     */
    public float getLineSpace() {

        float lineSpace = 0;

        if (mRead_Style != null) {
            lineSpace = mRead_Style.lineSpace;
        }
        return lineSpace;
    }

    public float getIndentChar() {

        float fontSizeIndent = 0;

        if (mRead_Style != null) {
            fontSizeIndent = mRead_Style.indentChar;
        }
        return fontSizeIndent;
    }

    public void setBookLordeTiaMode(int sortMode) {
        mBookLordeTiaMode = sortMode;
        Util.setSetting(mSharedPrefRead, "BookLordeTiaMode", mBookLordeTiaMode);
    }

    /**
     * Only persists the setting. Existing render configs keep their real-book state until the next
     * layout change or buildRenderConfig call.
     */
    public void enableRealBook(boolean enable) {
        mEnableRealBook = enable;
        Util.setSetting(mSharedPrefRead, "EnableRealBook", mEnableRealBook);
    }

    public void enableOpenGL(boolean enable) {
        mEnableOpenGL = enable;
        Util.setSetting(mSharedPrefRead, "EnableOpenGL", mEnableOpenGL);
    }

    // 自定义阅读进度提示
    public void changeReadProgStyleTo(int style) {
        // Style 1 also turns page-number display on, and any other style turns it off. Both values
        // are persisted together so they stay in step.
        mCustomReadProgStyle = style;
        mEnableShowPositionByPage = style == 1;
        Util.setSetting(mSharedPrefRead, "CustomReadProgStyle", mCustomReadProgStyle);
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", mEnableShowPositionByPage);
    }

    public void enableChmZoom(boolean enable) {
        mEnableChmZoom = enable;
        Util.setSetting(mSharedPrefRead, "EnableChmZoom", mEnableChmZoom);
    }


    /**
     * The field and key are updated only. The rendering bit is picked up through getEnableFlag.
     */
    public void enableTwoPage(boolean enable) {
        mEnableTwoPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableTwoPage", mEnableTwoPage);
    }

    public void changeHVLayout(boolean toggle) {
        mIsVLayout = toggle;
        Util.setSetting(mSharedPrefRead, "KEY_HVLAYOUT", mIsVLayout);
    }

    public void enableRestMind(boolean enable) {
        mEnableRestMind = enable;
        Util.setSetting(mSharedPrefRead, "EnableRestMind", mEnableRestMind);
    }



    // 系统栏开关
    public void enableShowSysBar(boolean enable) {
        mEnableShowSysBar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowSysBar", mEnableShowSysBar);
    }

    /**
     * The persisted value still passes through isImmersive, so unsupported devices ignore it.
     */
    public void enableShowImmersive(boolean enable) {
        mEnableShowImmersive = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowImmersive", mEnableShowImmersive);
    }

    // 顶部信息条开关
    public void enableShowTopInfoBar(boolean enable) {
        mEnableShowTopInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowTopInfoBar", mEnableShowTopInfobar);
    }

    // 底部信息条开关
    public void enableShowBottomInfoBar(boolean enable) {
        mEnableShowBottomInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBottomInfoBar", mEnableShowBottomInfobar);
    }

    // 音量键翻页开关
    public void enableVolumeKey(boolean enable) {
        mEnableVolumeKey = enable;
        Util.setSetting(mSharedPrefRead, "VolumeKey", mEnableVolumeKey);
    }

    // 下拉返回
    public void enablePullUpBack(boolean enable) {
        mEnablePullUpBack = enable;
        Util.setSetting(mSharedPrefRead, "EnablePullUpBack", mEnablePullUpBack);
    }

    public void enableShowBatteryNumber(boolean enable) {
        mEnableShowBatteryNumber = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBatteryNumber", mEnableShowBatteryNumber);
    }

    public void enableFullScreenNextPage(boolean enble) {
        mEnableFullScreenNextPage = enble;
        Util.setSetting(mSharedPrefRead, "EnableFullScreenNextPage", mEnableFullScreenNextPage);
    }

    public void enableShowLastLine(boolean enble) {
        mEnableShowLastLine = enble;
        Util.setSetting(mSharedPrefRead, "ShowLastLine", mEnableShowLastLine);
    }

    public void enableShowPositionByPage(boolean enable) {
        mEnableShowPositionByPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", mEnableShowPositionByPage);
    }

    public void enableCustomLightUp(boolean enable) {
        mEnableCustomLightUp = enable;
        Util.setSetting(mSharedPrefRead, "EnableCustomLightUp", mEnableCustomLightUp);
    }

    public void enableIndent(boolean enable) {
        mEnableIndent = enable;
        Util.setSetting(mSharedPrefRead, "EnableIndent", mEnableIndent);
    }

    // 亮度

    public void changeBrightnessTo(float brightness) {
        mBrightness = brightness;
        Util.setSetting(mSharedPrefRead, "Brightness", mBrightness);
    }

    /**
     * Brightness and the eye-protection setters below persist immediately and do not touch any
     * render config.
     */
    public void enableAutoBrightness(boolean autoBrightness) {
        mEnableAutoBrightness = autoBrightness;
        Util.setSetting(mSharedPrefRead, "AutoBrightness", mEnableAutoBrightness);
    }

    public void changeWelroDor(boolean isWelroDor) {
        mWelroDor = isWelroDor;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_MODE", mWelroDor);
    }

    /**
     * Restores the three eye-protection defaults through their setters, so each one is persisted.
     * The mode switch and pop flag are left unchanged.
     */
    public void recoveryWelroDorSetting(){
        changeWelroDorColor(DEFAULT_PROTECT_EYES_COLOR);
        changeWelroDorIntensity(DEFAULT_PROTECT_EYES_INTENSITY);
        changeWelroDorDim(DEFAULT_PROTECT_EYES_DIM);
    }

    public void changeWelroDorPop(boolean isWelroDorPop) {
        mWelroDorPop = isWelroDorPop;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_POP", mWelroDorPop);
    }

    public void changeWelroDorColor(int color) {
        mWelroDorColor = color;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_COLOR", mWelroDorColor);
    }

    public void changeWelroDorIntensity(int intensity) {
        mWelroDorIntensity = intensity;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_INTENSITY", mWelroDorIntensity);
    }

    public void changeWelroDorDim(int dim) {
        mWelroDorDim = dim;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_DIM", mWelroDorDim);
    }

    /**
     * The direction is stored as an int with 0 as the load default.
     */
    public void changeScreenDirctionTo(int dir) {
        mScreenDirection = dir;
        Util.setSetting(mSharedPrefRead, "ScreenDirection", mScreenDirection);
    }

    public void changeRestMindTimeTo(int time) {
        mRestMindTime = time;
        Util.setSetting(mSharedPrefRead, "RestMindTime", mRestMindTime);
    }

    public void changeAutoCloud(boolean autoCloud) {
        mEnableAutoCloud = autoCloud;
        Util.setSetting(mSharedPrefRead, "AutoCloudSysch", mEnableAutoCloud);
    }

    public void changeCustomLightUpTimeTo(int time) {
        mCustomLightUpTime = time;
        Util.setSetting(mSharedPrefRead, "CustomLightUpTime", mCustomLightUpTime);
    }

    /**
     * Persists the raw mode. load still remaps 1 to 2 when page curl is hidden.
     */
    public void changeTurnBookEffectTo(int mode) {
        mBookEffectMode = mode;
        Util.setSetting(mSharedPrefRead, "BookEffectMode", mBookEffectMode);
    }

    public void changeAutoScrollEffectTo(int mode) {
        mAutoScrollMode = mode;
        Util.setSetting(mSharedPrefRead, "AutoScrollMode", mAutoScrollMode);
    }

    public void changeAutoScrollSpeedTo(int speed) {
        mAutoScrollSpeed = speed;
        Util.setSetting(mSharedPrefRead, "AutoScrollSpeed", mAutoScrollSpeed);
    }

    public void changeTTSRestMindTime(int time) {
        mTTSRestMindTime = time;
        Util.setSetting(mSharedPrefRead, "TTSRestMindTime", mTTSRestMindTime);
    }

    public void changeTTSModeTo(int mode) {
        mTTSMode = mode;
        Util.setSetting(mSharedPrefRead, "TTSMode", mTTSMode);
    }

    public void changeTTSSpeedTo(int speed) {
        mTTSSpeed = speed;
        Util.setSetting(mSharedPrefRead, "TTSSpeed", mTTSSpeed);
    }

    public void changeTTSVoiceLocalTo(String voice) {
        mTTSVoiceL = voice;
        Util.setSetting(mSharedPrefRead, "TTSVoiceL", mTTSVoiceL);
    }

    public void changeTTSVoiceOnlineTo(String voice) {
        mTTSVoiceO = voice;
        Util.setSetting(mSharedPrefRead, "TTSVoiceO", mTTSVoiceO);
    }

    /**
     * load uses -1 as the fallback when this key is absent.
     */
    public void changeTTSExitTimeout(int time) {
        mTTSExitTimeout = time;
        Util.setSetting(mSharedPrefRead, "TTSExitTimeout", mTTSExitTimeout);
    }

    // 是否显示注释
    public void enableAnnotation(boolean enable) {
        mEnableShowAnnotation = enable;
        Util.setSetting(mSharedPrefRead, "KEY_READ_ENABLE_ANNOTATION", mEnableShowAnnotation);
    }

    public void enableCartoonNetworkAlert(boolean enable) {
        mCartoonNetAlertEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_net_alert", mCartoonNetAlertEnable);
    }


    public void enableCartoonBottomInfo(boolean enable) {
        mCartoonBottomInfoEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_bottom_info", mCartoonBottomInfoEnable);
    }

    public void enableCartoonSensorEnable(boolean enable) {
        mCartoonSensorEnable = enable;
        Util.setSetting(mSharedPrefRead, "SensorEnable", mCartoonSensorEnable);
    }

    /**
     * Cartoon and comic read modes are kept under separate keys, both defaulting to 0.
     */
    public void setCartoonReadMode(int mode) {
        mCartoonReadMode = mode;
        Util.setSetting(mSharedPrefRead, "CartoonReadMode", mCartoonReadMode);
    }

    public void setComicReadMode(int mode) {
        mComicReadMode = mode;
        Util.setSetting(mSharedPrefRead, "ComicReadMode", mComicReadMode);
    }
    // 漫画双击放大

    public void enableCartoonDoubleClickZoom(boolean enable) {
        mCartoonDoubleClickZoomable = enable;
        Util.setSetting(mSharedPrefRead, "DclickZoomable", mCartoonDoubleClickZoomable);
    }

    // 自动翻页开关
    public void setEnableAutoTurnPage(boolean enable) {
        // The flag is persisted under AutoTurnPage, which load reads with a false default.
        mAutoTurnPage = enable;
        Util.setSetting(mSharedPrefRead, "AutoTurnPage", mAutoTurnPage);

    }

    public void setAlignment(int alignment) {
        mAlignment = alignment;
        Util.setSetting(mSharedPrefRead, "Alignment", mAlignment);
    }

    public void changeEbk3CacheChapLen(int length) {
        mEbk3CacheChapLen = length;
        Util.setSetting(mSharedPrefRead, "Ebk3CacheChapLen", mEbk3CacheChapLen);
    }

    /**
     * Stores the night theme file name, whose load default is theme_bg_yejian7.
     */
    public void changeReadNight(String read) {
        mReadNightStyleFile = read;
        Util.setSetting(mSharedPrefRead, "KEY_READ_NIGHT_PATH", mReadNightStyleFile);
    }

    /**
     * The constructor assigns this per screen level from the RIDGE_WIDTH constants. The 0 here is
     * overwritten during construction.
     */
    public int mMiddleRidgeWidth = 0;

    /**
     * The flag is persisted under KEY_LANGUAGE. When that key is absent, load falls back to
     * APP.isTraditionalChinese().
     */
    public void changeLanguage(boolean lanuage) {
        mLanguage = lanuage;
        Util.setSetting(mSharedPrefRead, "KEY_LANGUAGE", mLanguage);
    }

}
