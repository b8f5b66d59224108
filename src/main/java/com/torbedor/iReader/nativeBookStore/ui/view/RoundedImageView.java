/*
 * An image view that clips its drawing to a shape with rounded top corners and square bottom
 * corners. On Android versions above Jelly Bean, the path from getPath is applied as the canvas
 * clip before the image is drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.torbedor.iReader.tools.Util;

public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Path getPath() {
        Path path = new Path();
        // The corner radius is 4 dp in pixels. Each top corner is a quadratic curve whose control
        // point is the sharp corner itself.
        int radius = Util.dipToPixel(getContext(), 4.0f);
        path.moveTo(0, radius);
        path.lineTo(0, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), radius);
        path.quadTo(getWidth(), 0, getWidth() -  radius, 0);
        path.lineTo(radius, 0);
        path.quadTo(0, 0, 0, radius);

        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both the clip and the parent's drawing run only on versions above Jelly Bean. On older
        // versions this method draws nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            canvas.clipPath(getPath());
            super.onDraw(canvas);
        }
    }
}
