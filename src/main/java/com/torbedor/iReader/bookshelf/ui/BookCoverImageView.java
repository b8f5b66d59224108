/*
 * Image view that darkens itself while pressed: a color matrix built once in the constructor is
 * applied by setPressed(true) and removed by setPressed(false), and onTouchEvent raises and clears
 * the pressed state on down and up before the normal touch handling runs.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class BookCoverImageView extends AppCompatImageView {

    public ColorMatrixColorFilter pressedFilter;

    public BookCoverImageView(Context context) {
        this(context, null);
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColorFilter();
    }

    /**
     * Each RGB channel is scaled by 0.8 and raised by 0.7 on the 0 to 255 scale, with alpha
     * unchanged; a red of 200 becomes 160.7.
     */
    private void initColorFilter() {
        ColorMatrix color = new ColorMatrix();
        float[] data = new float[]{
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0
        };

        color.set(data);
        pressedFilter = new ColorMatrixColorFilter(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up change the pressed state here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            setColorFilter(pressedFilter);
        } else {
            // clearColorFilter removes any filter on the view, including one set by other code.
            clearColorFilter();
        }
    }

}
