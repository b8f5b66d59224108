/*
 * Holds one reading theme's colours, fonts, thumbnail, background image settings and night mode
 * flag. load fills an instance from a SharedPreferences file, and save writes the same keys to a
 * stream one setting at a time. dayThemeId and dayThemeExtra are neither read by load nor written
 * by save.
 */
package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DayTheme {
    public String dayThemeName;
    public String dayThumb;
    public String dayBgImgPath;
    public String dayFontFamily;
    public String dayInfoFontFamily;
    public String dayThemeExtra;

    public int dayThemeId;
    public int dayFontColor;
    public int dayBgColor;
    public int dayInfoFontColor;
    public int dayInfoBgColor;
    public boolean dayUseBgImg;
    public boolean nightMode;

    public DayTheme(){

    }

    public static DayTheme load(String file) {
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(file, APP.getPreferenceMode());
        DayTheme theme = new DayTheme();

        // The raw stored value, "@string/custom" when absent, is passed as both arguments to
        // getStringOrDefault, so its fallback is the stored text itself.
        String na = sp.getString("DayThemeName", "@string/custom");
        theme.dayThemeName = APP.getStringOrDefault(na, na);
        theme.dayThumb = sp.getString("DayThumb", null);
        // Colour defaults are ARGB ints: opaque dark grey text on an opaque near-white background.
        theme.dayFontColor = sp.getInt("DayFontColor", 0xFF333333);
        theme.dayBgColor = sp.getInt("DayBgColor", 0xFFFFFAFA);
        theme.dayUseBgImg = sp.getBoolean("DayUseBgImg", false);
        theme.nightMode = sp.getBoolean("NightMode", false);
        theme.dayBgImgPath = sp.getString("DayBgImgPath", null);
        theme.dayFontFamily = sp.getString("DayFontFamily", null);

        theme.dayInfoFontColor = sp.getInt("DayInfoFontColor", 0xFF000000);
        // The info background defaults to alpha 0, which is fully transparent.
        theme.dayInfoBgColor = sp.getInt("DayInfoBgColor", 0x00000000);
        theme.dayInfoFontFamily = sp.getString("DayInfoFontFamily", null);

        // This applies to a theme that asks for a background image and whose name equals the
        // custom string resource. Its image flag and path are dropped unless the path names an
        // existing, non-empty file, so a null path, a missing file or a zero-length file each turn
        // the image off. Themes with any other name keep their path unchecked.
        if (theme.dayUseBgImg && theme.dayThemeName.equals(APP.getString(R.string.custom))) {
            File f = theme.dayBgImgPath == null ? null : new File(theme.dayBgImgPath);
            if (f == null || !f.exists() || f.length() <= 0) {
                theme.dayUseBgImg = false;
                theme.dayBgImgPath = null;
            }
        }
        return theme;
    }

    /**
     * Writes the eleven keys load reads, under the same names, so a stored theme carries every
     * field load fills.
     */
    public void save(OutputStream os) throws IOException {
        Util.saveSetting(os, "DayThemeName", dayThemeName);
        Util.saveSetting(os, "DayThumb", dayThumb);
        Util.saveSetting(os, "DayFontColor", dayFontColor);
        Util.saveSetting(os, "DayBgColor", dayBgColor);
        Util.saveSetting(os, "DayUseBgImg", dayUseBgImg);
        Util.saveSetting(os, "NightMode", nightMode);
        Util.saveSetting(os, "DayBgImgPath", dayBgImgPath);
        Util.saveSetting(os, "DayFontFamily", dayFontFamily);

        Util.saveSetting(os, "DayInfoFontColor", dayInfoFontColor);
        Util.saveSetting(os, "DayInfoBgColor", dayInfoBgColor);
        Util.saveSetting(os, "DayInfoFontFamily", dayInfoFontFamily);
    }
}
