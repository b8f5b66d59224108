/*
 * Image view that paints an extra drawable, inset 5 dp inside the canvas clip bounds, under its
 * normal content, and when highlighted adds a thin rounded border on top. initPaints must run
 * before a highlighted draw, because strokePaint is created only there. setDrawable and
 * setHighlighted just store values and do not invalidate, so the caller must trigger the redraw.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class ImageViewStyle extends AppCompatImageView {


    public Drawable drawable;
    public boolean highlighted;//高亮
    public Paint textPaint;
    public Paint strokePaint;//画笔，用于画边框
    public String label;
    public int textHalfHeight;

    public Rect clipRect;
    public RectF roundRect;

    public ImageViewStyle(Context context) {
        super(context);
    }

    public ImageViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initPaints(int style, String label, int labelColor) {
        this.label = label;
        LOG.I("LOG", label);
        strokePaint = new Paint();
        strokePaint.setColor(style);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // The border stroke is 1 dp wide.
        strokePaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
        strokePaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(labelColor);
        // Label size is 0.07 inch converted to pixels for the device.
        textPaint.setTextSize(Util.inToPixel(APP.getAppContext(), 0.07f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The half height comes from strokePaint's font metrics: half the span from top to bottom.
        Paint.FontMetricsInt fmi = strokePaint.getFontMetricsInt();
        textHalfHeight = (fmi.bottom - fmi.top) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // Read before save so that the inset drawable and the highlight border both use the same
        // clip bounds.
        Rect clipBounds = canvas.getClipBounds();
        // save and restore keep the clipRect below confined to the extra drawable, so super.draw
        // is not clipped by it.
        canvas.save();
        if (drawable != null) {
            int padding = Util.dipToPixel(getContext(), 5);
            int left = clipBounds.left + padding;
            int top = clipBounds.top + padding;
            int right = clipBounds.right - padding;
            int bottom = clipBounds.bottom - padding;
            // Example: clip bounds 0,0,100,100 and 5 dp = 10 px at density 2 give the rect
            // 10,10,90,90, which serves as both the clip and the drawable bounds.
            clipRect = new Rect(left, top, right, bottom);
            // 剪切出区域
            canvas.clipRect(clipRect);
            // 画出
            drawable.setBounds(clipRect);
            drawable.draw(canvas);
        }
        canvas.restore();
        super.draw(canvas);
        // 高亮
        int width = this.getMeasuredWidth();
        if (highlighted) {
            int padding = Util.dipToPixel(getContext(), 5);
            // The horizontal edges come from the measured width and the vertical edges from the
            // clip bounds, each inset by the padding plus 1 px. With a width of 100 and 10 px
            // padding, left is 11 and right is 89.
            roundRect = new RectF(padding + 1, clipBounds.top + 1 + padding, width - 1 - padding, clipBounds.bottom - 1
                    - padding);
            // Corner radii are 1 px in both directions, so the border looks almost square.
            canvas.drawRoundRect(roundRect, 1, 1, strokePaint);
        }

    }

    /**
     * 设置高亮，可以通过设置画笔颜色设置效果
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * 设置显示的图标
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
