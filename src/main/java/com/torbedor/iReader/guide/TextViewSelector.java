/*
 * Text view that tints its text while pressed. dispatchTouchEvent maps DOWN and UP to setPressed,
 * which installs or removes a colour filter on the text paint. It then redraws so the change shows
 * at once.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSelector extends AppCompatTextView {
    public ColorMatrixColorFilter selectedFilter;

    public TextViewSelector(Context context) {
        super(context);
        initFilter();
    }

    public TextViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    private void initFilter(){
        ColorMatrix cm = new ColorMatrix();
        // Each red, green and blue value is multiplied by 0.8, then 0.7 is added on the 0-255
        // scale, with alpha unchanged. For example, white 255 becomes 204.7.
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
        // Press state follows DOWN and UP after the normal dispatch, whether or not the event was
        // consumed.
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

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if(pressed){
            // The filter is set on the text paint, so it tints the glyphs super.onDraw draws with
            // that paint.
            getPaint().setColorFilter(selectedFilter);
        }else{
            getPaint().setColorFilter(null);
        }
        // Changing the paint does not trigger a redraw by itself, hence the invalidate.
        invalidate();
    }
}
