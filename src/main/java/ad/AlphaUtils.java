package ad;

import androidx.annotation.IntRange;

/**
 * Bit helpers that split a 32-bit ARGB int into its top 8 bits and low 24 bits.
 */
public class AlphaUtils {

    /**
     * Alpha mask
     */
    public static final int ALPHA_MASK = 0xff000000;

    /**
     * Alpha shift
     */
    public static final int ALPHA_SHIFT = 24;

    public interface Tags {
        /**
         * Each tag uses only the top byte, so it can be combined with a 24-bit value through
         * withAlpha.
         */
        int TAG_5 = 0x05000000; // 83886080
        int TAG_6 = 0x06000000; // 100663296
        int TAG_7 = 0x07000000; // 117440512
    }

    /**
     * Removes the alpha value from the source color, keeping the low 24 bits
     *
     * @param color The color with alpha value
     * @return The color without its high 8 bits
     */
    public static int removeAlpha(int color) {
        // Example: 0x80123456 becomes 0x00123456.
        return color & 0x00ffffff;
    }

    /**
     * Combines the high 8 bits of {@code alpha} with the low 24 bits of {@code rgb}
     *
     * @param alpha The value providing the high 8 bits.
     *
     * @param rgb The rgb value.
     *
     * @return The combined value
     */
    public static int withAlpha(@IntRange(from = 0, to = 0xff) final int alpha, @IntRange(from = 0,
            to = 0xffffff) final int rgb) {
        // The alpha argument is not shifted, so a 0..0xff value loses all its bits; only values
        // already in the top byte survive. Example: (0x05000000, 0x123456) gives 0x05123456.
        return alpha & ~0x00ffffff | rgb & 0x00ffffff;
    }

    /**
     * Get the alpha mask from the color.
     *
     * @param color The color value.
     *
     * @return The retrieved alpha mask
     */
    public static int getAlphaMask(final int color) {
        // Keeps the top byte in place, unshifted; ALPHA_MASK gives the same result.
        return (color) & ~0x00ffffff;
    }

}
