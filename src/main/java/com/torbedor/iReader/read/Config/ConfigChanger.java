/*
 * Carries reader setting changes to three places: the read and general configuration held by
 * ConfigMgr, a cached RenderConfig, and the "theme_user" SharedPreferences file. When a LayoutCore
 * is attached, the affected values are also pushed into it. Layout-affecting setters mostly keep
 * one order: update the config and renderConfig, save to preferences (pixel sizes saved as
 * inches), then set the values on the core, call applyConfigChange and redraw with onRefreshPage.
 * Flag-style setters only delegate to ConfigMgr, and those that change the enable flag finish with
 * refreshReader. Several changes also report an analytics event through EventTracker.
 */
package com.torbedor.iReader.read.Config;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import app.reader.session.EventTracker;

import config.IConfigChanger;
import readtheme.LayoutHelper;

import app.region.LanguageUtil;

import observer.ReadSettingObserver;

public class ConfigChanger implements IConfigChanger
{
    /**
     * May be null. Every method that uses it checks for null first, so without a core only
     * configuration and preferences change.
     */
    public LayoutCore layoutCore;
    /**
     * Snapshot built once from the read config. Setters change it in place, and ConfigMgr calls
     * that receive it update it, such as changeFontSizeTo. Values are then read back from it
     * before being pushed to the core. This class never reassigns it; applyNightMode builds a
     * separate RenderConfig instead.
     */
    public RenderConfig renderConfig;
    /**
     * Stays null if opening the preferences throws in a constructor, and later Util.setSetting
     * calls then receive null.
     */
    public SharedPreferences prefs;

