/*
 * Hides a floating action button when the content under it scrolls down and shows it again on
 * scroll up. CoordinatorLayout's nested scroll callbacks are forwarded to the public should and
 * handle methods, and hiding also makes an optional linked view invisible. A hidden button comes
 * back only if it has a non-null tag.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    private FloatingActionButton.OnVisibilityChangedListener visibilityListener = new HideVisibilityListener(this);

    private View linkedView;

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return shouldStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * CoordinatorLayout needs this Context and AttributeSet constructor to create a behavior named
     * in layout XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    public boolean shouldStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts a purely vertical scroll and leaves any other axis to the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // For example, a dyConsumed of 12 hides a visible button, and -12 shows a hidden one that
        // carries a tag.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(visibilityListener);
            if (linkedView != null) {
                linkedView.setVisibility(View.INVISIBLE);
            }
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE &&child.getTag() != null) {
            child.show();
        }
    }

    /**
     * May stay null; then scrolling affects only the button.
     */
    public void setLinkedView(View view) {
        linkedView = view;
    }

}
