package util;

import android.view.View;

/**
 * Measure-spec helper for custom views: the spec's size when it is exact, the wanted size capped
 * by the spec when it is AT_MOST, and the wanted size when it is UNSPECIFIED.
 */
public final class MeasureUtil {

    private MeasureUtil() {
    }

    public static int measure(int measureSpec, int size) {
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            default:
                return size;
        }
    }
}
