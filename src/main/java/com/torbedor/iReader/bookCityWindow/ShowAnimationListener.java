/*
 * Reports a window's show animation as state 1 when it starts and 2 when it ends, to both of the
 * window's animation listeners, skipping whichever is null.
 */
package com.torbedor.iReader.bookCityWindow;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener
{
    final AbsCommonWindow window;

    public void onAnimationEnd(Animation animation)
    {
        // 2 and 1 match STATE_SHOW_END and STATE_SHOW_START in BkshAnimationStateListener and
        // BookCityStateListener; repeats are not reported.
        if (window.animationListener != null)
            window.animationListener.onAnimationState(2);
        if (window.bkshAnimationListener != null)
            window.bkshAnimationListener.onAnimationState(2);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        if (window.animationListener != null)
            window.animationListener.onAnimationState(1);
        if (window.bkshAnimationListener != null)
            window.bkshAnimationListener.onAnimationState(1);
    }

    ShowAnimationListener(final AbsCommonWindow absCommonWindow)
    {
        super();
        this.window = absCommonWindow;
    }
}
