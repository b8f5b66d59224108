/*
 * Holds string and integer constants for theme styles and layouts as plain literals, with no
 * logic.
 */
package com.torbedor.iReader.read.Config;

public class ThemeConstants {

    /**
     * 纸张
     */
    public static final String DEFAULT_STYLE_NAME = "theme_pager";

    public static final String LAYOUT_PHONE35 = "theme_layout_phone35";
    public static final String LAYOUT_PAD70 = "theme_layout_pad70";
    public static final String LAYOUT_PAD100 = "theme_layout_pad100";
    /**
     * Each _ALT name holds the same string as its counterpart, so comparisons against either give
     * the same result.
     */
    public static final String LAYOUT_PHONE35_ALT = "theme_layout_phone35";
    public static final String LAYOUT_PAD70_ALT = "theme_layout_pad70";
    public static final String LAYOUT_PAD100_ALT = "theme_layout_pad100";

    public static final int DEFAULT_INT_10 = 10;
    public static final int DEFAULT_INT_1 = 1;
    /**
     * Equal to DEFAULT_INT_10.
     */
    public static final int DEFAULT_INT_10_ALT = 10;
    public static final int DEFAULT_INT_3 = 3;

    public static final int DEFAULT_INT_12 = 12;
    public static final int DEFAULT_INT_100 = 100;
    public static final int DEFAULT_INT_4 = 4;
    public static final int DEFAULT_INT_15 = 15;
}
