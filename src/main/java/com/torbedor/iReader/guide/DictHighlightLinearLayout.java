/*
 * A LinearLayout drawn as a dark rounded speech bubble whose triangular pointer lines up
 * horizontally with a point supplied through setTwoPointF. position picks the layout: 0 puts the
 * pointer below the bubble, 1 puts it above, and 2 draws no pointer. paramsLeft moves the anchor
 * into this view's coordinates. dispatchDraw paints the bubble, then the children, then, in night
 * mode, a second translucent black bubble over everything.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;

public class DictHighlightLinearLayout extends LinearLayout {

    public Paint paint;
    public Path path;
    public Context context;
    public TwoPointF twoPointF;
    /**
     * Layout selector read by drawBubble: 0 means pointer at the bottom, 1 (the default) pointer
     * at the top, 2 no pointer. Any other value draws nothing.
     */
    public int position = 1;
    /**
     * The left offset of this view inside its parent, subtracted from the anchor x so that anchor
     * coordinates in parent space become local ones.
     */
    public int paramsLeft;

    public DictHighlightLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DictHighlightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
        // LinearLayout does not draw itself by default; clearing the flag makes the view take part
        // in its own drawing.
        setWillNotDraw(false);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        paint.setARGB(232, 10, 10, 10);
        drawBubble(canvas);
        super.dispatchDraw(canvas);
        // In night mode the same bubble shape is painted again after the children, at about
        // half-opacity black, which dims both the background and the content.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            paint.setColor(0x88000000);
            drawBubble(canvas);
        }
    }

    public void setParamsLeft(int paramsLeft) {
        this.paramsLeft = paramsLeft;
    }

    private void drawBubble(Canvas canvas) {
        // Without an anchor, a default TwoPointF is created with its second point at 50dp, so the
        // pointer sits at the midpoint between that and the first point.
        if (twoPointF == null) {
            twoPointF = new TwoPointF();
            twoPointF.mPoint2.x = Util.dipToPixel(context, 50);
        }
        // Midpoint of the two anchor x values, in local coordinates. For example, points at 100
        // and 300 with paramsLeft 40 give 100 + 100 - 40 = 160.
        float x = (twoPointF.mPoint1.x + (twoPointF.mPoint2.x - twoPointF.mPoint1.x) / 2) - paramsLeft;

        path.reset();
        switch (position) {
            case 0:
                // The padding is set during drawing to leave room for the pointer strip at the
                // bottom: 20dp at the top and 10dp at the bottom, which matches the 10dp the
                // rectangle below leaves free.
                setPadding(0, Util.dipToPixel(context, 20), 0, Util.dipToPixel(context, 10));
                path.moveTo(x, getHeight());
                path.lineTo(x - Util.dipToPixel(context, 10), getHeight() - Util.dipToPixel(context, 10));
                path.lineTo(x + Util.dipToPixel(context, 10), getHeight() - Util.dipToPixel(context, 10));
                path.close();
                canvas.drawPath(path, paint);

                canvas.drawRoundRect(new RectF(0, 0, getWidth(),
                        getHeight() - Util.dipToPixel(context, 10)), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
                break;
            case 1:
                setPadding(0, Util.dipToPixel(context, 30), 0, Util.dipToPixel(context, 10));
                // The pointer's tip touches the top edge and its 20dp-wide base sits 10dp down,
                // where the rounded body begins. The larger 30dp top padding keeps the children
                // clear of it.
                path.moveTo(x, 0);
                path.lineTo(x - Util.dipToPixel(context, 10), 0 + Util.dipToPixel(context, 10));
                path.lineTo(x + Util.dipToPixel(context, 10), 0 + Util.dipToPixel(context, 10));
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawRoundRect(new RectF(0, Util.dipToPixel(context, 10),
                        getWidth(), getHeight()), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
                break;
            case 2:
                setPadding(0, Util.dipToPixel(context, 20), 0, Util.dipToPixel(context, 5));
                canvas.drawRoundRect(new RectF(0, 0, getWidth(),
                        getHeight() - Util.dipToPixel(context, 10)), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
                break;
        }

    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTwoPointF(TwoPointF twoPointF) {
        this.twoPointF = twoPointF;
    }
}