    public ConfigChanger(LayoutCore core)
    {
        layoutCore = core;
        renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();

        try
        {
            // Any exception here is only printed, and construction goes on with prefs left null.
            prefs = APP.getAppContext().getSharedPreferences("theme_user", APP.getPreferenceMode());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ConfigChanger()
    {
        // Leaves layoutCore null, so every branch that pushes to the core is skipped for an
        // instance built this way.
        renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();

        try
        {
            prefs = APP.getAppContext().getSharedPreferences("theme_user", APP.getPreferenceMode());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public RenderConfig getRenderConfig()
    {
        // Returns the cached snapshot as it is; it is not rebuilt from the read config here.
        return renderConfig;
    }

    private void refreshReader()
    {
        if (layoutCore != null)
        {
            // The read config's current enable flag is set first so that applyConfigChange works
            // with the new flag, and only then is the page redrawn. The flag-type setters in the
            // data section call this after changing their flag.
            layoutCore.setConfigEnableFlag(ConfigMgr.getInstance().getReadConfig().getEnableFlag());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 自动滚动速度
     *
     */
    public void setAutoScrollSpeed(int speed)
    {
        // Saved in the read config only; the core is not touched and nothing is laid out again.
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(speed);
    }

    /**
     * 自动滚动
     *
     */
    public void setAutoScrollEffect(int mode)
    {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(mode);
    }

    /**
     * 自定义点亮屏幕
     *
     * @param enable
     */
    public void setCustomLightUpEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableCustomLightUp(enable);
    }

    public void setCustomLightUpTime(int time)
    {
        ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(time);
    }

    /**
     * 屏幕方向
     *
     */
    public void setScreenDirection(int index)
    {
        // The index is passed on without any range check here.
        ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(index);
    }

    private void noOp(boolean updateLayoutCore)
    {
    }

    public void setSwipeNextPageEnabled(boolean enable)
    {
        // Goes to the general config, not the read config.
        ConfigMgr.getInstance().getGeneralConfig().enableSwipeNextPage(enable);
    }

    /**
     * 增大字号
     *
     */
    @Override
    public void increaseFontSize()
    {
        getRenderConfig();
        // Works on the size level, not the pixel size. For example, level 4 becomes 5,
        // changeFontSizeTo records it and updates renderConfig, and the pixel size read back from
        // renderConfig is what the core receives. Only the size is pushed before the redraw;
        // applyConfigChange is not called here, unlike in sizeTo.
        int fontsize = renderConfig.getFontSizeLevel();
        fontsize++;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(fontsize, renderConfig);
        if (layoutCore != null)
        {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 减小字号
     *
     */
    @Override
    public void decreaseFontSize()
    {
        getRenderConfig();
        // Mirror of increaseFontSize: level 5 becomes 4. No lower bound is applied here, so level
        // 0 is passed on as -1.
        int fontsize = renderConfig.getFontSizeLevel();
        fontsize--;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(fontsize, renderConfig);
        if (layoutCore != null)
        {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 字号调节
     *
     * @param fontsize
     */
    @Override
    public void sizeTo(int fontsize)
    {
        getRenderConfig();
        // The argument goes to the same changeFontSizeTo that receives a level in
        // increaseFontSize, and the resulting pixel size is read back from renderConfig for the
        // core.
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(fontsize, renderConfig);
        if (layoutCore != null)
        {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        // Reports the resolved pixel size from renderConfig, and is sent even when no core is
        // attached.
        EventTracker.INSTANCE.track("font_size_adjustment", new Object[]{"font_size", renderConfig.getFontSize()});
    }

    /**
     * 翻页效果
     *
     */
    public void setTurnBookEffect(int mode)
    {
        // The comparison has to come before changeTurnBookEffectTo. Afterwards mBookEffectMode
        // would equal mode and the feature task would never be queued. Choosing the effect that is
        // already active queues nothing.
        if (mode != ConfigMgr.getInstance().getReadConfig().mBookEffectMode)
            TaskMgr.getInstance().addFeatureTask(12);
        ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(mode);
    }

    /**
     * 左右内边距
     *
     * @param value
     */
    @Override
    public void setHorizontalPadding(int value)
    {
        getRenderConfig();
        // Both sides get the same value. renderConfig keeps pixels, while the "One" preference
        // keys hold the value converted to inches by pixelToIn. LayoutHelper then applies the
        // padding to the core for the current screen direction.
        renderConfig.setPaddingLeft(value);
        renderConfig.setPaddingRight(value);
        Util.setSetting(prefs, "PaddingLOne", Util.pixelToIn(APP.getAppContext(), value));
        Util.setSetting(prefs, "PaddingROne", Util.pixelToIn(APP.getAppContext(), value));
        if (layoutCore != null)
        {
            LayoutHelper.applyConfigPadding(layoutCore, renderConfig, LayoutHelper.getScreenDirection());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 行距
     *
     * @param adjustment
     */
    @Override
    public void setLineSpace(float adjustment)
    {
        getRenderConfig();
        renderConfig.setLineSpace(adjustment);
        // save line space to preference
        Util.setSetting(prefs, "LineSpace", adjustment);
        if (layoutCore != null)
        {
            // Outer line spacing gets the full value and inner spacing half of it; 1.2 gives an
            // inner 0.6. changeStyle uses the same ratio.
            layoutCore.setConfigLineSpacePer(renderConfig.getLineSpace());
            layoutCore.setConfigLineSpaceInnerPer(renderConfig.getLineSpace() * 0.5f);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 自定义左右边距
     *
     * @param space
     */
    public void setHorizontalMargins(int space, int type)
    {
        // Only renderConfig is changed; the core is not updated and no page is redrawn here.
        renderConfig.setMarginLeft(space);
        renderConfig.setMarginRight(space);
        noOp(true);

        // save horizontal margins to preference
        float inch = Util.pixelToIn(APP.getAppContext(), space);
        // type picks the preference key set: 0 the "One" keys, 1 the "Two" keys, 3 the "Scroll"
        // keys. Any other type, such as 2, updates renderConfig but saves nothing. For example, a
        // pixel margin with type 3 is saved as its inch value under MarginLScroll and
        // MarginRScroll.
        switch (type)
        {
            case 1:
                Util.setSetting(prefs, "MarginLTwo", inch);
                Util.setSetting(prefs, "MarginRTwo", inch);
                break;
            case 0:
                Util.setSetting(prefs, "MarginLOne", inch);
                Util.setSetting(prefs, "MarginROne", inch);
                break;
            case 3:
                Util.setSetting(prefs, "MarginLScroll", inch);
                Util.setSetting(prefs, "MarginRScroll", inch);
                break;
        }
    }

    /**
     * 上下边距
     *
     * @param space
     */
    public void setVerticalMargins(int space, int type)
    {
        // renderConfig only, as with the horizontal margins; the core is left as it is.
        renderConfig.setMarginTop(space);
        renderConfig.setMarginBottom(space);
        noOp(true);

        // save vertical margins to preference
        float inch = Util.pixelToIn(APP.getAppContext(), space);
        // Same key scheme as setHorizontalMargins: 0 "One", 1 "Two", 3 "Scroll", and other types
        // save nothing.
        switch (type)
        {
            case 0:
                Util.setSetting(prefs, "MarginTOne", inch);
                Util.setSetting(prefs, "MarginBOne", inch);
                break;
            case 3:
                Util.setSetting(prefs, "MarginTScroll", inch);
                Util.setSetting(prefs, "MarginBScroll", inch);
                break;
            case 1:
                Util.setSetting(prefs, "MarginTTwo", inch);
                Util.setSetting(prefs, "MarginBTwo", inch);
                break;
        }
    }

    /**
     * 排版模式
     *
     */
    public void setLayoutMode(int mode)
    {
        getRenderConfig();
        // renderConfig is passed in so the read config can update it; nothing is pushed to the
        // core and no page is redrawn.
        ConfigMgr.getInstance().getReadConfig().changeLayoutModeTo(mode, renderConfig);
    }

    /**
     * 字体
     *
     * @param path
     * @param type
     */
    @Override
    public void changeFont(String path, int type)
    {
        getRenderConfig();

        // Type 0 is the main font family and is pushed with setConfigFontFamily. Every other type
        // reaches the core through setConfigFontEnFamily below.
        if (type == 0)
        {
            ConfigMgr.getInstance().getReadConfig().changeFontFamilyTo(path, renderConfig);
            if (layoutCore != null)
            {
                layoutCore.setConfigFontFamily(renderConfig.getFontFamily());
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }
        else
        {
            if (type == 1)
            {
                ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(path, renderConfig);
                // When the app language starts with "ru", picking a font for the type-1 slot
                // resets the other-family slot to ActivityAllFont.defaultFontKey with type -1. The
                // final branch does the reverse, resetting the type-1 slot.
                if (LanguageUtil.getLanguage().startsWith("ru"))
                {
                    ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(-1,
                            ActivityAllFont.defaultFontKey, renderConfig);
                }
            }
            else if (type == 5)
            {
                // Type 5 has its own slot in the read config.
                ConfigMgr.getInstance().getReadConfig().changeFontThFamilyTo(path, renderConfig);
            }
            else
            {
                // Any type other than 0, 1 and 5 is passed on as the slot index for the
                // other-family setter.
                ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(type, path, renderConfig);
                if (LanguageUtil.getLanguage().startsWith("ru"))
                {
                    ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(ActivityAllFont.defaultFontKey, renderConfig);
                }
            }

            if (layoutCore != null)
            {
                // For every non-zero type, the core receives path itself through
                // setConfigFontEnFamily, not a family read back from renderConfig.
                layoutCore.setConfigFontEnFamily(path);
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }
        // The feature task and the event happen for every type, with or without a core.
        TaskMgr.getInstance().addFeatureTask(5);

        EventTracker.INSTANCE.track("font_style_adjustment", new Object[]{"font_name", path});
    }

    /**
     * 背景图片
     *
     * @param path
     */
    @Override
    public void setBgImage(String path)
    {
        getRenderConfig();

        ConfigMgr.getInstance().getReadConfig().changeBgImage(path);
        // A null path means no image: the use flag becomes false in renderConfig and in prefs. Any
        // non-null path turns it on.
        renderConfig.setUseBgImage(path == null ? false : true);
        renderConfig.setBgImagePath(path);
        Util.setSetting(prefs, "DayBgImgPath", path);
        Util.setSetting(prefs, "DayUseBgImg", path == null ? false : true);

        if (layoutCore != null)
        {
            layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImagePath(),
                    renderConfig.isUseBgImage());
            // Only the background is pushed. applyConfigChange is skipped and onRefreshPage is
            // called with false.
            layoutCore.onRefreshPage(false);
        }
    }

    /**
     * 背景色
     *
     * @param color
     */
    @Override
    public void setBgColor(int color)
    {
        getRenderConfig();

        // Night mode is read before changeBgColor so it can be compared afterwards.
        // applyConfigChange is called only if the colour change flipped isNightMode; otherwise the
        // core just gets the new background and a redraw with false.
        boolean oldNightMode = ConfigMgr.getInstance().getReadConfig().isNightMode();

        ConfigMgr.getInstance().getReadConfig().changeBgColor(color);
        renderConfig.setUseBgImage(false);
        renderConfig.setBgColor(color);
        Util.setSetting(prefs, "DayBgColor", color);
        Util.setSetting(prefs, "DayUseBgImg", false);
        if (layoutCore != null)
        {
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            boolean nightMode = ConfigMgr.getInstance().getReadConfig().isNightMode();

            layoutCore.setConfigEnableFlag(enableFlag);
            layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImagePath(),
                    renderConfig.isUseBgImage());

            if (nightMode != oldNightMode)
            {
                layoutCore.applyConfigChange();
            }

            layoutCore.onRefreshPage(false);
        }

        // The int colour is widened to long with sign extension. So 0xFFF5E6C8 prints as
        // FFFFFFFFFFF5E6C8, and removing the first FFFFFFFF leaves FFF5E6C8. A colour whose alpha
        // is below 0x80 is positive, has no extension and prints shorter, for example 0x00123456
        // as 123456.
        EventTracker.INSTANCE.track("background_color_adjustment", new Object[]{"background_color",
                Long.toHexString(renderConfig.getBgColor()).toUpperCase().replaceFirst("FFFFFFFF", "")});
    }

    /**
     * 是否使用背景图片
     *
     * @param use
     */
    @Override
    public void setUseBgImage(boolean use)
    {
        getRenderConfig();
        // Only renderConfig and prefs change; the read config and the core are not touched.
        renderConfig.setUseBgImage(use);
        noOp(false);
        Util.setSetting(prefs, "DayUseBgImg", use);
    }

    /**
     * 上下内边距
     *
     */
    @Override
    public void setVerticalPadding(int padding)
    {
        getRenderConfig();
        renderConfig.setPaddingTop(padding);
        renderConfig.setPaddingBottom(padding);
        // Same path as setHorizontalPadding: pixels in renderConfig, inches in the "One"
        // preference keys, then padding applied to the core for the screen direction.
        Util.setSetting(prefs, "PaddingTOne", Util.pixelToIn(APP.getAppContext(), padding));
        Util.setSetting(prefs, "PaddingBOne", Util.pixelToIn(APP.getAppContext(), padding));
        if (layoutCore != null)
        {
            LayoutHelper.applyConfigPadding(layoutCore, renderConfig, LayoutHelper.getScreenDirection());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 段落间距
     *
     * @param adjustment
     */
    @Override
    public void setSectSpace(float adjustment)
    {
        getRenderConfig();
        renderConfig.setSectSpace(adjustment);
        // save browse section space to preference
        Util.setSetting(prefs, "SectSpace", adjustment);
        if (layoutCore != null)
        {
            // Unlike line spacing, outer and inner section spacing both get the full value.
            layoutCore.setConfigSectSpacePer(renderConfig.getSectSpace());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getSectSpace());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 首行缩进
     *
     * @param value
     */
    @Override
    public void setIndentChar(float value)
    {
        getRenderConfig();
        // Stored in renderConfig and prefs only; the core is not updated here.
        renderConfig.setIndentChar(value);

        noOp(true);

        // save browse indent char count to preference
        Util.setSetting(prefs, "IndentChar", value);
    }

    /**
     * 阅读模式
     *
     */
    @Override
    public void enableReadMode(boolean use)
    {
        // not use
    }

    /**
     * 主题
     *
     */
    @Override
    public void theme(String theme)
    {
        getRenderConfig();
        // renderConfig is passed in so the theme's colours land in it. Observers are notified
        // before the core is updated, and also when there is no core.
        ConfigMgr.getInstance().getReadConfig().changeThemeTo(theme, renderConfig);

        ReadSettingObserver.getInstance().onThemeChanged();

        if (layoutCore != null)
        {
            // Background, font colour and enable flag are all set before a single
            // applyConfigChange and redraw.
            layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImagePath(),
                    renderConfig.isUseBgImage());
            layoutCore.setConfigFontColor(renderConfig.getFontColor());
            layoutCore.setConfigEnableFlag(ConfigMgr.getInstance().getReadConfig().getEnableFlag());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        // Reports the image path when a background image is in use. Otherwise it reports the
        // colour as hex, trimmed the same way as in setBgColor.
        EventTracker
                .INSTANCE
                .track("background_color_adjustment", new Object[]{"background_color",
                        renderConfig.isUseBgImage() ? renderConfig.getBgImagePath() : Long.toHexString(renderConfig.getBgColor()).toUpperCase()
                                .replaceFirst("FFFFFFFF", "")});
    }

    /**
     * 字体颜色
     *
     * @param color
     */
    @Override
    public void setFontColor(int color)
    {
        getRenderConfig();
        // The colour goes to the read config, renderConfig and the DayFontColor preference; the
        // core then gets a full relayout.
        ConfigMgr.getInstance().getReadConfig().changeFontColor(color);
        renderConfig.setFontColor(color);
        // save font color to preference
        Util.setSetting(prefs, "DayFontColor", color);
        if (layoutCore != null)
        {
            boolean nightMode = ConfigMgr.getInstance().getReadConfig().isNightMode();
            layoutCore.setConfigFontColor(renderConfig.getFontColor());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setPageShell(int value)
    {
    }

    /**
     * 竖版横版
     *
     * @param vertical
     */
    public void setVerticalLayout(boolean vertical)
    {
        // Switching between vertical and horizontal layout also reloads the turn effect. This
        // happens after applyConfigChange and before the redraw.
        ConfigMgr.getInstance().getReadConfig().changeHVLayout(vertical);
        if (layoutCore != null)
        {
            layoutCore.setConfigIsVerticalLayout(vertical);
            layoutCore.applyConfigChange();
            layoutCore.reloadTurnEffect();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 排版
     *
     */
    @Override
    public void changeLayout(String layout, int interval, boolean isPageAdapt)
    {
        getRenderConfig();
        // Padding is applied and the config change made, but onRefreshPage is not called here.
        ConfigMgr.getInstance().getReadConfig().changeLayoutTo(layout, interval, renderConfig);
        if (layoutCore != null)
        {
            LayoutHelper.applyConfigPadding(layoutCore, renderConfig, LayoutHelper.getScreenDirection());
            layoutCore.applyConfigChange();
        }
    }

    /**
     * 语言
     *
     * @param english
     */
    @Override
    public void changeLanguage(boolean english)
    {
        getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLanguage(english);
        // renderConfig holds the text "true" or "false". The core gets a numeric code: 1 for
        // english; otherwise 2 when APP.isTraditionalChinese(), else 0.
        renderConfig.setLanguage(String.valueOf(english));
        Util.setSetting(prefs, "KEY_LANGUAGE", english);
        if (layoutCore != null)
        {
            if (APP.isTraditionalChinese())
            {
                layoutCore.setConfigLanguage(english ? 1 : 2);
            }
            else
            {
                layoutCore.setConfigLanguage(english ? 1 : 0);
            }
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * 文本样式
     *
     * @param value
     */
    @Override
    public void changeStyle(String value)
    {
        Config_Read mConfig_Read = ConfigMgr.getInstance().getReadConfig();
        // The old line space is saved before changeStyleTo overwrites it, and it sets the
        // direction reported in the event. Going from 1.0 to 1.5 reports "add_line"; an equal or
        // smaller value reports "reduce_line".
        float oldValue = mConfig_Read.mRead_Style.lineSpace;
        mConfig_Read.changeStyleTo(value, renderConfig);
        if (layoutCore != null)
        {
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            // Uses the same ratios as setLineSpace and setSectSpace. No redraw is requested after
            // applyConfigChange.
            layoutCore.setConfigLineSpacePer(renderConfig.getLineSpace());
            layoutCore.setConfigLineSpaceInnerPer(renderConfig.getLineSpace() * 0.5f);
            layoutCore.setConfigSectSpacePer(renderConfig.getSectSpace());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getSectSpace());
            layoutCore.setConfigEnableFlag(enableFlag);
            LOG.E("LOG", "LineSpace:" + renderConfig.getLineSpace() + ",SectSpace:"
                    + renderConfig.getSectSpace());
            layoutCore.applyConfigChange();
        }
        EventTracker.INSTANCE.track("space_adjustment", new Object[]{"space_value", String.valueOf(renderConfig.getLineSpace()), "space_set", renderConfig.getLineSpace() > oldValue ? "add_line" : "reduce_line"});
    }

    /**
     * 阴影
     *
     * @param shadow
     */
    @Override
    public void enableShadow(boolean shadow)
    {
        // not use
    }

    /**
     * 自动亮度调节
     *
     */
    @Override
    public void enableAutoBrightness(boolean autoBrightness)
    {
        // Stored in the read config only; brightness is not pushed to the core.
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(autoBrightness);
    }

    /**
     * 亮度调节
     *
     * @param value
     */
    @Override
    public void brightnessTo(float value)
    {
        // The value is forwarded and tracked exactly as given.
        ConfigMgr.getInstance().getReadConfig().changeBrightnessTo(value);
        EventTracker
                .INSTANCE
                .track("brightness_adjustment", new Object[]{"brightness_number", value});
    }

    // #######################################################################
    // DATA CONFIG

    /**
     * OpenGL
     *
     * @param enable
     */
    public void setOpenGlEnabled(boolean enable)
    {
        // OpenGL, full-screen paging, immersive mode, system bar, info bars, two-page, real-book
        // and volume-key changes all end with refreshReader, so the core gets the new enable flag.
        ConfigMgr.getInstance().getReadConfig().enableOpenGL(enable);
        refreshReader();
    }

    /**
     * 全屏翻页，注意触发布局引擎重刷
     *
     * @param enable
     */
    public void setFullScreenNextPage(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(enable);
        refreshReader();
    }

    public void setRestMindEnabled(boolean enable)
    {
        // Stored only; there is no core refresh for reminder settings.
        ConfigMgr.getInstance().getReadConfig().enableRestMind(enable);
    }

    /**
     * 休息提醒时间
     *
     */
    public void setRestMindTime(int time)
    {
        ConfigMgr.getInstance().getReadConfig().changeRestMindTimeTo(time);
    }

    /**
     * 沉浸模式
     *
     * @param show
     */
    public void enableShowImmersive(boolean show)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowImmersive(show);
        refreshReader();
    }

    /**
     * 系统栏
     *
     * @param show
     */
    @Override
    public void enableShowSysBar(boolean show)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowSysBar(show);
        refreshReader();
    }

    /**
     * 最后一行
     *
     * @param enable
     */
    public void setLastLineShown(boolean enable)
    {
        // The display toggles from here to setBatteryNumberShown change only the read config.
        ConfigMgr.getInstance().getReadConfig().enableShowLastLine(enable);
    }

    /**
     * 页数位置
     *
     */
    public void setPositionByPage(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(enable);
    }

    /**
     * 电量百分比
     *
     */
    public void setBatteryNumberShown(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(enable);
    }

    /**
     * 底部信息栏
     *
     */
    public void setBottomInfoBarShown(boolean enable)
    {
        // renderConfig and the read config are both set before refreshReader, so they agree when
        // the core reads the flag.
        renderConfig.setShowBottomInfoBar(enable);
        ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(enable);
        refreshReader();
    }

    /**
     * 顶部信息栏
     *
     */
    public void setTopInfoBarShown(boolean enable)
    {
        renderConfig.setShowTopInfoBar(enable);
        ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(enable);
        refreshReader();
    }

    /**
     * 首行缩进
     *
     * @param enable
     */
    public void setIndentEnabled(boolean enable)
    {
        // Both are updated, but the core is not refreshed here.
        renderConfig.setEnableIndent(enable);
        ConfigMgr.getInstance().getReadConfig().enableIndent(enable);
    }

    /**
     * 双页
     *
     * @param enable
     */
    public void setTwoPageEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableTwoPage(enable);
        refreshReader();
    }

    public void setRealBookEnabled(boolean enable)
    {
        // The AND can switch renderConfig's flag off but never on: true & false gives false, and
        // false & true also gives false. The read config receives enable unchanged.
        renderConfig.setRealBookEnabled(renderConfig.isRealBookEnabled() & enable);
        ConfigMgr.getInstance().getReadConfig().enableRealBook(enable);
        refreshReader();
    }

    /**
     * 音量键翻页
     *
     */
    public void setVolumeKeyEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableVolumeKey(enable);
        refreshReader();
    }

    public void setPullUpBackEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enablePullUpBack(enable);
    }

    public void setChmZoomEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableChmZoom(enable);
    }

    public void setEbk3CacheChapLen(int length)
    {
        // The length is passed on without a check.
        ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(length);
    }

    /**
     * 朗读模式
     *
     */
    public void setTtsMode(int mode)
    {
        // The TTS setters only store their values in the read config.
        ConfigMgr.getInstance().getReadConfig().changeTTSModeTo(mode);
    }

    /**
     * 朗读本地语音
     *
     */
    public void setTtsVoiceLocal(String name)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceLocalTo(name);
    }

    /**
     * 朗读在线语音
     *
     */
    public void setTtsVoiceOnline(String name)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceOnlineTo(name);
    }

    /**
     * 朗读语速
     *
     */
    public void setTtsSpeed(int speed)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(speed);
    }

    /**
     * 朗读休息提醒时间
     *
     */
    public void setTtsRestMindTime(int time)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSRestMindTime(time);
    }

    /**
     * 朗读退出时间
     *
     */
    public void setTtsExitTimeout(int timeout)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSExitTimeout(timeout);
    }

    /**
     * 自动云
     *
     */
    public void setAutoCloud(boolean auto)
    {
        ConfigMgr.getInstance().getReadConfig().changeAutoCloud(auto);
    }

    /**
     * 批注显示
     *
     */
    public void setAnnotationEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getReadConfig().enableAnnotation(enable);
    }

    /**
     * 语言同步
     *
     */
    public void setLanguageQuietly(boolean language)
    {
        // Unlike changeLanguage, nothing is written to prefs or renderConfig. The core code is
        // only 1 or 0, with no Traditional Chinese case of 2.
        ConfigMgr.getInstance().getReadConfig().changeLanguage(language);
        if (layoutCore != null)
        {
            layoutCore.setConfigLanguage(language ? 1 : 0);

            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    // #######################################################################
    // GENERAL CONFIG

    public void setRelaunchFeedbackEnabled(boolean enable)
    {
        // The general-config setters below only delegate; they change neither prefs nor the core.
        ConfigMgr.getInstance().getGeneralConfig().enableRelaunchFeedback(enable);
    }

    public void setTitlePosition(int position)
    {
        ConfigMgr.getInstance().getGeneralConfig().changeTitlePosition(position);
    }

    public void setJokeEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableJoke(enable);
    }

    public void setForcePushEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableForcePush(enable);
    }

    public void setPushEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().setEnablePush(enable);
    }

    public void setShareEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableShare(enable);
    }

    public void setBookOnlineState(String changeTo)
    {
        ConfigMgr.getInstance().getGeneralConfig().changeBookOnlineState(changeTo);
    }

    public void setTtsEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableTts(enable);
    }

    public void setOperationPopupEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableOperationPopup(enable);
    }

    public void setSearchResultEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableSearchResult(enable);
    }

    public void setGeneralSwitchEnabled(boolean enable)
    {
        ConfigMgr.getInstance().getGeneralConfig().enableGeneralSwitch(enable);
    }

    /**
     * 切换夜间模式
     *
     * @param nightMode
     */
    public void enableNightMode(boolean nightMode, final boolean enableColorFilter)
    {
        // Always a full switch: onlyFilter is passed as false.
        applyNightMode(nightMode, enableColorFilter, false);
    }

    /**
     * 夜间模式 – 应用
     *
     * @param nightMode
     * @param enableColorFilter
     * @param onlyFilter
     */
    public void applyNightMode(boolean nightMode, boolean enableColorFilter, boolean onlyFilter)
    {
        // 全局
        ConfigMgr.getInstance().getGeneralConfig().setEnableNight(nightMode, onlyFilter);
        // 阅读控制
        if (layoutCore != null)
        {
            layoutCore.reloadChapterPatchItem(true); // 重载着色
            // This redraw happens before the theme switch below, which redraws again.
            layoutCore.onRefreshPage(true);
        }

        // With the colour filter, the theme is switched directly through changeThemeTo, and only
        // when a core exists: mReadNightStyleFile for night, the general config's readStyleRec for
        // day. Without the filter, theme() does the switch, which also notifies observers and
        // sends its own event.
        if (enableColorFilter)
        {
            getRenderConfig();
            if (layoutCore != null)
            {
                if (nightMode)
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(
                            ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile,
                            renderConfig);
                }
                else
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(
                            ConfigMgr.getInstance().getGeneralConfig().readStyleRec,
                            renderConfig);
                }

                int start = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
                // Clears bit 0x2 and sets 0x10, 0x20 and 0x100. For example, a start value of 0x3
                // becomes (0x3 & ~2) | 0x130 = 0x131.
                int flag = (start & ~2) | 0x10 | 0x20 | 0x100;

                // A fresh RenderConfig is built after the theme change, and the colours pushed to
                // the core come from it.
                RenderConfig renderConfig2 = ConfigMgr.getInstance().getReadConfig()
                        .buildRenderConfig();

                layoutCore.setConfigBg(renderConfig2.getBgColor(), renderConfig2.getBgImagePath(),
                        renderConfig2.isUseBgImage());
                layoutCore.setConfigFontColor(renderConfig2.getFontColor());

                // The computed flag goes only to the core; the read config's own enable flag is
                // left as it was.
                layoutCore.setConfigEnableFlag(flag);
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }
        else
        {
            if (nightMode)
            {
                theme(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile);
            }
            else
            {
                theme(ConfigMgr.getInstance().getGeneralConfig().readStyleRec);
            }
        }

        // Sent in both branches, with the value "true" or "false".
        EventTracker
                .INSTANCE
                .track("night_mode_adjustment", new Object[]{"whether_open", String.valueOf(nightMode)});

    }

    /**
     * 阅读进度样式
     *
     */
    public void setReadProgStyle(int position)
    {
        // The position is stored without a check or a core refresh.
        ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(position);
    }

    public void setReadMode(Config_Read.ReadMode mode)
    {
        // Stored in the read config only.
        ConfigMgr.getInstance().getReadConfig().changeReadModeTo(mode);
    }
}
