/*
 * A bitmap drawable that draws itself rotated about its centre by the angle given to setRotation.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class RotateDrawable extends BitmapDrawable {
    /**
     * Angle in degrees, 0 until setRotation is called.
     */
    private float rotation;

    public RotateDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The pivot is half the intrinsic size, so a 64x64 bitmap turns about (32, 32). The
        // rotation is applied to the canvas before the bitmap is drawn.
        canvas.rotate(this.rotation, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        super.draw(canvas);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }
}
