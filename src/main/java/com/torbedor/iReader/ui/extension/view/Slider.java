package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over a range of whole values: the part left of the thumb is drawn in the
 * primary color, the rest of the track in the secondary color. Listeners hear of every change
 * (OnPositionChangeListener), or of each step while dragging and of the final value when the
 * finger is lifted (onPositionChangeDetailListener).
 */
public class Slider extends View {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider slider, boolean fromUser, float oldPercent, float newPercent,
                               int oldValue, int newValue);
    }

    public interface onPositionChangeDetailListener {
        /** The value changed while the thumb is dragged. */
        void onAdjust(Slider slider, boolean fromUser, int min, int max, int oldValue, int value);

        /** The thumb was let go at value. */
        void onSeek(Slider slider, boolean fromUser, int min, int max, int oldValue, int value);
    }

    /**
     * Turns the value into the text shown for it.
     */
    public interface OnDisplayValueInterceptor {
        String onValueInterceptor(String value);
    }

    private static final int TRACK_DP = 2;
    private static final int THUMB_DP = 8;
    private static final int HEIGHT_DP = 32;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPrimaryColor = Color.parseColor("#FF4285F4");
    private int mSecondaryColor = Color.parseColor("#FFCCCCCC");
    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mValue = 0;
    private int mTouchStartValue;
    private OnPositionChangeListener mPositionChangeListener;
    private onPositionChangeDetailListener mDetailListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    public void setOnPositionChangeDetailListener(onPositionChangeDetailListener listener) {
        mDetailListener = listener;
    }

    public void setPrimaryColor(int color) {
        mPrimaryColor = color;
        invalidate();
    }

    public void setSecondaryColor(int color) {
        mSecondaryColor = color;
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getValue() {
        return mValue;
    }

    public void setValueRange(int min, int max) {
        setValueRange(min, max, false);
    }

    /**
     * A value outside the new range is moved to its nearest end. The slider moves at once; it has
     * no animation.
     */
    public void setValueRange(int min, int max, boolean animation) {
        if (max < min) {
            return;
        }
        mMinValue = min;
        mMaxValue = max;
        setValue(mValue, animation);
    }

    public void setValue(float value, boolean animation) {
        setValue(value, animation, false);
    }

    public void setValue(float value, boolean animation, boolean fromUser) {
        int newValue = Math.round(Math.max(mMinValue, Math.min(mMaxValue, value)));
        int oldValue = mValue;
        if (newValue == oldValue) {
            invalidate();
            return;
        }
        mValue = newValue;
        invalidate();
        if (mPositionChangeListener != null) {
            mPositionChangeListener.onPositionChanged(this, fromUser, percentOf(oldValue), percentOf(newValue),
                    oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(HEIGHT_DP);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float thumb = dp(THUMB_DP);
        float left = getPaddingLeft() + thumb;
        float right = getWidth() - getPaddingRight() - thumb;
        float centerY = getHeight() / 2f;
        float x = left + (right - left) * percentOf(mValue);
        mPaint.setStrokeWidth(dp(TRACK_DP));
        mPaint.setColor(mSecondaryColor);
        canvas.drawLine(x, centerY, right, centerY, mPaint);
        mPaint.setColor(mPrimaryColor);
        canvas.drawLine(left, centerY, x, centerY, mPaint);
        canvas.drawCircle(x, centerY, thumb, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartValue = mValue;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mDetailListener != null) {
                    mDetailListener.onSeek(this, true, mMinValue, mMaxValue, mTouchStartValue, mValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float thumb = dp(THUMB_DP);
        float left = getPaddingLeft() + thumb;
        float right = getWidth() - getPaddingRight() - thumb;
        if (right <= left) {
            return;
        }
        float percent = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        int oldValue = mValue;
        setValue(mMinValue + percent * (mMaxValue - mMinValue), false, true);
        if (mValue != oldValue && mDetailListener != null) {
            mDetailListener.onAdjust(this, true, mMinValue, mMaxValue, oldValue, mValue);
        }
    }

    private float percentOf(int value) {
        if (mMaxValue == mMinValue) {
            return 0f;
        }
        return (value - mMinValue) / (float) (mMaxValue - mMinValue);
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
