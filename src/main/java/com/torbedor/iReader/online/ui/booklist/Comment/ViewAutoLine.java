package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 自动换行viewgroup
 *
 */
public class ViewAutoLine extends ViewGroup {

    public ViewAutoLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewAutoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAutoLine(Context context) {
        super(context);
    }

    // 设置标签之间的间隔
    public static final int SPACING = Util.dipToPixel2(APP.getAppContext(), 10);

    /**
     * Rows are stacked using the current child's height, so the layout assumes all children are
     * the same height. lengthX is the right edge plus SPACING, so each child starts SPACING after
     * the previous one. Example, with SPACING of 30px, width 300 and widths of 100: the children
     * go at 30..130 and 160..260, and the third wraps to 30..130 on row 1.
     */
    @Override
    public void onLayout(boolean flag, int l, int t, int r, int b) {
        final int count = getChildCount();
        int row = 0;// which row lay you view relative to parent
        int lengthX = 0; // right position of child relative to parent
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            lengthX += width + SPACING;
            // if it can't drawing on a same line , skip to next line
            // 需要换行
            int lengthY = height + row * (height + SPACING);
            if (lengthX > r - l) {
                lengthX = width + SPACING;
                row++;
                lengthY = height + row * (height + SPACING);
            }
            child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A spec of 0 is UNSPECIFIED in both dimensions, so each child takes its natural size
            // whatever the parent's width is.
            child.measure(0, 0);
        }

        // The default measure takes this view's size only from the specs and its minimum size, not
        // from how many rows the children fill.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
