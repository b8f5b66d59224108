/*
 * Records a position and a total through setValues and consumes every touch; drawing is left
 * entirely to the base View.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarStatus extends View {

    public enum SeekMode {
        Seek, Progress
    }

    private int flag;

    private int total;

    private int position;

    public SeekBarStatus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SeekBarStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarStatus(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }


    /**
     * Values are stored as given, with no range check and no redraw request.
     */
    public void setValues(int pos, int count) {
        total = count;
        position = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true claims each gesture from its first event, so the rest of it is delivered
        // here.
        return true;
    }
}
