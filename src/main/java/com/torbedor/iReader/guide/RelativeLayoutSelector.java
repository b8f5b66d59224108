/*
 * Relative layout that shades itself while pressed with a translucent black rectangle over its
 * children, unless pressing is switched off. Touch dispatch sets the pressed state, and setPressed
 * stores it and redraws. dispatchDraw paints the overlay last, only when both canPress and pressed
 * are true.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutSelector extends RelativeLayout {

    public Paint maskPaint;

    public boolean pressed = false;

    public RelativeLayoutSelector(Context context) {
        super(context);
        initPaint();
    }

    public RelativeLayoutSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Both flags must be true, so after setCanPress(false) no overlay appears even if a press
        // is still recorded.
        if (canPress&&pressed) {
            // Alpha 0x14 is 20 of 255, about 8 percent black.
            maskPaint.setARGB(0x14, 0x00, 0x00, 0x00);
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
    public boolean canPress = true;
    public void setCanPress(boolean canPress) {
        // setEnabled is applied alongside the flag. The overlay itself depends only on canPress
        // and pressed, read at the next draw.
        setEnabled(canPress);
        this.canPress = canPress;
    }
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // Invalidate so dispatchDraw adds or removes the overlay.
        invalidate();
    }
}
