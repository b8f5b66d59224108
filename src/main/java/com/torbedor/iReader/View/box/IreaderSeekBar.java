/*
 * Extends the AppCompat seek bar to paint an extra background drawable across its padded content
 * area under the normal track and thumb, and can ignore presses that start away from the thumb.
 * The constructors load the default background and read the platform touch slop. setThumb is
 * overridden to remember the thumb so onTouchEvent can check its bounds.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class IreaderSeekBar extends AppCompatSeekBar {
    public Drawable background, thumbDrawable;

    public IreaderSeekBar(Context context) {
        super(context);
        background = APP.getResources().getDrawable(R.drawable.seek_bar_background);
        initTouchSlop(context);
    }

    public IreaderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = APP.getResources().getDrawable(R.drawable.seek_bar_background);
        initTouchSlop(context);
    }

    public IreaderSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        background = APP.getResources().getDrawable(R.drawable.seek_bar_background);
        initTouchSlop(context);
    }

    public void setmBackgroundDrawable(Drawable mBackgroundDrawable) {
        background = mBackgroundDrawable;
    }

    // 背景
    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Moves the origin to the center of the content box; the shift binds looser than
        // subtraction, so the whole padded size is halved.
        canvas.translate(getWidth() - getPaddingLeft() - getPaddingRight() >> 1, getHeight() - getPaddingTop() - getPaddingBottom() >> 1);

        // Bounds run from minus half to plus half; unary minus binds before the shift, so 181 px
        // of content width gives -91 to 90, which keeps the full 181.
        background.setBounds(-(getWidth() - getPaddingLeft() - getPaddingRight()) >> 1, -(getHeight() - getPaddingTop() -
                getPaddingBottom()) >> 1, getWidth() - getPaddingLeft() - getPaddingRight() >> 1, getHeight() - getPaddingTop() -
                getPaddingBottom() >> 1);
        background.draw(canvas);
        canvas.restore();
        // Drawn after the background so the standard track and thumb appear on top of it.
        super.onDraw(canvas);
    }

    public int touchSlop;
    public boolean justDownThumb = false;

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        float fX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on the down event leaves the gesture unconsumed, so the bar gets
                // none of its later events and progress does not jump; the thumb bounds are
                // shifted by the thumb offset and widened by touchSlop on each side.
                if (justDownThumb && thumbDrawable != null) {
                    if (fX > thumbDrawable.getBounds().right + getThumbOffset() + touchSlop || fX < thumbDrawable.getBounds().left +
                            getThumbOffset() - touchSlop) {
                        return false;
                    }
                }
                break;

            }
            case MotionEvent.ACTION_UP: {
                break;

            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setIsJustDownThumb(boolean justDownThumb) {
        this.justDownThumb = justDownThumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }

}
