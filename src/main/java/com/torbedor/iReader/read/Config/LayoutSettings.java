/*
 * Holds one reading layout profile: system and info bar flags, info bar height, name, thumbnail,
 * and padding and margin for each side. load reads it from a SharedPreferences file and
 * saveToStream writes it back. Padding, margin and realBook are kept separately for each view
 * mode, under keys ending in One, Two or Scroll. load and saveToStream pick the same suffix for
 * the same mode, so values saved for one mode are read back only in that mode. The private
 * constructor first rewrites the class-wide default values for the device's screen size, so the
 * small-padding fallbacks that load uses match the device.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class LayoutSettings
{
    public boolean            showSysBar;

    public boolean            showInfoBar;

    /**
     * Padding and margin are plain floats whose defaults here lie between 0 and 0.2; no bounds are
     * checked when they are read or written.
     */
    public float              paddingLeft;

    public float              paddingRight;

    public float              paddingTop;

    public float              paddingBottom;

    public float              marginLeft;

    public float              marginRight;

    public float              marginTop;

    public float              marginBottom;

    /**
     * Read per mode: it defaults to true for the one-page and two-page modes and to false for
     * scroll mode.
     */
    public boolean            realBook;

    public float              infoBarHeight;

    public String             layoutName;

    public String             layoutThumb;

    public int                layoutType;

    /**
     * These static defaults start at the values for the default screen-size branch, and every
     * constructor call overwrites them. Code that reads them before the first load therefore sees
     * 0.04 and 0.15, whatever the device.
     */
    public static float       defaultPaddingHorizontal = 0.04F;

    public static float       defaultPaddingVertical   = 0.15F;

    public static float       defaultMarginHorizontal  = 0.04F;

    public static float       defaultMarginVertical    = 0.15F;

    /**
     * Used only by load, as the padding fallback for MODE_ONE; the constructor resets them like
     * the defaults above.
     */
    private static float      smallPaddingHorizontal   = 0.1F;

    private static float      smallPaddingVertical     = 0.1F;

    /**
     * View-mode codes passed in by callers. No value 2 is defined, and any code other than 0, 1 or
     * 3 makes load and saveToStream skip every per-mode field.
     */
    public static final int   MODE_ONE                 = 0;

    public static final int   MODE_TWO                 = 1;

    public static final int   MODE_SCROLL              = 3;

    public static final float PADDING_SMALL_A          = 0.04F;

    public static final float PADDING_MEDIUM_A         = 0.1F;

    public static final float PADDING_LARGE_A          = 0.15F;

    public static final float PADDING_SMALL_B          = 0.04F;

    public static final float PADDING_MEDIUM_B         = 0.1F;

    public static final float PADDING_LARGE_B          = 0.15F;

    public static final float PADDING_SMALL_C          = 0.04F;

    public static final float PADDING_LARGE_C          = 0.15F;

    public static final float PADDING_XLARGE_C         = 0.2F;

    public static final float MARGIN_SMALL_A           = 0.03F;

    public static final float MARGIN_LARGE_A           = 0.15F;

    public static final float MARGIN_XLARGE_A          = 0.2F;

    public static final float MARGIN_SMALL_B           = 0.04F;

    public static final float MARGIN_XLARGE_B          = 0.2F;

    public static final float MARGIN_TOP_DEFAULT       = 0.2F;

    public static final float MARGIN_SMALL_C           = 0.03F;

    public static final float MARGIN_XLARGE_C          = 0.2F;

    public static final float MARGIN_XXLARGE_C         = 0.2F;

    /**
     * Runs the screen-size switch on every instantiation, writing static fields that all instances
     * share. THREE, FOUR, FIVE and any other value take the last branch, which restores the
     * initializer values.
     */
    private LayoutSettings()
    {
        // 按屏幕尺寸设置默认边距
        switch (DeviceInfor.getScreenSize())
        {
            // On TEN the small padding becomes 0.2, so a MODE_ONE profile with no stored
            // PaddingLOne loads paddingLeft = 0.2. SEVEN gives 0.15 and the other sizes give 0.1.
            case TEN:
            {
                smallPaddingHorizontal = 0.2F;
                smallPaddingVertical = 0.2F;
                defaultPaddingHorizontal = 0.04F;
                defaultPaddingVertical = 0.2F;
                defaultMarginHorizontal = 0.03F;
                defaultMarginVertical = 0.2F;
                break;
            }
            case SEVEN:
            {
                smallPaddingHorizontal = 0.15F;
                smallPaddingVertical = 0.15F;
                defaultPaddingHorizontal = 0.04F;
                defaultPaddingVertical = 0.2F;
                defaultMarginHorizontal = 0.03F;
                defaultMarginVertical = 0.2F;
                break;
            }
            case FIVE:
            case FOUR:
            case THREE:
            default:
            {
                smallPaddingHorizontal = 0.1F;
                smallPaddingVertical = 0.1F;
                defaultPaddingHorizontal = 0.04F;
                defaultPaddingVertical = 0.15F;
                defaultMarginHorizontal = 0.04F;
                defaultMarginVertical = 0.15F;
                break;
            }
        }
    }

    /**
     * 获取当前背景的边设置
     */
    public final static LayoutSettings load(String setFile, int viewMode)
    {
        // Constructing first matters: it sets smallPaddingHorizontal and smallPaddingVertical for
        // this device before they are used as fallbacks below.
        LayoutSettings ls = new LayoutSettings();
        SharedPreferences s = APP.getAppContext().getSharedPreferences(setFile, APP.getMultiProcessMode());
        // layout
        String name = s.getString("LayoutName", "@string/custom");
        ls.layoutName = APP.getStringOrDefault(name, name);
        ls.layoutThumb = s.getString("LayoutThumb", null);
        // When keys are missing, the system bar is hidden, the info bar is shown, the info bar
        // height is 0.15 and the thumbnail is null.
        ls.showSysBar = s.getBoolean("ShowSysBar", false);
        ls.showInfoBar = s.getBoolean("ShowInfoBar", true);
        ls.infoBarHeight = s.getFloat("InfoBarHEIGHT", 0.15F);
        // padding
        switch (viewMode)
        {
        // 单页双页分别设置
            case LayoutSettings.MODE_ONE:
                ls.realBook = s.getBoolean("RealBookOne", true);
                // Only MODE_ONE uses the screen-size dependent padding fallback; the other modes
                // fall back to a fixed 0.1. In every mode, margins fall back to 0.1 on the left
                // and right and to 0 on the top and bottom.
                ls.paddingLeft = s.getFloat("PaddingLOne", smallPaddingHorizontal);
                ls.paddingRight = s.getFloat("PaddingROne", smallPaddingHorizontal);
                ls.paddingTop = s.getFloat("PaddingTOne", smallPaddingVertical);
                ls.paddingBottom = s.getFloat("PaddingBOne", smallPaddingVertical);
                ls.marginLeft = s.getFloat("MarginLOne", 0.1F);
                ls.marginRight = s.getFloat("MarginROne", 0.1F);
                ls.marginTop = s.getFloat("MarginTOne", 0F);
                ls.marginBottom = s.getFloat("MarginBOne", 0F);
                break;
            case LayoutSettings.MODE_TWO:
                ls.realBook = s.getBoolean("RealBookTwo", true);
                ls.paddingLeft = s.getFloat("PaddingLTwo", 0.1F);
                ls.paddingRight = s.getFloat("PaddingRTwo", 0.1F);
                ls.paddingTop = s.getFloat("PaddingTTwo", 0.1F);
                ls.paddingBottom = s.getFloat("PaddingBTwo", 0.1F);
                ls.marginLeft = s.getFloat("MarginLTwo", 0.1F);
                ls.marginRight = s.getFloat("MarginRTwo", 0.1F);
                ls.marginTop = s.getFloat("MarginTTwo", 0F);
                ls.marginBottom = s.getFloat("MarginBTwo", 0F);
                break;
            case LayoutSettings.MODE_SCROLL:
                ls.realBook = s.getBoolean("RealBookScroll", false);
                ls.paddingLeft = s.getFloat("PaddingLScroll", 0.1F);
                ls.paddingRight = s.getFloat("PaddingRScroll", 0.1F);
                ls.paddingTop = s.getFloat("PaddingTScroll", 0.1F);
                ls.paddingBottom = s.getFloat("PaddingBScroll", 0.1F);
                ls.marginLeft = s.getFloat("MarginLScroll", 0.1F);
                ls.marginRight = s.getFloat("MarginRScroll", 0.1F);
                ls.marginTop = s.getFloat("MarginTScroll", 0F);
                ls.marginBottom = s.getFloat("MarginBScroll", 0F);
                break;
        }
        // For an unrecognised viewMode the per-mode fields keep their Java defaults: zero padding
        // and margins, and realBook false.
        return ls;
    }

    /**
     * 保存背景的边距设置
     */
    public final void saveToStream(OutputStream out, int viewMode) throws IOException
    {
        // Writes the nine per-mode entries under exactly the key names load reads for the same
        // mode. Name, thumbnail, bar flags and infoBarHeight are not written here, and an unknown
        // mode writes nothing. If one write throws, the remaining entries are not written, but
        // earlier ones stay in the stream.
        switch (viewMode)
        {
            case LayoutSettings.MODE_ONE:
                Util.saveSetting(out, "RealBookOne", realBook);
                Util.saveSetting(out, "PaddingLOne", paddingLeft);
                Util.saveSetting(out, "PaddingROne", paddingRight);
                Util.saveSetting(out, "PaddingTOne", paddingTop);
                Util.saveSetting(out, "PaddingBOne", paddingBottom);
                Util.saveSetting(out, "MarginLOne", marginLeft);
                Util.saveSetting(out, "MarginROne", marginRight);
                Util.saveSetting(out, "MarginTOne", marginTop);
                Util.saveSetting(out, "MarginBOne", marginBottom);
                break;
            case LayoutSettings.MODE_TWO:
                Util.saveSetting(out, "RealBookTwo", realBook);
                Util.saveSetting(out, "PaddingLTwo", paddingLeft);
                Util.saveSetting(out, "PaddingRTwo", paddingRight);
                Util.saveSetting(out, "PaddingTTwo", paddingTop);
                Util.saveSetting(out, "PaddingBTwo", paddingBottom);
                Util.saveSetting(out, "MarginLTwo", marginLeft);
                Util.saveSetting(out, "MarginRTwo", marginRight);
                Util.saveSetting(out, "MarginTTwo", marginTop);
                Util.saveSetting(out, "MarginBTwo", marginBottom);
                break;
            case LayoutSettings.MODE_SCROLL:
                Util.saveSetting(out, "RealBookScroll", realBook);
                Util.saveSetting(out, "PaddingLScroll", paddingLeft);
                Util.saveSetting(out, "PaddingRScroll", paddingRight);
                Util.saveSetting(out, "PaddingTScroll", paddingTop);
                Util.saveSetting(out, "PaddingBScroll", paddingBottom);
                Util.saveSetting(out, "MarginLScroll", marginLeft);
                Util.saveSetting(out, "MarginRScroll", marginRight);
                Util.saveSetting(out, "MarginTScroll", marginTop);
                Util.saveSetting(out, "MarginBScroll", marginBottom);
                break;
        }
    }
}
