/*
 * A text view that draws a horizontal line across its full width through the middle, in the text's
 * colour, over the normal text.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class DeleteLineTextView extends AppCompatTextView {
    public Paint linePaint;

    public DeleteLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is 1dp converted with the application context, not the view's own context.
        linePaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 1));
    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after super.onDraw so it sits over the text. y uses integer halving,
        // so a height of 41 gives 20. The colour is read again on each draw, so text colours that
        // change with state also apply to the line.
        int y = getMeasuredHeight() / 2;
        linePaint.setColor(getCurrentTextColor());
        canvas.drawLine(0, y, getMeasuredWidth(), y, linePaint);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // The superclass constructor can call setTextColor before initPaint has run. onDraw
        // applies the current text colour before drawing the line.
        if (linePaint != null) {
            linePaint.setColor(color);
        }
    }
}
