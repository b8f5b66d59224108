/*
 * Computes default text scales and spacings, choosing other values on a small screen, except for
 * the tiny scale and line space, which are fixed. The static finals are computed once, when the
 * class initializes, so they reflect whatever APP.isSmallScreen returns at that moment.
 */
package readtheme;

import com.torbedor.iReader.app.APP;

public class StyleDefaults {
    public static final float defaultTinyScale = tinyScale();
    public static final float defaultMediumScale = mediumScale();
    public static final float defaultLargeScale = largeScale();
    public static final float defaultHugeScale = hugeScale();
    public static final float defaultSectSpace = sectSpaceScale();
    public static final float defaultLineSpace = lineSpace();

    public static final float tinyScale() {
        return 0.4f;
    }

    public static final float lineSpace() {
        return 0.55f;
    }

    /**
     * Example: a small screen gives 0.8, otherwise 1.0; largeScale gives 0.6 on a small screen,
     * which is below this value.
     */
    public static final float mediumScale() {
        if (APP.isSmallScreen()) {
            return 0.8f;
        }
        return 1.0f;
    }

    public static final float largeScale() {
        if (APP.isSmallScreen()) {
            return 0.6f;
        }
        return 1.1f;
    }

    public static final float sectSpaceScale() {
        if (APP.isSmallScreen()) {
            return 0.99f;
        }
        return 1.7f;
    }

    public static final float hugeScale() {
        if (APP.isSmallScreen()) {
            return 1.2f;
        }
        return 2.3f;
    }
}
