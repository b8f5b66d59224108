/*
 * Lays out visible ExperienceRetcView children side by side after the normal RelativeLayout pass,
 * using an item width the caller sets; other children keep their RelativeLayout positions. The dp
 * offsets are converted to pixels once, in each constructor.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

/**
 * 自定义RelativeLayout子类，相对布局，用于横向排列 ExperienceRetcView 子视图
 */
public class ExpReadRelativeLayout extends RelativeLayout {

    private int startX;
    private int startY;
    private int endOffsetX;
    private int bottomOffset;

    private float itemWidth;

    public ExpReadRelativeLayout(Context context) {
        super(context);
        initDimensions(context);

    }

    public ExpReadRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);

    }

    public ExpReadRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);

    }

    private void initDimensions(Context context) {
        startX = Util.dipToPixel(context, 25.0F);
        startY = Util.dipToPixel(context, 35.0F);
        // endOffsetX is 25dp + 30dp = 55dp, so each item is 30dp wider than itemWidth.
        endOffsetX = startX + Util.dipToPixel(context, 30.0F);
        bottomOffset = Util.dipToPixel(context, 45.0F);

    }

    protected void onLayout(boolean changed, int l, int t, int r,
                            int b) {
        super.onLayout(changed, l, t, r, b);

        //position ExperienceRetcView 子视图
        int index = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ExperienceRetcView) {
                // Only matching children advance index. With itemWidth 100 px at density 1, item 0
                // spans x 25–155 and item 1 spans 225–355, each from y 35 down to the height minus
                // 45.
                child.layout((int) (startX + 2 * index * (itemWidth)), startY, (int) (endOffsetX + ((1 + 2 * index) * (itemWidth))), getHeight() - bottomOffset);
                index++;
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read only in onLayout; itemWidth stays 0 until set, and a new value takes effect at the next
     * layout pass.
     */
    public void setWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }


}
