package util;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * Converts dp to pixels for the app's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        return Util.dipToPixel2(APP.getAppContext(), dp);
    }
}
