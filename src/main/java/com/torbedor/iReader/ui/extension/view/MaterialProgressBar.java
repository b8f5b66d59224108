package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circular loading indicator of the material style: an arc that turns while the view is
 * shown. startProgress starts the turning over again.
 */
public class MaterialProgressBar extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int STROKE_DP = 3;
    /** One turn takes this long. */
    private static final long TURN_MS = 1000;
    private static final float ARC_SWEEP = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mStartTime;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(STROKE_DP));
        mPaint.setColor(Color.parseColor("#FF4285F4"));
        mStartTime = SystemClock.uptimeMillis();
    }

    public void startProgress() {
        mStartTime = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth() / 2 + 1;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        long elapsed = (SystemClock.uptimeMillis() - mStartTime) % TURN_MS;
        float start = 360f * elapsed / TURN_MS;
        canvas.drawArc(mOval, start, ARC_SWEEP, false, mPaint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
