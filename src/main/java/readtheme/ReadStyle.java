/*
 * Holds a reading text style: a name, a thumbnail, and line spacing, paragraph spacing and indent
 * values. load reads these from a SharedPreferences file, using the defaults copied from
 * StyleDefaults when a key is absent. save writes the same five keys to a stream.
 */
package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class ReadStyle {

    /**
     * Fixed fractions; the A, B and C variants of each name hold one value, for example,
     * spacing120A, B and C are all 1.2.
     */
    public static final float spacing10A = 0.1f;
    public static final float spacing10B = 0.1f;
    public static final float spacing10C = 0.1f;

    public static final float spacing120A = 1.2f;
    public static final float spacing120B = 1.2f;
    public static final float spacing120C = 1.2f;

    public static final float spacing40 = 0.4f;

    public static final float spacing30A = 0.3f;

    public static final float spacing22A = 0.22f;
    public static final float spacing22B = 0.22f;

    public static final float spacing80 = 0.8f;

    public static final float spacing30B = 0.3f;
    public static final float spacing30C = 0.3f;

    public static final float spacing50A = 0.5f;
    public static final float spacing50B = 0.5f;

    public static final float spacing100A = 1.0f;
    public static final float spacing100B = 1.0f;
    public static final float spacing100C = 1.0f;

    /**
     * Copies of the StyleDefaults values, taken when this class initializes. They are not final,
     * so reassigning defaultLineSpace or defaultSectSpace changes the fallback load uses.
     */
    public static float defaultTinyScale = StyleDefaults.defaultTinyScale;
    public static float defaultMediumScale = StyleDefaults.defaultMediumScale;
    public static float defaultLargeScale = StyleDefaults.defaultLargeScale;
    public static float defaultHugeScale = StyleDefaults.defaultHugeScale;
    public static float defaultSectSpace = StyleDefaults.defaultSectSpace;
    public static float defaultLineSpace = StyleDefaults.defaultLineSpace;

    public String styleName;
    public String styleThumb;

    public float lineSpace;
    public float sectSpace;
    public float indentChar;

    public static ReadStyle load(String file) {
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(file, APP.getPreferenceMode());

        ReadStyle style = new ReadStyle();
        String na = sp.getString("StyleName", "@string/custom");
        style.styleName = APP.getStringOrDefault(na, na);
        style.styleThumb = sp.getString("StyleThumb", null);

        // Example: with no stored LineSpace the value is 0.55. With no SectSpace it is 0.99 on a
        // small screen and 1.7 otherwise, unless the static default was reassigned; IndentChar
        // falls back to 0.
        style.lineSpace = sp.getFloat("LineSpace", defaultLineSpace);
        style.sectSpace = sp.getFloat("SectSpace", defaultSectSpace);
        style.indentChar = sp.getFloat("IndentChar", 0);
        return style;
    }

    public void save(OutputStream os) throws IOException {
        Util.saveSetting(os, "StyleName", styleName);
        Util.saveSetting(os, "StyleThumb", styleThumb);

        Util.saveSetting(os, "LineSpace", lineSpace);
        Util.saveSetting(os, "SectSpace", sectSpace);
        Util.saveSetting(os, "IndentChar", indentChar);
    }
}
