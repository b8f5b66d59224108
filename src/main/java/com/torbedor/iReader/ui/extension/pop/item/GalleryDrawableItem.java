/*
 * Paints a background drawable behind the normal image content and an optional cover drawable on
 * top of it, with both stretched to the canvas clip bounds. The background comes from one of two
 * places. The three-argument constructor loads a resource bitmap through VolleyLoader, as a
 * nine-patch when it has a chunk and as a plain bitmap otherwise. The four-argument constructor
 * builds a ColorDrawable from the int it is given. setCover(true) loads the cover lazily and
 * setCover(false) drops it, and each call invalidates the view so onDraw repaints it.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

public class GalleryDrawableItem extends AppCompatImageView {


    /**
     * -1 means the item has no cover, so setCover(true) leaves coverDrawable null.
     */
    public int coverResId = -1;
    public int rectColor;
    public Paint borderPaint;
    public Drawable backgroundDrawable;
    public Drawable coverDrawable;

    public GalleryDrawableItem(Context context, int bgRes, int coverRes) {
        super(context);
        coverResId = coverRes;
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.transparent));
        borderPaint.setStyle(Paint.Style.STROKE);
        loadBackground(bgRes);
        this.rectColor = 0;
    }

    /**
     * The boolean only picks this overload; bgRes is handed on as a color value rather than as a
     * drawable resource id.
     */
    public GalleryDrawableItem(Context context, int bgRes, int coverRes, boolean colorBg) {
        super(context);
        coverResId = coverRes;
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.transparent));
        borderPaint.setStyle(Paint.Style.STROKE);
        setColorBackground(bgRes);
        this.rectColor = 0;
    }

    public void setColorBackground(int colorId) {
        // Zero means no color, and backgroundDrawable keeps its current value, which is null for a
        // new item.
        if (colorId == 0) {
            return;
        }
        backgroundDrawable = new ColorDrawable(colorId);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both layers are sized to the current clip bounds, not to a fixed view rectangle.
        Rect okCanvas = canvas.getClipBounds();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(okCanvas);
            backgroundDrawable.draw(canvas);
        }
        // The order sets the stacking: background first, then the image drawn by super, then the
        // cover over it.
        super.onDraw(canvas);
        if (coverDrawable != null) {
            coverDrawable.setBounds(okCanvas);
            coverDrawable.draw(canvas);
        }
    }

    public void loadBackground(int resId) {
        // -1 means no background, and backgroundDrawable stays as it was.
        if (resId == -1) {
            return;
        }
        Bitmap btp = VolleyLoader.getInstance().get(APP.getAppContext(), resId);
        byte[] chunk = btp.getNinePatchChunk();
        // getNinePatchChunk is non-null only for compiled nine-patch bitmaps, so only those keep
        // stretchable regions; the empty Rect gives the nine-patch no padding.
        if (chunk != null) {
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(btp, chunk, new Rect(), "XML 9-patch");
            backgroundDrawable = ninePatchDrawable;
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(btp);
            backgroundDrawable = bitmapDrawable;
        }
    }

    public void setCover(boolean select) {
        if (select) {
            // A cover that is already loaded is reused on repeated select calls, so the lookup
            // runs once per deselect/select cycle.
            if (coverDrawable == null && coverResId != -1) {
                // The theme lookup comes first so a themed cover takes precedence; the bundled
                // resource is used only when the theme returns null.
                coverDrawable = APP.mITheme
                        .theme(coverResId);
                if (coverDrawable == null) {
                    coverDrawable = getResources().getDrawable(coverResId);
                }
            }
        } else {
            coverDrawable = null;
        }
        invalidate();
    }

    public void setRectColor(int color) {
        rectColor = color;
        borderPaint.setColor(color);
        // setAlpha must follow setColor because setColor replaces the alpha too; the border always
        // ends at alpha 100 of 255, whatever alpha the color carried.
        borderPaint.setAlpha(100);
    }

}
