/*
 * Draws an animated checkbox that is either a filled circle or a rounded-square outline, with a
 * tick stroked in bit by bit when checked. Geometry (center, inset rect, the three tick points,
 * the two stroke lengths, the stroke widths) comes from the measured size in onLayout, and onDraw
 * layers fill, inner circle and tick from shared state fields. Clicks and setChecked(…, true)
 * start ValueAnimators that move circleScale, tickScale and currentFillColor and post redraws; the
 * check path also arms a delayed flag, after which drawTick advances progress a few pixels per
 * frame. Plain setChecked jumps straight to the end state through prepareState, and saved instance
 * state holds only the checked flag.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SmoothCheckBox
extends View
implements Checkable {
    public static final String KEY_INSTANCE_STATE = "InstanceState";
    private static final String KEY_CHECKED_STATE = "CheckedState";
    /**
     * Read once when the class is first loaded, so the app resources must be reachable by then; it
     * is also the default tick and checked-border color.
     */
    public static final int THEME_COLOR = APP.getResColor(R.color.app_theme_color);
    public static final int DEFAULT_TICK_COLOR = THEME_COLOR;
    public static final int GREY_COLOR = Color.parseColor("#FF999999");
    public static final int DEFAULT_SIZE_DP = 25;
    public static final int DEFAULT_ANIM_DURATION = 150;
    public static final int UNSET_COLOR = -1;
    public static final int UNSET_STROKE_COLOR = -1;
    public RectF rect = new RectF();
    public Paint tickPaint;
    public Path tickPath;
    public Paint fillPaint;
    public int viewWidth;
    /**
     * Lengths in pixels of the short and long tick strokes, set in onLayout; their sum is the
     * progress value at which the tick is complete.
     */
    public float secondLineLength;
    public float firstLineLength;
    public Paint circlePaint;
    /**
     * Tick vertices in order: start of the short stroke, the corner, and the end of the long
     * stroke.
     */
    public Point[] tickPoints;
    /**
     * Color painted by drawFill in circle style, animated between the attribute fill, circleColor
     * and uncheckedFillColor.
     */
    public int currentFillColor;
    /**
     * Fill color from the attributes, kept so the uncheck animation has a fixed color to blend
     * back to.
     */
    public int startFillColor;
    public int uncheckedFillColor;
    public int uncheckedBorderColor;
    public int checkedBorderColor;
    public Paint borderPaint;
    public int strokeWidth;
    public float cornerRadius;
    public int animDuration;
    public boolean circleStyle;
    public Point center;
    /**
     * Radius factor of the inner circle drawn over the fill: 1 covers it (unchecked look), 0 hides
     * it (checked look).
     */
    public float circleScale = 1.0f;
    public int circleColor;
    /**
     * Gates tick drawing; cleared when an animated change starts and set again animDuration later
     * by scheduleTickShow.
     */
    public boolean tickVisible;
    /**
     * Used as the radius factor of the filled circle in drawFill, bounced 1 → 0.8 → 1 by both
     * animations.
     */
    public float tickScale = 1.0f;
    public OnCheckedChangeListener listener;
    public boolean checked;
    /**
     * How much of the tick has been drawn, in pixels along the path, from 0 up to firstLineLength
     * + secondLineLength.
     */
    public float progress;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(attrs);
    }

    @TargetApi(value=21)
    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index within the SmoothCheckBox styleable; each getter returns
        // the given default when the attribute is absent.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        int tickColor = typedArray.getColor(3, THEME_COLOR);
        this.animDuration = typedArray.getInt(0, 150);
        this.currentFillColor = typedArray.getColor(5, GREY_COLOR);
        this.uncheckedBorderColor = typedArray.getColor(5, GREY_COLOR);
        this.checkedBorderColor = typedArray.getColor(2, DEFAULT_TICK_COLOR);
        this.uncheckedFillColor = typedArray.getColor(1, -1);
        this.circleColor = typedArray.getColor(4, -1);
        this.strokeWidth = typedArray.getDimensionPixelSize(8, Util.dipToPixel(this.getContext(), 0));
        this.cornerRadius = typedArray.getDimensionPixelSize(7, Util.dipToPixel(this.getContext(), 2));
        this.circleStyle = typedArray.getBoolean(6, false);
        typedArray.recycle();
        // Captured after the attributes are read, so the uncheck animation has a fixed target
        // while currentFillColor keeps changing.
        this.startFillColor = this.currentFillColor;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.tickPaint = new Paint(1);
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeCap(Paint.Cap.ROUND);
        this.tickPaint.setColor(tickColor);
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.currentFillColor);
        this.circlePaint = new Paint(1);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(this.uncheckedFillColor);
        this.borderPaint = new Paint(1);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Provisional width; onLayout recomputes strokeWidth and sets it on this paint again.
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        this.tickPath = new Path();
        this.center = new Point();
        this.tickPoints = new Point[3];
        this.tickPoints[0] = new Point();
        this.tickPoints[1] = new Point();
        this.tickPoints[2] = new Point();
        // toggle() goes through setChecked, which fires the listener and jumps to the end state
        // via prepareState; the two resets that follow undo prepareState's full tick, so the tick
        // is hidden and later redrawn from zero.
        this.setOnClickListener(view -> {
            this.toggle();
            this.tickVisible = false;
            this.progress = 0.0f;
            if (this.isChecked()) {
                this.playCheckAnimation();
            } else {
                this.playUncheckAnimation();
            }
        });
    }

    // Exact size is kept; AT_MOST and UNSPECIFIED are capped at 25dp; anything else gives 0.
    private int measureSize(int measureSpec) {
        int defaultSize = Util.dipToPixel(this.getContext(), 25);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // The case labels are the raw values of MeasureSpec.EXACTLY (1073741824), AT_MOST
        // (-2147483648) and UNSPECIFIED (0).
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case 1073741824: {
                return specSize;
            }
            case -2147483648: 
            case 0: {
                return Math.min(defaultSize, specSize);
            }
        }
        return 0;
    }

    /**
     * Shows the tick only after the circle and bounce animations have had animDuration to run;
     * drawTick then starts from the progress the caller reset to 0.
     */
    private void scheduleTickShow() {
        this.postDelayed(() -> {
            this.tickVisible = true;
            this.postInvalidate();
        }, (long)this.animDuration);
    }

    private void playCheckAnimation() {
        ValueAnimator circleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // Integer math: the default 150 ms gives 150 / 3 * 2 = 100 ms, so the inner circle is gone
        // before the tick appears.
        circleAnimator.setDuration((long)(this.animDuration / 3 * 2));
        circleAnimator.setInterpolator(new LinearInterpolator());
        circleAnimator.addUpdateListener(animation -> {
            this.circleScale = ((Float)animation.getAnimatedValue()).floatValue();
            // The factor 1 - circleScale runs 0 → 1, so the fill moves from circleColor to
            // uncheckedFillColor as the inner circle shrinks.
            this.currentFillColor = SmoothCheckBox.interpolateColor(this.circleColor, this.uncheckedFillColor, 1.0f - this.circleScale);
            this.postInvalidate();
        });
        circleAnimator.start();
        // Bounces the filled circle's radius down to 80% and back over the full duration.
        ValueAnimator tickAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        tickAnimator.setDuration((long)this.animDuration);
        tickAnimator.setInterpolator(new LinearInterpolator());
        tickAnimator.addUpdateListener(animation -> {
            this.tickScale = ((Float)animation.getAnimatedValue()).floatValue();
            this.postInvalidate();
        });
        tickAnimator.start();
        this.scheduleTickShow();
    }

    private void playUncheckAnimation() {
        // The inner circle grows back over the full duration while the fill blends from
        // uncheckedFillColor to startFillColor; no tick is scheduled, as drawTickIfNeeded skips it
        // once unchecked.
        ValueAnimator circleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        circleAnimator.setDuration((long)this.animDuration);
        circleAnimator.setInterpolator(new LinearInterpolator());
        circleAnimator.addUpdateListener(animation -> {
            this.circleScale = ((Float)animation.getAnimatedValue()).floatValue();
            this.currentFillColor = SmoothCheckBox.interpolateColor(this.uncheckedFillColor, this.startFillColor, this.circleScale);
            this.postInvalidate();
        });
        circleAnimator.start();
        ValueAnimator tickAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        tickAnimator.setDuration((long)this.animDuration);
        tickAnimator.setInterpolator(new LinearInterpolator());
        tickAnimator.addUpdateListener(animation -> {
            this.tickScale = ((Float)animation.getAnimatedValue()).floatValue();
            this.postInvalidate();
        });
        tickAnimator.start();
    }

    /**
     * End state for non-animated changes; with progress already at the full length, drawTick draws
     * the whole tick in one frame and posts no further redraws.
     */
    private void prepareState() {
        this.tickVisible = true;
        this.tickScale = 1.0f;
        this.circleScale = this.isChecked() ? 0.0f : 1.0f;
        this.currentFillColor = this.isChecked() ? this.uncheckedFillColor : this.startFillColor;
        this.progress = this.isChecked() ? this.firstLineLength + this.secondLineLength : 0.0f;
    }

    private void drawFill(Canvas canvas) {
        this.fillPaint.setColor(this.currentFillColor);
        // In circle style the disc uses currentFillColor; otherwise only the rounded-rect border
        // is stroked, colored by checked state.
        if (this.circleStyle) {
            canvas.drawCircle((float)this.center.x, (float)this.center.y, (float)this.center.x * this.tickScale, this.fillPaint);
        } else {
            this.borderPaint.setColor(this.isChecked() ? this.checkedBorderColor : this.uncheckedBorderColor);
            canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        }
    }

    private void drawCircleEffect(Canvas canvas) {
        this.circlePaint.setColor(this.circleColor);
        if (this.circleStyle) {
            // Radius (center.x - strokeWidth) * circleScale leaves a ring of fill about
            // strokeWidth wide visible even when the inner circle is at full size.
            canvas.drawCircle((float)this.center.x, (float)this.center.y, (float)(this.center.x - this.strokeWidth) * this.circleScale, this.circlePaint);
        }
    }

    private void drawTickIfNeeded(Canvas canvas) {
        if (this.tickVisible && this.isChecked()) {
            this.drawTick(canvas);
        }
    }

    // Draws the tick progressively: first the short stroke, then the long one, re-invalidating until done.
    private void drawTick(Canvas canvas) {
        this.tickPath.reset();
        if (this.progress < this.firstLineLength) {
            // Step per frame is viewWidth / 20 with a floor of 3 px; a 75 px view steps 3.75 px,
            // so the short stroke of about 12.8 px takes four frames.
            this.progress += (float)this.viewWidth / 20.0f < 3.0f ? 3.0f : (float)this.viewWidth / 20.0f;
            // Linear interpolation from point 0 toward point 1 by the fraction progress /
            // firstLineLength.
            float offsetX = this.tickPoints[0].x + (this.tickPoints[1].x - this.tickPoints[0].x) * this.progress / this.firstLineLength;
            float offsetY = this.tickPoints[0].y + (this.tickPoints[1].y - this.tickPoints[0].y) * this.progress / this.firstLineLength;
            this.tickPath.moveTo((float)this.tickPoints[0].x, (float)this.tickPoints[0].y);
            this.tickPath.lineTo(offsetX, offsetY);
            canvas.drawPath(this.tickPath, this.tickPaint);
            // Clamping lands exactly on the corner, so the next frame takes the second branch with
            // a zero offset on the long stroke.
            if (this.progress > this.firstLineLength) {
                this.progress = this.firstLineLength;
            }
        } else {
            // Each frame redraws from scratch, so the finished short stroke is drawn in full again
            // before the long one.
            this.tickPath.moveTo((float)this.tickPoints[0].x, (float)this.tickPoints[0].y);
            this.tickPath.lineTo((float)this.tickPoints[1].x, (float)this.tickPoints[1].y);
            canvas.drawPath(this.tickPath, this.tickPaint);
            if (this.progress < this.firstLineLength + this.secondLineLength) {
                float offsetX = this.tickPoints[1].x + (this.tickPoints[2].x - this.tickPoints[1].x) * (this.progress - this.firstLineLength) / this.secondLineLength;
                // The minus on the y difference is the same as interpolating from point 1 toward
                // point 2.
                float offsetY = this.tickPoints[1].y - (this.tickPoints[1].y - this.tickPoints[2].y) * (this.progress - this.firstLineLength) / this.secondLineLength;
                this.tickPath.reset();
                this.tickPath.moveTo((float)this.tickPoints[1].x, (float)this.tickPoints[1].y);
                this.tickPath.lineTo(offsetX, offsetY);
                canvas.drawPath(this.tickPath, this.tickPaint);
                // This step uses integer division: 75 / 20 = 3, so the long stroke of about 31.8
                // px takes about eleven frames.
                this.progress += (float)Math.max(this.viewWidth / 20, 3);
            } else {
                this.tickPath.reset();
                this.tickPath.moveTo((float)this.tickPoints[1].x, (float)this.tickPoints[1].y);
                this.tickPath.lineTo((float)this.tickPoints[2].x, (float)this.tickPoints[2].y);
                canvas.drawPath(this.tickPath, this.tickPaint);
            }
        }
        // Keeps redrawing every 10 ms until progress reaches the full tick length; after that
        // onDraw stops scheduling itself.
        if (this.progress < this.firstLineLength + this.secondLineLength) {
            this.postDelayed(this::postInvalidate, 10L);
        }
    }

    // Linear blend of two ARGB colors; factor 0 gives color1, factor 1 gives color2.
    public static int interpolateColor(int color1, int color2, float factor) {
        int a2;
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        // Each channel is truncated, so black to white at factor 0.5 gives 127 per channel, not
        // 128.
        return Color.argb((int)((float)a1 * (1.0f - factor) + (float)(a2 = Color.alpha(color2)) * factor), (int)((float)r1 * (1.0f - factor) + (float)r2 * factor), (int)((float)g1 * (1.0f - factor) + (float)g2 * factor), (int)((float)b1 * (1.0f - factor) + (float)b2 * factor));
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.drawFill(canvas);
        this.drawCircleEffect(canvas);
        this.drawTickIfNeeded(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.viewWidth = this.getMeasuredWidth();
        // Stroke width: 0 means width / 10, then it is capped at width / 5 and floored at 3 px; a
        // 75 px view with no attribute gets 7 px.
        this.strokeWidth = this.strokeWidth == 0 ? this.getMeasuredWidth() / 10 : this.strokeWidth;
        this.strokeWidth = (float)this.strokeWidth > (float)this.getMeasuredWidth() / 5.0f ? this.getMeasuredWidth() / 5 : this.strokeWidth;
        this.strokeWidth = Math.max(this.strokeWidth, 3);
        this.center.x = this.viewWidth / 2;
        this.center.y = this.getMeasuredHeight() / 2;
        float halfStroke = (float)this.strokeWidth / 2.0f;
        // Insetting by half the stroke keeps the whole border stroke inside the view bounds.
        this.rect.set(halfStroke, halfStroke, (float)this.viewWidth - halfStroke, (float)this.getMeasuredHeight() - halfStroke);
        // Tick vertices sit on a 30-unit grid of the measured size; at 75 × 75 they round to (23,
        // 40), (33, 48) and (55, 25).
        this.tickPoints[0].x = Math.round((float)this.getMeasuredWidth() / 30.0f * 9.0f);
        this.tickPoints[0].y = Math.round((float)this.getMeasuredHeight() / 30.0f * 16.0f);
        this.tickPoints[1].x = Math.round((float)this.getMeasuredWidth() / 30.0f * 13.0f);
        this.tickPoints[1].y = Math.round((float)this.getMeasuredHeight() / 30.0f * 19.0f);
        this.tickPoints[2].x = Math.round((float)this.getMeasuredWidth() / 30.0f * 22.0f);
        this.tickPoints[2].y = Math.round((float)this.getMeasuredHeight() / 30.0f * 10.0f);
        // At that size the strokes measure √164 ≈ 12.8 px and √1013 ≈ 31.8 px.
        this.firstLineLength = (float)Math.sqrt(Math.pow(this.tickPoints[1].x - this.tickPoints[0].x, 2.0) + Math.pow(this.tickPoints[1].y - this.tickPoints[0].y, 2.0));
        this.secondLineLength = (float)Math.sqrt(Math.pow(this.tickPoints[2].x - this.tickPoints[1].x, 2.0) + Math.pow(this.tickPoints[2].y - this.tickPoints[1].y, 2.0));
        // The tick is 1.5 times as thick as the border; for a 7 px stroke that is 10.5 px.
        this.tickPaint.setStrokeWidth((float)this.strokeWidth * 1.5f);
        this.borderPaint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the default measurement with measureSize on each axis.
        this.setMeasuredDimension(this.measureSize(widthMeasureSpec), this.measureSize(heightMeasureSpec));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle as written by onSaveInstanceState is unpacked; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            // Restores without animation and fires the listener, as any plain setChecked call
            // does.
            this.setChecked(bundle.getBoolean(KEY_CHECKED_STATE));
            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putBoolean(KEY_CHECKED_STATE, this.isChecked());
        return bundle;
    }

    @Override
    public void setChecked(boolean checked) {
        // Fires the listener on every call, even when the value has not changed.
        this.checked = checked;
        this.prepareState();
        this.invalidate();
        if (this.listener != null) {
            this.listener.onCheckedChanged(this, this.checked);
        }
    }

    public void setChecked(boolean checked, boolean animate) {
        // The animated path sets checked directly instead of through prepareState, so the tick
        // starts hidden at progress 0 and appears after playCheckAnimation's delayed flag.
        if (animate) {
            this.tickVisible = false;
            this.checked = checked;
            this.progress = 0.0f;
            if (this.checked) {
                this.playCheckAnimation();
            } else {
                this.playUncheckAnimation();
            }
            if (this.listener != null) {
                this.listener.onCheckedChanged(this, this.checked);
            }
        } else {
            this.setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One color serves both the tick and the checked-state border.
     */
    public void setTickColor(int color) {
        this.tickPaint.setColor(color);
        this.checkedBorderColor = color;
        this.invalidate();
    }

    @Override
    public void toggle() {
        this.setChecked(!this.isChecked());
    }

    /**
     * Notified by both setChecked variants and by clicks, through toggle.
     */
    public static interface OnCheckedChangeListener {
        public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
