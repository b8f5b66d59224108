/*
 * Listens to a ValueAnimator and, on each update, moves the captured OnlyScrollUpAppBarLayout by
 * passing the current animated value to its Behavior's setHeaderTopBottomOffset inside the
 * captured CoordinatorLayout.
 */
package android.support.design.widget;

import android.animation.ValueAnimator;

class OnlyScrollUpAppBarLayout$Behavior$1 implements ValueAnimator.AnimatorUpdateListener {
    final /* synthetic */ OnlyScrollUpAppBarLayout.Behavior this$0;
    final /* synthetic */ CoordinatorLayout val$coordinatorLayout;
    final /* synthetic */ OnlyScrollUpAppBarLayout val$child;

    OnlyScrollUpAppBarLayout$Behavior$1(OnlyScrollUpAppBarLayout.Behavior this$0, CoordinatorLayout coordinatorLayout, OnlyScrollUpAppBarLayout onlyScrollUpAppBarLayout) {
        this.this$0 = this$0;
        this.val$coordinatorLayout = coordinatorLayout;
        this.val$child = onlyScrollUpAppBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is cast to Integer, so the animator must produce int values; any
        // other value type throws ClassCastException on the first update.
        this.this$0.setHeaderTopBottomOffset(this.val$coordinatorLayout, this.val$child, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
