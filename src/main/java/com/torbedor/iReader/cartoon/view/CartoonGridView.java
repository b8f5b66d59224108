/*
 * A GridView that hides its vertical scrollbar and can skip repeat measure passes. The measured
 * flag is set by every full measure. setNumColumns clears it, so a new column count measures the
 * children again. With no adapter or no items, a full measure always runs.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * After one full measure, a pass with both specs EXACTLY at the same width takes the given size and
 * skips measuring the children again.
 */
public class CartoonGridView extends GridView
{
    public boolean measured;

    public CartoonGridView(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        ListAdapter adapter = getAdapter();
        // A null adapter counts as empty.
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 0)
        {
            measured = true;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The shortcut also needs the incoming width to equal the last measured width. Any width
        // change takes the full path.
        if (measured && widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
                && widthSize == getMeasuredWidth())
        {
            // The height from the spec is taken as given, so nothing inside the grid is re-laid
            // out for it.
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        
        measured = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CartoonGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CartoonGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    @Override
    public void setNumColumns(int numColumns)
    {
        // Cleared before super, so the measure pass that follows the column change runs in full.
        measured = false;
        super.setNumColumns(numColumns);
    }
}
