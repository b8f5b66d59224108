/*
 * Image view that tints its image while pressed, unless pressing has been switched off with
 * setCanPress. dispatchTouchEvent drives the pressed state from DOWN and UP. setPressed applies or
 * clears the colour filter built in initFilter.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewSelector extends AppCompatImageView {

    public ColorMatrixColorFilter selectedFilter;
    public ImageViewSelector(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initFilter();
    }


    public ImageViewSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initFilter();
    }

    public ImageViewSelector(Context context) {
        this(context, null);
        initFilter();
    }

    private void initFilter(){
        ColorMatrix cm = new ColorMatrix();
        // Scales red, green and blue by 0.8 and adds 0.7 on the 0-255 scale, leaving alpha alone.
        // For example, red 200 becomes 160.7, so the image darkens.
        float[] array = new float[] {
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0 };
        cm.set(array);
        selectedFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Press state is set after the normal dispatch, whether or not the event was consumed.
        // Only DOWN and UP change it.
        boolean re = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return re;
    }

    public boolean canPress = true;
    public void setCanPress(boolean canPress) {
        // Disabling the view as well stops click handling, while canPress separately blocks the
        // tint.
        setEnabled(canPress);
        this.canPress = canPress;
    }
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Any other case, including a press while canPress is false, clears the filter.
        if (canPress&&pressed) {
            setColorFilter(selectedFilter);
        } else {
            clearColorFilter();
        }
    }
}
