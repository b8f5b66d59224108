/*
 * Draws a bordered button with centred text that also serves as a download progress bar. setText
 * measures the text, and onMeasure derives its centred x and baseline. setDownloadProgress
 * switches to progress mode. In that mode onDraw fills the left part of the button and draws the
 * text twice under complementary clips: white over the fill, normal color beyond it. Touch
 * handling only toggles a gray pressed overlay and leaves click handling to View.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class DownloadStatusButton extends View {

    public Paint progressPaint, borderPaint, highlightPaint;
    public TextPaint textPaint;

    public TextPaint progressTextPaint;

    public boolean showProgress = false;
    public float progress;
    /**
     * Distance from the top of the font box to the baseline; used with textHeight to centre the
     * text vertically.
     */
    public int ascentOffset;
    public String text;
    public int textX;
    public int textBaseline;
    public int textWidth;
    public int textHeight;
    public int textColor;
    /**
     * Set on touch down and cleared on up, on cancel or when the pointer moves out; while set,
     * onDraw adds the highlight overlay.
     */
    public boolean pressed;
    public RectF bounds = new RectF();
    public int cornerRadius;

    public DownloadStatusButton(Context context) {
        super(context);
        initPaints(context);
    }

    public DownloadStatusButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public DownloadStatusButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        textColor = context.getResources().getColor(R.color.md_text_color);

        // Corners stay square until setBgRadius is called.
        cornerRadius = 0;

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(textColor);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(context.getResources().getColor(R.color.cartoon_download_frame_gray));
        borderPaint.setStrokeWidth(Util.dipToPixel(context, 1));
        borderPaint.setStyle(Paint.Style.STROKE);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(APP.getColor(R.color.ripple_gray_2000));
        highlightPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Util.sp2px(context, 14));
        textPaint.setColor(context.getResources().getColor(R.color.color_ff333333));

        progressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setTextSize(Util.sp2px(context, 14));
        progressTextPaint.setColor(context.getResources().getColor(R.color.public_white));
        // Metrics come from textPaint at 14sp, the same size progressTextPaint uses, so one
        // baseline fits both.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textHeight = (int) (metrics.descent - metrics.ascent);
        ascentOffset = (int) Math.abs(metrics.ascent);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no text nothing is drawn, not even the border.
        if (null == text) return; // 动态加载文字，可能未加载
        super.onDraw(canvas);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        if (showProgress) {
            // Clamped here because setDownloadProgress passes the value through unchecked; -0.2
            // draws as 0.
            if (progress < 0) {
                progress = 0;
            } else if (progress > 1) {
                progress = 1;
            }

            canvas.save();
            // With progress 0.4 on a 200 px button, the clip edge is at x 80. The text left of it
            // is white, and the second clip draws the rest in the text color, so a glyph cut by
            // the edge shows both colors.
            canvas.clipRect(0, 0, getMeasuredWidth() * progress, getMeasuredHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressPaint);
            canvas.drawText(text, textX, textBaseline, progressTextPaint);
            canvas.restore();

            canvas.save();
            canvas.clipRect(getMeasuredWidth() * progress, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawText(text, textX, textBaseline, textPaint);
            canvas.restore();
        } else {
            canvas.drawText(text, textX, textBaseline, textPaint);
        }
        if (pressed) {
            canvas.save();
            // The overlay is drawn last, so it covers the border, the fill and the text.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, highlightPaint);
            canvas.restore();

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 100 px tall view with textHeight 50 and ascentOffset 40 gets baseline 25 + 40 = 65,
        // which centres the font box.
        textBaseline = (getMeasuredHeight() - textHeight) / 2 + ascentOffset;
        updateTextX();
    }

    // 更新文字的x坐标
    private void updateTextX() {
        // Depends on both the measured width and textWidth, so it runs after each measure and each
        // setText.
        textX = (getMeasuredWidth() - textWidth) / 2;
    }


    public void setText(@StringRes int resId) {
        setText(APP.getString(resId));
    }

    /**
     * Does not redraw; setTextWithRefresh or a later invalidate shows the change.
     */
    public void setText(String text) {
        this.text = text;
        textWidth = (int) textPaint.measureText(text);
        updateTextX();
    }

    public void setTextWithRefresh(@StringRes int resId) {
        setText(APP.getString(resId));
        invalidate();
    }


    public void setDownloadProgress(float downloadProgress) {
        showProgress = true;
        // Takes a percentage from 0 to 100; 45 becomes 0.45 of the width.
        progress = downloadProgress / 100;
        LOG.I("testProgress", "setDownloadProgress=" + downloadProgress);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setBgRadius(int bgRadius) {
        // bgRadius is given in dp and converted to pixels here.
        cornerRadius = Util.dipToPixel(APP.getAppContext(), bgRadius);
    }

    public void setBgColor(@ColorInt int bgColor) {
        borderPaint.setColor(bgColor);
    }

    public void setTextColor(int textColor) {
        if (null == textPaint) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(Util.sp2px(getContext(), 14));
        }
        this.textPaint.setColor(textColor);
    }

    /**
     * Affects textPaint only; call it before setText so textWidth and the centring use the new
     * size.
     */
    public void setTextSize(int textSize) {
        if (null != textPaint) {
            textPaint.setTextSize(Util.sp2px(getContext(), textSize));
        }
    }

    public void setShowBorder(boolean showBorder) {
        // Without a border, the border paint fills the whole rounded rect, so setBgColor then sets
        // a solid background.
        if (showBorder) {
            borderPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
            borderPaint.setStyle(Paint.Style.STROKE);
        } else {
            borderPaint.setStrokeWidth(0);
            borderPaint.setStyle(Paint.Style.FILL);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super still handles clicks and its result is returned; the switch only tracks the
        // pressed look.
        boolean processed = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clears the highlight when the pointer coordinates fall outside getLeft,
                // getRight, getTop or getBottom.
                if (event.getX() < getLeft() || event.getX() > getRight() || event.getY() > getBottom() || event.getY() < getTop()) {
                    pressed = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            default:
                break;
        }
        return processed;
    }
}
