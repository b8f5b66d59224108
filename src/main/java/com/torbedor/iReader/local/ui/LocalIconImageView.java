/*
 * Image view for local file icons that can overlay a cover bitmap loaded from a file path. Each
 * constructor runs init, which sizes the source rectangle from the bundled default cover.
 * setSrcBitmapPath shows that default, then loads the file asynchronously at the same size and, on
 * success, stores the result as coverBitmap. onDraw paints the superclass image first and then the
 * srcRect part of coverBitmap, stretched over the clip bounds.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.bookshelf.ui.BookCoverDrawable;

import util.BitmapUtil;

public class LocalIconImageView extends AppCompatImageView {
    public Bitmap coverBitmap;
    public Rect srcRect;
    public boolean fromResource;

    public LocalIconImageView(Context context) {
        super(context);
        init(context);
    }

    public static Bitmap setCoverBitmap(LocalIconImageView view, Bitmap bitmap) {
        view.coverBitmap = bitmap;
        return bitmap;
    }

    private void init(Context context) {
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        this.srcRect = new Rect();
        this.srcRect.left = Util.dipToPixel2(getContext(), 2);
        this.srcRect.top = BookCoverDrawable.coverTop;
        // srcRect is offset by 2 dp and coverTop and sized like the default cover; for example, a
        // 100 x 140 cover with a 4 px left and a coverTop of 10 gives the rectangle 4,10 to
        // 104,150.
        this.srcRect.right = this.srcRect.left + bitmap.getWidth();
        this.srcRect.bottom = this.srcRect.top + bitmap.getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap is skipped, so recycling it in setSrcBitmap stops the overlay from
        // drawing.
        if (this.coverBitmap != null && !this.coverBitmap.isRecycled()) {
            canvas.drawBitmap(this.coverBitmap, this.srcRect, canvas.getClipBounds(), null);
        }
    }

    public void setSrcBitmap(int i) {
        if (this.coverBitmap != null && !this.coverBitmap.isRecycled()) {
            this.coverBitmap.recycle();
        }
        setImageBitmap(VolleyLoader.getInstance().get(getContext(), i));
        invalidate();
    }

    public void setSrcBitmapPath(String imagePath) {
        this.fromResource = false;
        // Clearing coverBitmap hides any earlier overlay until the new image arrives; load errors
        // are ignored and leave the default cover showing.
        this.coverBitmap = null;
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
        setImageBitmap(bitmap);
        VolleyLoader.getInstance().get("", imagePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley errorVolley) {
            }

            @Override
            public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                if (!BitmapUtil.isRecycled(imageContainer.bitmap)) {
                    LocalIconImageView.setCoverBitmap(LocalIconImageView.this, imageContainer.bitmap);
                    // postInvalidate schedules a redraw from whichever thread delivers the
                    // response.
                    LocalIconImageView.this.postInvalidate();
                }
            }
        }, bitmap.getWidth(), bitmap.getHeight());
        setImageBitmap(bitmap);
    }

    public LocalIconImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public LocalIconImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public void release() {
    }
}
