/*
 * Counts down a number of seconds and draws the remaining time as days, hours, minutes and
 * seconds. startCountDown creates a timer whose ticks call updateDigits, which splits the seconds
 * into zero-padded fields, stores them in digits and invalidates; onDraw then lays them out left
 * to right by translating the canvas. onMeasure must run before drawing, because it sizes
 * drawBounds and the background box from the view width and the paints. Reaching zero, detaching,
 * or any non-visible visibility cancels the timer; reaching zero also hides the view and notifies
 * finishListener.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.CountdownTimer;

public class ActiveCountDownView extends View {

    /**
     * MODE_BOXED draws each digit in its own box, while MODE_COMPACT draws each two-digit field as
     * one entry.
     */
    public static final int MODE_BOXED = 0;
    public static final int MODE_COMPACT = 1;

    public CountdownTimer timer;
    /**
     * In boxed mode this holds one character per entry, eight of them when there are fewer than
     * 100 days; in compact mode it holds four strings, one per field.
     */
    public String[] digits;
    public Rect labelBounds = new Rect();
    public Rect colonBounds = new Rect();
    public Rect digitBounds = new Rect();
    /**
     * Size of one digit cell, set in onMeasure; every draw step translates by its width.
     */
    public Rect drawBounds = new Rect();
    public TextPaint digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Drawable background;
    public int spacing = 0;
    public int mode = MODE_BOXED;

    public FinishListener finishListener;

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public ActiveCountDownView(Context context) {
        super(context);
        init();
    }

    public ActiveCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styledAttrs =
                    context.obtainStyledAttributes(attrs, R.styleable.countdownview, 0, 0);

            try {
                // Attribute indices are used directly: 2 is the mode and 1 is the text size in
                // pixels. init runs after them and does not reset either value.
                if (styledAttrs.hasValue(2)) {
                    setMode(styledAttrs.getInt(2, MODE_BOXED));
                }
                if (styledAttrs.hasValue(1)) {
                    setTextSize(styledAttrs.getDimensionPixelSize(1, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                styledAttrs.recycle();
            }
        }
        init();
    }

    private void init() {
        spacing = Util.dipToPixel(getContext(), 3);
        digitPaint.setColor(
                getContext().getResources().getColor(R.color.font_black));
        background =
                getContext().getResources().getDrawable(R.drawable.count_down_time_rect);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startCountDown(long seconds) {
        // Cancels any running timer first, so repeated calls do not leave an old timer still
        // updating this view.
        if (timer != null) {
            timer.cancel();
        }
        // With zero or negative seconds the view is not made visible, and the updateDigits call
        // below hides it and cancels the new timer.
        if (seconds > 0) {
            setVisibility(VISIBLE);
        }
        timer = new CountdownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The tick value is divided by 1000, so it is treated as milliseconds remaining.
                updateDigits(l / 1000);
            }

            @Override
            public void onFinish() {
                updateDigits(0);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
        // Shows the starting value at once instead of waiting for the first tick.
        updateDigits(seconds);

    }

    private void updateDigits(long remaining) {
        try {
            if (remaining <= 0) {
                setVisibility(GONE);
                if (timer != null) {
                    timer.cancel();
                }
                return;
            }
            long day, hour, min, sec;

            // For example, 90061 seconds gives 1 day (86400), 1 hour (3600), 1 minute (60) and 1
            // second, so the boxed string is "01010101".
            day = remaining / 60 / 60 / 24;

            hour = (remaining - day * 60 * 60 * 24) / 60 / 60;

            min = (remaining - hour * 60 * 60 - day * 60 * 60 * 24) / 60;

            sec = remaining - hour * 60 * 60 - min * 60 - day * 60 * 60 * 24;

            // Values under 10 get a leading zero; 100 or more days yields three characters, which
            // makes the boxed array nine entries long.
            String dayS = day < 10 ? "0" + day : String.valueOf(day);
            String hourS = hour < 10 ? "0" + hour : hour + "";
            String minS = min < 10 ? "0" + min : min + "";
            String secS = sec < 10 ? "0" + sec : sec + "";

            if (mode == MODE_BOXED) {
                String total = dayS + hourS + minS + secS;
                digits = new String[total.length()];
                for (int i = 0; i < digits.length; i++) {
                    digits[i] = String.valueOf(total.charAt(i));
                }
            } else {
                digits = new String[4];
                digits[0] = dayS;
                digits[1] = hourS;
                digits[2] = minS;
                digits[3] = secS;
            }
            invalidate();
        } catch (Exception e) {
            // If anything throws, digits is cleared and onDraw draws nothing.
            digits = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops ticks that would otherwise keep invalidating a detached view.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (digits == null) {
            return;
        }
        if (mode == MODE_BOXED) {
            drawBoxed(canvas);
        } else {
            drawCompact(canvas);
        }
    }

    private void drawCompact(Canvas canvas) {
        int drawn = 0;
        // drawn and i advance together, one entry per pass. The day label follows the first entry
        // and colons follow the others except the last, giving day, label, hour, colon, minute,
        // colon, second. Translations accumulate with no save or restore, so each piece starts
        // where the previous one ended.
        for (int i = 0; i < digits.length; drawn++) {
            drawDigit(canvas, drawn);
            i++;
            if (i == 1) {
                drawLabel(canvas, getResources().getString(R.string.limit_day), labelBounds);
            } else if (i != digits.length) {
                drawLabel(canvas, ":", colonBounds);
            }
        }
    }

    private void drawLabel(Canvas canvas, String label, Rect bounds) {
        // Moves to the label's centre, draws it with the centre-aligned paint, then moves past its
        // other half plus spacing. The baseline height/2 - (top + bottom)/2 centres the glyphs
        // vertically in drawBounds.
        canvas.translate(bounds.width() / 2, 0);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        canvas.drawText(label, 0,
                (int) (drawBounds.height() / 2 - fm.top / 2 - fm.bottom / 2), labelPaint);
        canvas.translate(spacing + bounds.width() / 2, 0);
    }

    private void drawBoxed(Canvas canvas) {
        // 每组两位数字，之后接“天”或冒号
        int drawn = 0;
        // Each pass draws two entries, because drawn is bumped once inside the first call and
        // again by the loop update. With eight digits the pairs are 0-1, 2-3, 4-5 and 6-7, with
        // the day label after the first pair and colons between the rest.
        for (int i = 0; i < digits.length; drawn++) {
            drawDigit(canvas, drawn++);
            drawDigit(canvas, drawn);
            i += 2;
            if (i == 2) {
                drawLabel(canvas, getResources().getString(R.string.limit_day), labelBounds);
            } else if (i != digits.length) {
                drawLabel(canvas, ":", colonBounds);
            }
        }
    }

    private void drawDigit(Canvas canvas, int index) {
        // Guards the second digit of a pair when the array has an odd length.
        if (digits == null || index >= digits.length) {
            return;
        }
        // The background box is drawn at the current canvas origin using the bounds set in
        // onMeasure, before the canvas moves to the digit's centre.
        background.draw(canvas);
        canvas.translate(drawBounds.width() / 2f, 0);
        String text = digits[index];
        Paint.FontMetrics fm = digitPaint.getFontMetrics();
        canvas.drawText(text, 0,
                (int) (drawBounds.height() / 2f - fm.top / 2 - fm.bottom / 2), digitPaint);
        canvas.translate(drawBounds.width() / 2f + spacing, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        String text = getResources().getString(R.string.limit_day);
        // Label and colon widths are measured with digitPaint.
        digitPaint.getTextBounds(text, 0, text.length(), labelBounds);
        digitPaint.getTextBounds(":", 0, 1, colonBounds);

        int spaceCount = 6;
        int digitCount = 4;
        String digitText = "99";
        if (mode == MODE_BOXED) {
            spaceCount = 10;
            digitCount = 8;
            digitText = "9";
        }
        digitPaint.getTextBounds(digitText, 0, digitText.length(), digitBounds);

        int targetWidth;
        if (mode == MODE_BOXED) {
            // In boxed mode, the width left after ten spacings, the label and two colons is shared
            // among eight digits: width 300, spacing 6, label 20 and colon 5 give (300 - 60 - 20 -
            // 10) / 8 = 26. Compact mode ignores the available width and fits "99" plus two
            // spacings.
            targetWidth = (width - spacing * spaceCount - labelBounds.width() - colonBounds.width() * 2) / digitCount;
        } else {
            targetWidth = digitBounds.width() + spacing * 2;
        }
        if (height > 0) {
            drawBounds = new Rect(0, 0, targetWidth, height);
        } else {
            if (mode == MODE_BOXED) {
                // With no height given, boxed cells are made 4:3 tall, so width 26 gives height 34
                // after integer division.
                drawBounds = new Rect(0, 0, targetWidth, targetWidth * 4 / 3);
            } else {
                drawBounds = new Rect(0, 0, targetWidth, digitBounds.height() + spacing * 2);
            }
        }
        background.setBounds(drawBounds);
        // Height is forced to the cell height, and the width spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(drawBounds.height(), MeasureSpec.EXACTLY));
    }

    public void setTextSize(float size) {
        digitPaint.setTextSize(size);
        // Digit size feeds onMeasure, so a layout pass is requested to resize the cells.
        requestLayout();
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_BOXED) {
            // Labels use 10 dp in boxed mode and 8 dp in compact mode; the mode also changes
            // measurement, hence the layout request.
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 10));
        } else {
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 8));
        }
        requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any non-visible state stops the timer, which is also how updateDigits cancels it when
        // time runs out; becoming visible again does not restart it.
        if (visibility != VISIBLE && timer != null) {
            timer.cancel();
        }
    }

    public interface FinishListener {

        /**
         * Called after the display has been set to zero and hidden.
         */
        void onFinish();
    }
}
