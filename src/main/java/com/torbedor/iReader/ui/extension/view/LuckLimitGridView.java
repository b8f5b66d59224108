/*
 * Grid view that can draw one chosen child last, so it appears above its siblings, by reordering
 * the drawing sequence.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.general.LimitGridView;

public class LuckLimitGridView extends LimitGridView {
    private int luckChildIndex = -1;
    private boolean luckEnabled = false;

    public LuckLimitGridView(Context context) {
        super(context);
    }

    public LuckLimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setLuckChildIndex(int childIndex) {
        this.luckChildIndex = childIndex;
    }

    public void setEnableLuckyChild(boolean enable) {
        this.luckEnabled = enable;
        // Without this, the framework does not consult getChildDrawingOrder, so the lucky child
        // would not be moved.
        setChildrenDrawingOrderEnabled(enable);
    }


    @Override
    protected int getChildDrawingOrder(int total, int i) {
        // Indices outside the child range fall back to the default order; with total 4 and index
        // 1, the children draw in the order 0, 2, 3, 1.
        if (luckEnabled && luckChildIndex >= 0 && luckChildIndex < total) {
            if (i == total - 1) {
                return luckChildIndex;
            } else if (i >= luckChildIndex) {
                return i + 1;
            }
            return i;
        } else {
            return super.getChildDrawingOrder(total, i);
        }
    }

}
