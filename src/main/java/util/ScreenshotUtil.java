package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

/**
 * Captures a view, a scroll view with its whole content, as a bitmap and saves it to the album.
 */
public class ScreenshotUtil {

    /**
     * Draws the view on a white bitmap. A view group is measured by its children, so a scroll view
     * gives the full scrolled content rather than only the visible part.
     */
    public static Bitmap capture(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int contentHeight = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                contentHeight += group.getChildAt(i).getHeight();
            }
            if (contentHeight > height) {
                height = contentHeight;
            }
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Inserts the bitmap into the media store's images. False when there is no bitmap or the
     * insert fails.
     */
    public static boolean save(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "diagnose_" + System.currentTimeMillis(), null);
        return uri != null;
    }
}
