/*
 * Blurs the image file at filePath by passing the path, the app context and a fixed radius of 2 to
 * ImageBlur.doBlurJniBitMapPath, then logs the elapsed milliseconds and returns its result.
 */
package com.torbedor.iReader.widget;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

public class BlurHelper {

    // 模糊半径
    private static final int BLUR_RADIUS = 2;

    public static Bitmap blurBitmapFromPath(String filePath) {
        long time = System.currentTimeMillis();
        Bitmap result = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), filePath, BLUR_RADIUS);
        LOG.I("KrForbidImageBlur", "time=" + (System.currentTimeMillis() - time));
        return result;
    }

}
