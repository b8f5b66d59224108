/*
 * Draws a small square icon bitmap into its own bounds, loading the bitmap by drawable resource id
 * through VolleyLoader. The constructor runs init, which loads the share icon and fixes the bounds
 * at width by height. draw(Canvas, int) then switches to the given resource id and paints that
 * bitmap stretched to those bounds.
 */
package app.bookshelf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CoverDrawable extends BitmapDrawable{
    public static final int NUM_DRAWABLE = R.drawable.books_management_num;
    /** 分享**/
    public static final int SHARE_DRAWABLE = R.drawable.books_management_share;

    /** 皮肤与字体更换焦点**/
    public static final int SKINFONT_FOCUS_DRAWABLE = R.drawable.books_management_skinfont_focus;

    public int alpha;

    public TextPaint paint;

    /** 图片**/
    public Bitmap bitmap;

    /**
     * 25 dp converted to pixels once at class load with the application context, so every instance
     * shares the same size.
     */
    public static int width = Util.dipToPixel2((APP.getAppContext()),25);
    public static int height = Util.dipToPixel2((APP.getAppContext()),25);

    /** 当前绘制图片**/
    public int drawableId;

    public int sourceId;

    public CoverDrawable() {
        super();
        init();
    }

    public void init() {
        drawableId = SHARE_DRAWABLE;
        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(),drawableId);
        setBounds(0, 0, width, height);
        setAntiAlias(true);
        setDither(true);
    }

    /**
     * Draws only while the last loaded bitmap is non-null. On each call it reloads the bitmap for
     * sourceId before painting it scaled to getBounds().
     */
    public void draw(Canvas canvas, int sourceId) {
        drawableId = sourceId;
        if(bitmap!=null) {
            bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), drawableId);
            canvas.drawBitmap(bitmap, null, getBounds(), null);
        }
    }
}
