/*
 * Turns a display width and height into an integer layout type by checking a fixed list of
 * resolutions, returning 0 for anything not listed.
 */
package app.host;

/**
 * Maps a screen resolution to a layout type.
 */
public class ScreenLayoutResolver {

    public static final int LAYOUT_11 = 11;
    public static final int LAYOUT_4 = 4;
    public static final int LAYOUT_56 = 56;
    public static final int LAYOUT_12 = 12;
    /**
     * Several constants share a value: LAYOUT_12_B equals LAYOUT_12, and all four LAYOUT_16 names
     * equal 16. A returned type therefore cannot tell them apart.
     */
    public static final int LAYOUT_12_B = 12;
    public static final int LAYOUT_15 = 15;
    public static final int LAYOUT_14 = 14;
    public static final int LAYOUT_19 = 19;
    public static final int LAYOUT_16_A = 16;
    public static final int LAYOUT_16_B = 16;
    public static final int LAYOUT_16_C = 16;
    public static final int LAYOUT_16_D = 16;
    public static final int LAYOUT_5 = 5;
    public static final int LAYOUT_6 = 6;
    public static final int LAYOUT_17 = 17;
    public static final int LAYOUT_53 = 53;
    public static final int LAYOUT_57 = 57;
    public static final int LAYOUT_52 = 52;
    public static final int LAYOUT_18 = 18;
    public static final int LAYOUT_58 = 58;
    public static final int LAYOUT_59 = 59;
    public static final int LAYOUT_54 = 54;
    public static final int LAYOUT_60 = 60;
    public static final int LAYOUT_61 = 61;
    public static final int LAYOUT_62 = 62;
    public static final int LAYOUT_50 = 50;
    public static final int LAYOUT_51 = 51;
    public static final int LAYOUT_21 = 21;

    /**
     * Width and height may be given in either orientation.
     *
     * @return the layout type for the screen size, or 0 if the size is not listed
     */
    public static int resolveLayout(int dw, int dh) {
        // Each test accepts both orders, so resolveLayout(320, 240) and resolveLayout(240, 320)
        // both return 4.
        if ((dw == 240 && dh == 320) || (dw == 320 && dh == 240)) {
            return LAYOUT_4;
        }
        if ((dw == 800 && dh == 480) || (dw == 480 && dh == 800)) {
            return LAYOUT_12;
        }
        if ((dw == 854 && dh == 480) || (dw == 480 && dh == 854)) {
            return LAYOUT_14;
        }
        if ((dw == 960 && dh == 640) || (dw == 640 && dh == 960)) {
            return LAYOUT_19;
        }
        // Three sizes, 1280x768, 1280x800 and 1280x854, all resolve to 16.
        if ((dw == 1280 && dh == 768) || (dw == 768 && dh == 1280)) {
            return LAYOUT_16_A;
        }

        if ((dw == 1280 && dh == 800) || (dw == 800 && dh == 1280)) {
            return LAYOUT_16_A;
        }
        if ((dw == 1280 && dh == 854) || (dw == 854 && dh == 1280)) {
            return LAYOUT_16_A;
        }
        if ((dw == 800 && dh == 600) || (dw == 600 && dh == 800)) {
            return LAYOUT_17;
        }
        if ((dw == 480 && dh == 320) || (dw == 320 && dh == 480)) {
            return LAYOUT_11;
        }
        if ((dw == 480 && dh == 360) || (dw == 360 && dh == 480)) {
            return LAYOUT_15;
        }
        // Only exact matches count, so a near size such as 1280x720 or 1080x1920 falls through to
        // 0.
        return 0;
    }

}
