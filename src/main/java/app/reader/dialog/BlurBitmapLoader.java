/*
 * Blurs an image file at a fixed radius of 2 through ImageBlur's path-based call and logs how many
 * milliseconds the blur took.
 */
package app.reader.dialog;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.widget.ImageBlur;

public class BlurBitmapLoader
{
    public static final int BLUR_RADIUS = 2;

    public static Bitmap blurFile(String path)
    {
        long time = System.currentTimeMillis();
        Bitmap sBitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), path, BLUR_RADIUS);
        LOG.I("KrForbidImageBlur", "time=" + (System.currentTimeMillis() - time));
        return sBitmap;
    }

}
