/*
 * Draws a row of page indicator dots, centered horizontally, with a white dot that slides over
 * grey ones. setCount sets how many dots there are, and setPosition moves the white dot, which can
 * sit part way between two pages. Dot size comes from the view height, so the view should be laid
 * out before it is drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class PagerDot extends View {

    /**
     * Gap between dots, converted once from 6 dp using the application context.
     */
    private static final int DOT_SPACING = Util.dipToPixel(APP.getAppContext(), 6);
    private Paint paint;
    private int count;
    private int dotSize;
    private int radius;
    private int position;
    private float offset;
    private int startX;

    public PagerDot(Context context) {
        super(context);
        initPaint();
    }

    public PagerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PagerDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The offset is clamped to the range 0 to 1, so the white dot never travels more than one slot
     * past the position.
     */
    public void setPosition(int position, float offset) {
        if (offset > 1) {
            offset = 1;
        }
        if (offset < 0) {
            offset = 0;
        }
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size and start are computed on the first draw and then reused. Each dot is as wide as
        // the view is tall.
        if (radius == 0) {
            dotSize = getHeight();
            radius = getHeight() / 2;
        }
        if (startX == 0) {
            // For example, with a height of 20, a count of 3, a spacing of 12 and a width of 200,
            // the total is 84. That gives a startX of 58 and dot centers at 68, 100 and 132.
            int totalWidth = count * dotSize + (count - 1) * DOT_SPACING;
            startX = (getWidth() - totalWidth) / 2;
        }
        paint.setColor(0xff666666);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + radius + i * (dotSize + DOT_SPACING), radius, radius, paint);
        }
        paint.setColor(0xffffffff);
        // With position 1 and offset 0.5, the center is 68 + 32 + 16 = 116, halfway between the
        // second and third dots.
        canvas.drawCircle(startX + radius + position * (dotSize + DOT_SPACING) + offset
                * (dotSize + DOT_SPACING), radius, radius, paint);
    }
}
