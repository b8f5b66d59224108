/*
 * After the normal RelativeLayout pass, places each visible ExperienceCircularView so that its box
 * is centered on the child's own cx and cy, extending the radius plus a 3dp margin on every side.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

/**
 * 自定义RelativeLayout子类，相对布局；用于排列 ExperienceCircularView 圆形图形
 */
public class ExpTypeRelativeLayout extends RelativeLayout {

    /**
     * The 3dp gap around each circle, set the same way in every constructor.
     */
    private int margin;

    public ExpTypeRelativeLayout(Context context) {
        super(context);
        margin = Util.dipToPixel(context, 3.0F);
    }

    public ExpTypeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = Util.dipToPixel(context, 3.0F);
    }

    public ExpTypeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        margin = Util.dipToPixel(context, 3.0F);
    }

    protected void onLayout(boolean changed, int l, int t, int r,
                            int b) {
        super.onLayout(changed, l, t, r, b);
        //position圆形图形
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ExperienceCircularView) {
                ExperienceCircularView view = (ExperienceCircularView) child;
                // With cx 100, cy 50, cr 20 and a margin of 3 px, the bounds run from 77,27 to
                // 123,73. The 3dp margin matches the child's drawing padding, so its circle lands
                // at the box center.
                child.layout(view.getCx() - view.getCr() - margin, view.getCy() - view.getCr() - margin, view.getCx() + view.getCr() + margin, view.getCy() + view.getCr() + margin);
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
