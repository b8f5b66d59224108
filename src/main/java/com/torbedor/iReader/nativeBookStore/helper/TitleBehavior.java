/*
 * Ties a title view's background alpha to vertical nested scrolling inside a CoordinatorLayout.
 * Scrolling adds to an offset clamped to 0..maxOffset (70 dp), and the tab content's alpha follows
 * offset / maxOffset. When a touch scroll ends without a fling, or a non-touch scroll ends, the
 * offset animates over 400 ms to the nearer end. tabContent is looked up on the first layout, so
 * the scroll callbacks depend on layout having run first.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TitleBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    /**
     * Scroll position in pixels, kept within 0..maxOffset.
     */
    public float currentOffset = 0;
    public float maxOffset;
    public ValueAnimator offsetAnimator;
    public boolean isTracking;
    public boolean isFlinging;

    public ShadowLinearLayout tabContent;

    private void initMaxOffset() {
        maxOffset = Util.dipToPixel(APP.getAppContext(), 70);
    }

    public TitleBehavior() {
        initMaxOffset();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxOffset();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewGroup child, int layoutDirection) {
        // Looked up once and cached; the cast requires home_tab_content to be a
        // ShadowLinearLayout.
        if (tabContent == null) {
            tabContent = (ShadowLinearLayout) child.findViewById(R.id.home_tab_content);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // A new gesture cancels any running snap animation, so scrolling continues from the
        // current offset.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // Accepts vertical nested scrolls, or whatever the base class accepts.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        currentOffset += dyConsumed;
        // Example: with maxOffset 210 px, currentOffset 200 and dyConsumed 30, the sum 230 is
        // clamped to 210, so alpha becomes 1.0.
        currentOffset = Math.max(Math.min(maxOffset, currentOffset), 0);
        // Unconsumed scroll means the target hit an edge: a positive value forces the full offset,
        // and a negative one, at the top, resets it to zero.
        if (dyUnconsumed > 0) {
            currentOffset = maxOffset;
        } else if (dyUnconsumed < 0) {
            currentOffset = 0;
        }
        tabContent.setBackgroundAlpha(currentOffset / maxOffset);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Marks that a fling follows, so the touch stop skips its snap and the later non-touch
        // stop does it.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // A touch release with a fling calls onNestedFling before the touch stop, so that stop is
        // skipped; the TYPE_NON_TOUCH stop at the fling's end then snaps.
        if (ViewCompat.TYPE_NON_TOUCH == type || !isFlinging) {
            if (offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            // Snaps to the nearer end: with maxOffset 210, an offset of 120 is above 105 and
            // animates to 210, while 90 animates to 0.
            if (currentOffset > maxOffset / 2f) {
                offsetAnimator = ValueAnimator.ofFloat(currentOffset, maxOffset);
            } else {
                offsetAnimator = ValueAnimator.ofFloat(currentOffset, 0);
            }
            offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentOffset = (float) animation.getAnimatedValue();
                    tabContent.setBackgroundAlpha(currentOffset / maxOffset);
                }
            });
            offsetAnimator.setDuration(400);
            // Already at maxOffset needs no animation; at 0 the animator still runs, from 0 to 0.
            if (currentOffset != maxOffset) {
                offsetAnimator.start();
            }
        }
        // Reset after every stop so the next touch scroll snaps normally.
        isFlinging = false;
    }
}
