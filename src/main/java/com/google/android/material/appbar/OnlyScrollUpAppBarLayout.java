package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The category page's filter header: an AppBarLayout that scrolling may always collapse, but may
 * expand only while canExpand is set. Once fully collapsed the page clears it, so the header reopens
 * only through its expand button (setExpanded).
 */
public class OnlyScrollUpAppBarLayout extends AppBarLayout {

    public boolean canExpand = true;
    /**
     * While set, the first layout puts the header back to expanded; the expand button clears it
     * before it toggles the header itself.
     */
    public boolean isFirstResetExpand = true;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(OnlyScrollUpAppBarLayout layout, int verticalOffset);
    }

    public OnlyScrollUpAppBarLayout(Context context) {
        super(context);
    }

    public OnlyScrollUpAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setIsFirstResetExpand(boolean isFirstResetExpand) {
        this.isFirstResetExpand = isFirstResetExpand;
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                listener.onOffsetChanged(OnlyScrollUpAppBarLayout.this, verticalOffset);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isFirstResetExpand) {
            isFirstResetExpand = false;
            setExpanded(true, false);
        }
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        return new Behavior();
    }

    /**
     * Drops the downward (expanding) part of nested scrolls while the header may not expand.
     */
    public static class Behavior extends AppBarLayout.Behavior {

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            if (dy < 0 && !((OnlyScrollUpAppBarLayout) child).canExpand) {
                return;
            }
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                @NonNull int[] consumed) {
            if (dyUnconsumed < 0 && !((OnlyScrollUpAppBarLayout) child).canExpand) {
                return;
            }
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                    type, consumed);
        }
    }
}
