/*
 * Draws a badge on top of an image: a filled circle, which can hold a count, or, in text mode, a
 * rounded rectangle holding a label against the right edge. The styleable attributes give the
 * starting state, and onMeasure turns margins and gravity into the circle's centre. updateText,
 * setRedDotDisplay and setDotEnable change the radius, text and mode afterwards. dispatchDraw
 * paints the badge after the image only while radius is positive and enabled is set, so hideDot
 * hides it and keeps the rest of the state.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import app.host.HostBridgeFacade;

public class DotImageView extends AppCompatImageView {
    /**
     * These pixel sizes are fixed once, at class load, from the host context's density rather than
     * from the view's own context.
     */
    public static final int LARGE_DOT_RADIUS = Util.dipToPixel(HostBridgeFacade.getContext(), 10);
    public static final int SMALL_DOT_RADIUS = Util.dipToPixel(HostBridgeFacade.getContext(), 4);
    public static final int TEXT_OFFSET_Y = Util.dipToPixel(HostBridgeFacade.getContext(), 4);
    public static final int RECT_OFFSET_Y = Util.dipToPixel(HostBridgeFacade.getContext(), 4);
    public static final int TEXT_OFFSET_X = Util.dipToPixel(HostBridgeFacade.getContext(), 5);
    public static final int CORNER_RADIUS = Util.dipToPixel(HostBridgeFacade.getContext(), 7);

    /**
     * Zero is the fallback for every attribute read below and the threshold the radius is compared
     * against. As a gravity, any value other than GRAVITY_RIGHT puts the dot at the left margin.
     */
    public static final int NO_DOT_TYPE_TOP_LEFT_GRAVITY = 0;
    public static final int GRAVITY_RIGHT = 1;
    public String mText;
    public boolean enabled;
    public int gravity;
    public int radius;
    public int color;
    public int dotX;
    public int dotY;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public Paint paint;
    public TextPaint textPaint;
    public boolean textMode;
    public int textTop;
    public int textBottom;
    public int textHeight;
    public int textWidth;
    public RectF rect;

    public DotImageView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public DotImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public DotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every default here is 0. The paints are created whatever the attributes say, because
     * setDotEnable and updateText give the dot a radius later.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr, defStyleRes);
        enabled = ta.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
        gravity = ta.getInt(R.styleable.DotLinearLayout_dotGravity, NO_DOT_TYPE_TOP_LEFT_GRAVITY);
        radius = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, NO_DOT_TYPE_TOP_LEFT_GRAVITY);
        color = ta.getColor(R.styleable.DotLinearLayout_dotColor, NO_DOT_TYPE_TOP_LEFT_GRAVITY);
        marginLeft = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, NO_DOT_TYPE_TOP_LEFT_GRAVITY);
        marginRight = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, NO_DOT_TYPE_TOP_LEFT_GRAVITY);
        marginTop = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginTop, NO_DOT_TYPE_TOP_LEFT_GRAVITY);

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(context, 9));
    }

    /**
     * Needs the measured width, so it runs from onMeasure and after updateText changes the radius.
     * With GRAVITY_RIGHT, width 100, marginRight 6 and radius 10 give dotX 84, and marginTop 2
     * gives dotY 12. With any other gravity, dotX equals marginLeft.
     */
    private void calculatePositions() {
        if (radius > NO_DOT_TYPE_TOP_LEFT_GRAVITY) {
            if (gravity == GRAVITY_RIGHT) {
                dotX = getMeasuredWidth() - marginRight - radius;
            } else {
                dotX = marginLeft;
            }
            dotY = marginTop + radius;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > NO_DOT_TYPE_TOP_LEFT_GRAVITY && enabled) {
            if (textMode) {
                if (rect == null) rect = new RectF();
                // The pill runs leftwards from the right edge by the text width plus TEXT_OFFSET_X
                // on each side. It is RECT_OFFSET_Y taller than the font's top-to-bottom height,
                // and gravity and dotX play no part.
                rect.set(getWidth() - textWidth - TEXT_OFFSET_X * 2, marginTop, getWidth(), marginTop + RECT_OFFSET_Y + textHeight);
                canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
            } else {
                canvas.drawCircle(dotX, dotY, radius, paint);
            }
            if (!TextUtils.isEmpty(mText)) {
                float startY;
                if (textMode) {
                    // Centres the glyph box in the pill: with textHeight 12, textBottom 3 and a
                    // pill from 0 to 16, centerY is 8 and the baseline lands at 8 + 6 - 3 = 11.
                    startY = rect.centerY() + (textHeight / 2f) - textBottom;
                    canvas.drawText(mText, getWidth() - textWidth - TEXT_OFFSET_X, startY, textPaint);
                } else {
                    startY = dotY + TEXT_OFFSET_Y;
                    // Shifting left by half the measured width centres the text on dotX; the
                    // baseline sits TEXT_OFFSET_Y below the circle's centre.
                    canvas.drawText(mText, dotX - textWidth / 2f, startY, textPaint);
                }

            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculatePositions();
    }

    /**
     * Resets to a small plain dot but leaves textMode as it is and posts no redraw; the centre
     * waits for the next measure.
     */
    public void setDotEnable(boolean hasNew) {
        enabled = hasNew;
        radius = SMALL_DOT_RADIUS;
        mText = null;
    }

    public void setDotRadius(int radius) {
        this.radius = radius;
    }

    public void setRedDotDisplay(int value) {
        updateText("" + value, false);
    }

    /**
     * With isText true, stores the label and measures it; marginTop is zeroed so the pill touches
     * the top, which also moves any later circle. With isText false, parses a count: 1 to 99 shows
     * the number and above 99 shows "99+" in the large circle, while zero, negatives or
     * unparseable text give the small empty dot.
     */
    public void updateText(String text, boolean isText) {
        enabled = true;
        textMode = isText;
        if (isText) {
            mText = text;
            final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            textTop = (int) fontMetrics.top;
            textBottom = (int) fontMetrics.bottom;
            textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
            textWidth = (int) textPaint.measureText(mText);
            marginTop = 0;
        } else {
            int value = 0;
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            if (value <= 0) {
                radius = SMALL_DOT_RADIUS;
                mText = null;
            } else {
                radius = LARGE_DOT_RADIUS;

                mText = value > 99 ? "99+" : String.valueOf(value);
                textWidth = (int) textPaint.measureText(mText);
            }
            calculatePositions();
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void hideDot() {
        enabled = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
