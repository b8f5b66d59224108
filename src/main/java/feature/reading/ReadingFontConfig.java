package feature.reading;

/**
 * Builds whose default English reading font is the serif "Times New Roman" set this; off unless a
 * build sets it (the same kind of build switch as pageturn.PageCurlConfig).
 */
public class ReadingFontConfig {

    public static boolean serifEnFont = false;

    /**
     * Whether a reader who never picked an English font reads in the serif one.
     */
    public static boolean useSerifEnFont() {
        return serifEnFont;
    }
}
