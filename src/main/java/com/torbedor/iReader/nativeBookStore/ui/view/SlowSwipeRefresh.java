package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that needs a longer pull before it refreshes: the distance to trigger is
 * twice the default, so a short scroll at the top of a store list does not start a reload.
 */
public class SlowSwipeRefresh extends SwipeRefreshLayout {

    /**
     * 默认触发距离（64dp）的倍数
     */
    private static final int SLOW_FACTOR = 2;
    private static final int DEFAULT_TRIGGER_DP = 64;

    public SlowSwipeRefresh(Context context) {
        this(context, null);
    }

    public SlowSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setDistanceToTriggerSync((int) (DEFAULT_TRIGGER_DP * SLOW_FACTOR * density));
    }

    /**
     * The circle that shows the refresh progress: the ImageView child that SwipeRefreshLayout adds
     * for itself. Null if none is found.
     */
    public ImageView getProgressView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
        }
        return null;
    }
}
