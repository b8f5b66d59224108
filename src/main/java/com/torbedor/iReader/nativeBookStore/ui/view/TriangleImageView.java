/*
 * An image view that paints a white upward-pointing triangle, centred on its bottom edge, over the
 * image. onSizeChanged rebuilds the path from the current size. onDraw draws that path shifted up
 * by the bottom padding, so the triangle rests on the bottom of the content area. The fill paint
 * is static and shared by all instances.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

/**
 * describe:在图片底部添加三角形
 *
 */
public class TriangleImageView extends AppCompatImageView {

    public static Paint fillPaint = new Paint();

    static {
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int triangleSize = 0;
    public Path trianglePath = new Path();

    public TriangleImageView(Context context) {
        super(context);

        initSize();
    }

    public TriangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSize();
    }

    private void initSize() {
        // 12dp is both the triangle's height and half its base width.
        triangleSize = Util.dipToPixel(getContext(), 12);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The translate comes after super.onDraw, so only the triangle is shifted and the image is
        // not.
        canvas.translate(0, 0 - getPaddingBottom());
        canvas.drawPath(trianglePath, fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The apex sits triangleSize above the bottom, and the base spans twice triangleSize along
        // the bottom. Example: width 200, height 100, size 36 gives an apex at (100, 64) and a
        // base from x 64 to 136 at y 100.
        float cx = getWidth() / 2;
        float top = getHeight() - triangleSize;
        float bottom = getHeight();

        trianglePath.reset();
        trianglePath.moveTo(cx, top);
        trianglePath.lineTo(cx - triangleSize, bottom);
        trianglePath.lineTo(cx + triangleSize, bottom);
        trianglePath.lineTo(cx, top);
    }
}
