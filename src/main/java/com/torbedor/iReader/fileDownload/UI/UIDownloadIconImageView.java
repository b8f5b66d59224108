/*
 * Image view that darkens itself while touched by drawing a translucent black rectangle over its
 * content. dispatchTouchEvent sets the pressed state on a down event and clears it on an up event.
 * setPressed records the flag and asks for a redraw, and dispatchDraw then adds or leaves out the
 * overlay.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class UIDownloadIconImageView extends AppCompatImageView
{

    public Paint paint;
    /**
     * Copy of the pressed state, read in dispatchDraw.
     */
    public boolean pressed;

    public UIDownloadIconImageView(Context context)
    {
        super(context);
        initPaint();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs,
                                   int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint()
    {
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (pressed)
        {
            // Alpha 30 of 255, roughly 12 percent black over the whole clip area.
            paint.setARGB(30, 0, 0, 0);
            canvas.drawRect(canvas.getClipBounds(), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The normal touch handling runs first and its result is returned unchanged; only the
        // pressed flag is adjusted afterwards.
        boolean result = super.dispatchTouchEvent(ev);
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        this.pressed = pressed;
        // postInvalidate also works off the UI thread.
        this.postInvalidate();
    }

}
