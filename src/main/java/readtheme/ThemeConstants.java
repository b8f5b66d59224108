/*
 * Shared theme constants: integer sizes and the names of theme layout entries. These are
 * layoutCommon, the layoutPad100, layoutPad70 and layoutPhone35 names each with a Chuban variant,
 * and themeNewBg1.
 */
package readtheme;

public class ThemeConstants {

    /**
     * Several names share a value; spacing10 and spacing10B are both 10.
     */
    public static final int spacing100 = 100;
    public static final int spacing15 = 15;
    public static final int spacing12 = 12;
    public static final int spacing10 = 10;
    public static final int spacing10B = 10;
    public static final int spacing4 = 4;
    public static final int spacing3 = 3;
    public static final int spacing1 = 1;

    public static final String layoutCommon = "theme_layout_common";

    public static final String layoutPad100 = "theme_layout_pad100";
    public static final String layoutPad100Chuban = "theme_layout_pad100_chuban";
    public static final String layoutPad70 = "theme_layout_pad70";
    public static final String layoutPad70Chuban = "theme_layout_pad70_chuban";

    public static final String layoutPhone35 = "theme_layout_phone35";
    public static final String layoutPhone35Chuban = "theme_layout_phone35_chuban";

    public static final String themeNewBg1 = "theme_new_bg1";
}
