/*
 * Displays one bitmap inside a view that sizes itself to a 3:4 width-to-height box and clips the
 * image to rounded corners. setBitmap stores the image as a drawable and requests a redraw.
 * onSizeChanged rebuilds the shared path and bounds whenever the size changes. onDraw then
 * stretches the drawable over those bounds inside the clip.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;

/**
 * 弹窗 活动
 */
public class StorePopADImageView extends View {

    /**
     * Rounded-rectangle outline, rebuilt in onSizeChanged and used as the clip in onDraw.
     */
    public Path path = new Path();
    public RectF bounds = new RectF();

    /**
     * Stays null until setBitmap is called; while it is null, onDraw draws nothing.
     */
    public Drawable drawable;

    public StorePopADImageView(Context context) {
        super(context);
        init();
    }

    public StorePopADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == drawable) return;

        canvas.save();

        // The clip is applied only on API 18 and above; on older devices the bitmap is drawn with
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            canvas.clipPath(path);
        }

        drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the sizes of the incoming specs are read and their modes are ignored; 10dp is taken
        // off the width before the ratio is applied.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - Util.dipToPixel(getContext(), 10);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Both branches yield a 3:4 box. With 400px of width left and 800px of height, the result
        // is 300 by 400. With 800 by 600, the height halves to 300, giving 300 by 400 (300*4/3).
        if (measuredWidth < measuredHeight) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth * 3 / 4, MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        } else {
            measuredHeight /= 2;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight * 4 / 3, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Resetting first keeps repeated size changes from stacking several outlines into the same
        // path.
        path.reset();
        bounds.set(0, 0, w, h);
        int radius = Util.dipToPixel(getContext(), 4);
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    public void setBitmap(Bitmap bitmap) {
        drawable = new BitmapDrawable(bitmap);
        invalidate();
    }

}
