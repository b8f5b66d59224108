/*
 * Describes one reading layout: paddings, margins, info bar height, system bar and info bar flags
 * and a realBook flag, plus type codes and default fractions shared by the reader. load fills an
 * instance from a SharedPreferences file and save writes it to a stream. Both pick key suffixes
 * One, Two or Scroll from the type passed in, so values saved under one type are read back only by
 * a load with that same type. LayoutName, LayoutThumb, ShowSysBar, ShowInfoBar and InfoBarHEIGHT
 * are read by load but not written by save.
 */
package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class ReadLayout {
    /**
     * The type codes are 0, 1 and 3, and load and save switch on them. Any other value, 2
     * included, matches no case.
     */
    public static final int layoutTypeOne = 0;
    public static final int layoutTypeTwo = 1;
    public static final int layoutTypeScroll = 3;

    /**
     * Not final: every constructor call rewrites this, defaultSpacingMedium and the four defaults
     * below for the current screen size. On a SEVEN- or TEN-size screen their values therefore
     * change once the first ReadLayout is built.
     */
    public static float defaultSpacingSmall = 0.04f;
    public static float defaultSpacingMedium = 0.15f;

    /**
     * Fixed fractions, several of which share a value; for example, hugeSpacing, widerSpacing and
     * maxSpacing are all 0.20.
     */
    public static final float tinySpacing = 0.04f;
    public static final float smallSpacing = 0.04f;
    public static final float mediumSpacing = 0.10f;
    public static final float largeSpacing = 0.15f;
    public static final float hugeSpacing = 0.20f;
    public static final float widerSpacing = 0.20f;
    public static final float maxSpacing = 0.20f;

    /**
     * Default info bar height, used by load when InfoBarHEIGHT is absent.
     */
    public static final float defaultInfoBarHeight = 0.15f;
    public static final float defaultBarSpacing = 0.15f;

    public static final float minimalSpacing = 0.03f;
    public static final float wideSpacing = 0.20f;

    public static final float minimalGap = 0.03f;
    public static final float tinyGap = 0.04f;
    public static final float wideGap = 0.20f;
    public static final float mediumGap = 0.10f;
    public static final float largeGap = 0.15f;
    public static final float hugeGap = 0.20f;

    public static float defaultHorizontalPadding = 0.10f;
    public static float defaultVerticalPadding = 0.10f;
    public static float defaultLargeSpacing = 0.15f;
    public static float defaultMarginSmall = 0.04f;
    public static final float smallMargin = 0.04f;

    /**
     * Filled per layout type by load, which defaults left and right to 0.1 and top and bottom to 0
     * for all three types.
     */
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;

    public float infoBarHeight;

    /**
     * Padding defaults differ by type: layoutTypeOne falls back to the screen-size defaults, and
     * the other two types fall back to 0.1.
     */
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;

    public String layoutName;
    public String layoutThumb;

    /**
     * Neither set by load nor written by save.
     */
    public int layoutType;
    public boolean showSysBar;
    public boolean realBook;
    public boolean showInfoBar;

    /* 按屏幕尺寸重设默认边距 */
    public ReadLayout(){
        // Example: a TEN-size screen sets the padding defaults to 0.20, defaultSpacingSmall to
        // 0.03 and defaultSpacingMedium to 0.20. SEVEN sets the padding defaults to 0.15 with the
        // same spacing. THREE, FOUR, FIVE and any other size restore 0.10 paddings with 0.04 and
        // 0.15 spacing, and defaultMarginSmall is 0.04 in every branch.
        switch (DeviceInfor.getScreenSize()){
            case TEN:
                defaultHorizontalPadding = 0.20f;
                defaultVerticalPadding = 0.20f;
                defaultMarginSmall = 0.04f;
                defaultLargeSpacing = 0.20f;

                defaultSpacingSmall = 0.03f;
                defaultSpacingMedium = 0.20f;
                break;
            case SEVEN:
                defaultHorizontalPadding = 0.15f;
                defaultVerticalPadding = 0.15f;
                defaultMarginSmall = 0.04f;
                defaultLargeSpacing = 0.20f;

                defaultSpacingSmall = 0.03f;
                defaultSpacingMedium = 0.20f;
                break;
            case THREE:
            case FOUR:
            case FIVE:
            default:
                defaultHorizontalPadding = 0.10f;
                defaultVerticalPadding = 0.10f;
                defaultMarginSmall = 0.04f;
                defaultLargeSpacing = 0.15f;

                defaultSpacingSmall = 0.04f;
                defaultSpacingMedium = 0.15f;
                break;
        }
    }

    /**
     * Reads the shared keys and then the nine keys for the given type. For a type that is none of
     * the three codes, only the shared fields are set, and paddings, margins and realBook keep
     * Java defaults (0 and false).
     */
    public static ReadLayout load(String file, int type) {
        // Building the instance first runs the constructor's screen-size switch, so the padding
        // defaults used below already match the screen.
        ReadLayout layout = new ReadLayout();

        SharedPreferences sp = APP.getAppContext().getSharedPreferences(file, APP.getPreferenceMode());

        String na = sp.getString("LayoutName", "@string/custom");
        // As in the theme and style loaders, the raw stored name is its own fallback for
        // getStringOrDefault.
        layout.layoutName = APP.getStringOrDefault(na, na);
        layout.layoutThumb = sp.getString("LayoutThumb", null);

        layout.showSysBar = sp.getBoolean("ShowSysBar", false);
        layout.showInfoBar = sp.getBoolean("ShowInfoBar", true);
        // The key is spelled InfoBarHEIGHT; any other spelling reads a separate entry and falls
        // back to 0.15.
        layout.infoBarHeight = sp.getFloat("InfoBarHEIGHT", defaultInfoBarHeight);

        switch (type) {
            case layoutTypeOne:
                // Example: with no PaddingLOne stored, the value is 0.20 on a TEN-size screen,
                // 0.15 on a SEVEN-size screen and 0.10 otherwise.
                layout.realBook = sp.getBoolean("RealBookOne", true);
                layout.paddingLeft = sp.getFloat("PaddingLOne", defaultHorizontalPadding);
                layout.paddingRight = sp.getFloat("PaddingROne", defaultHorizontalPadding);
                layout.paddingTop = sp.getFloat("PaddingTOne", defaultVerticalPadding);
                layout.paddingBottom = sp.getFloat("PaddingBOne", defaultVerticalPadding);
                layout.marginLeft = sp.getFloat("MarginLOne", 0.1f);
                layout.marginRight = sp.getFloat("MarginROne", 0.1f);
                layout.marginTop = sp.getFloat("MarginTOne", 0);
                layout.marginBottom = sp.getFloat("MarginBOne", 0);
                break;
            case layoutTypeTwo:
                layout.realBook = sp.getBoolean("RealBookTwo", true);
                layout.paddingLeft = sp.getFloat("PaddingLTwo", 0.1f);
                layout.paddingRight = sp.getFloat("PaddingRTwo", 0.1f);
                layout.paddingTop = sp.getFloat("PaddingTTwo", 0.1f);
                layout.paddingBottom = sp.getFloat("PaddingBTwo", 0.1f);
                layout.marginLeft = sp.getFloat("MarginLTwo", 0.1f);
                layout.marginRight = sp.getFloat("MarginRTwo", 0.1f);
                layout.marginTop = sp.getFloat("MarginTTwo", 0);
                layout.marginBottom = sp.getFloat("MarginBTwo", 0);
                break;
            case layoutTypeScroll:
                // Only the scroll type defaults realBook to false.
                layout.realBook = sp.getBoolean("RealBookScroll", false);
                layout.paddingLeft = sp.getFloat("PaddingLScroll", 0.1f);
                layout.paddingRight = sp.getFloat("PaddingRScroll", 0.1f);
                layout.paddingTop = sp.getFloat("PaddingTScroll", 0.1f);
                layout.paddingBottom = sp.getFloat("PaddingBScroll", 0.1f);
                layout.marginLeft = sp.getFloat("MarginLScroll", 0.1f);
                layout.marginRight = sp.getFloat("MarginRScroll", 0.1f);
                layout.marginTop = sp.getFloat("MarginTScroll", 0);
                layout.marginBottom = sp.getFloat("MarginBScroll", 0);
                break;
        }
        return layout;
    }

    /**
     * Writes this layout's nine paddings, margins and realBook under the suffix chosen by type,
     * matching the keys load reads. An unknown type writes nothing, and being final the method
     * keeps this key set for every subclass.
     */
    public final void save(OutputStream os, int type) throws IOException {
        switch (type) {
            case layoutTypeOne:
                Util.saveSetting(os, "RealBookOne", realBook);
                Util.saveSetting(os, "PaddingLOne", paddingLeft);
                Util.saveSetting(os, "PaddingROne", paddingRight);
                Util.saveSetting(os, "PaddingTOne", paddingTop);
                Util.saveSetting(os, "PaddingBOne", paddingBottom);
                Util.saveSetting(os, "MarginLOne", marginLeft);
                Util.saveSetting(os, "MarginROne", marginRight);
                Util.saveSetting(os, "MarginTOne", marginTop);
                Util.saveSetting(os, "MarginBOne", marginBottom);
                break;
            case layoutTypeTwo:
                Util.saveSetting(os, "RealBookTwo", realBook);
                Util.saveSetting(os, "PaddingLTwo", paddingLeft);
                Util.saveSetting(os, "PaddingRTwo", paddingRight);
                Util.saveSetting(os, "PaddingTTwo", paddingTop);
                Util.saveSetting(os, "PaddingBTwo", paddingBottom);
                Util.saveSetting(os, "MarginLTwo", marginLeft);
                Util.saveSetting(os, "MarginRTwo", marginRight);
                Util.saveSetting(os, "MarginTTwo", marginTop);
                Util.saveSetting(os, "MarginBTwo", marginBottom);
                break;
            case layoutTypeScroll:
                Util.saveSetting(os, "RealBookScroll", realBook);
                Util.saveSetting(os, "PaddingLScroll", paddingLeft);
                Util.saveSetting(os, "PaddingRScroll", paddingRight);
                Util.saveSetting(os, "PaddingTScroll", paddingTop);
                Util.saveSetting(os, "PaddingBScroll", paddingBottom);
                Util.saveSetting(os, "MarginLScroll", marginLeft);
                Util.saveSetting(os, "MarginRScroll", marginRight);
                Util.saveSetting(os, "MarginTScroll", marginTop);
                Util.saveSetting(os, "MarginBScroll", marginBottom);
                break;
        }
    }
}
