/*
 * Draws a battery gauge: an outlined body across 95% of the width, a filled nub in the remaining
 * 5%, and an inner bar whose length follows level as a percentage. setValue stores a new level and
 * redraws only when it changes. One Paint is shared, so onDraw switches it between stroke and fill
 * before each shape.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

public class BatteryView extends View
{
    public final static int LEVEL_LOW = 1;
    public final static int LEVEL_HIGH = 3;
    
    public Paint paint;
    public int level;
    
    public BatteryView(Context context)
    {
        super(context);
        init(context);
    }
    
    private void init(Context context)
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.cartoon_bottom_info));
    }
    
    public BatteryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Body width is truncated to 95% of the view. For example, width 40 gives border_w 38,
        // leaving 2px for the nub.
        int border_w = (int)(width*0.95f);
        // The 0.5 offsets put the 1px stroke on pixel centres, so the outline is not cut off at
        // the view edges.
        canvas.drawRect(0.5f, 0.5f, border_w-0.5f, height-0.5f, paint);
        paint.setStyle(Paint.Style.FILL);
        // The nub covers the middle half of the height, from height/4 to 3*height/4.
        canvas.drawRect(border_w, height/4, width, height/4 + height/2, paint);
        // The bar is inset 3px on every side, and level is read as 0–100 of the inner width. For
        // example, border_w 38 and level 50 give a right edge of 3 + (int)(32*0.5) = 19.
        canvas.drawRect(3, 3, 3 + (int)((border_w-6)*(level/100f)) , height-3, paint);
    }
    
    public void setValue(int value)
    {
        // An equal value skips invalidate, so repeated battery updates cause no redraw.
        if(level != value){
            this.level = value;
            invalidate();
        }
    }
}
