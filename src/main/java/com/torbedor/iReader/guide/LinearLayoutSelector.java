/*
 * Linear layout that darkens itself while pressed by drawing a translucent black rectangle over
 * its children. dispatchTouchEvent sets the pressed state from raw touch events, and setPressed
 * records it and requests a redraw. dispatchDraw paints the overlay after the children, so it lies
 * on top.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutSelector extends LinearLayout {

    public Paint maskPaint;

    /**
     * Copy of the view's pressed state, kept so dispatchDraw can read it.
     */
    public boolean pressed = false;

    public LinearLayoutSelector(Context context) {
        super(context);
        initPaint();
    }

    public LinearLayoutSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pressed) {
            // Alpha 0x1E is 30 of 255, about 12 percent black over the whole layout.
            maskPaint.setARGB(0x1E, 0x00, 0x00, 0x00);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean re = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press state follows raw DOWN/UP/CANCEL events, whether or not a child consumed them.
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return re;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // A redraw is needed because the overlay is painted only in dispatchDraw.
        invalidate();
    }
}
