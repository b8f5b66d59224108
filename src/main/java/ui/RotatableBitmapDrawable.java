/*
 * Bitmap drawable that draws its bitmap rotated by a settable angle about its centre.
 */
package ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class RotatableBitmapDrawable extends BitmapDrawable {
    public float rotation;

    public RotatableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setRotation(float degrees) {
        rotation = degrees;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The pivot is half the intrinsic size, using integer division; the invalidateSelf call in
        // setRotation triggers the redraw.
        canvas.rotate(rotation, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        super.draw(canvas);
    }
}
