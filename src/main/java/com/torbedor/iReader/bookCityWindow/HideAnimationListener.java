/*
 * Reports a window's hide animation as state 3 when it starts and 4 when it ends, to both of the
 * window's animation listeners, skipping whichever is null.
 */
package com.torbedor.iReader.bookCityWindow;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener
{
    final AbsCommonWindow window;

    public void onAnimationEnd(Animation animation)
    {
        // 4 and 3 match STATE_HIDE_END and STATE_HIDE_START in BkshAnimationStateListener and
        // BookCityStateListener; repeats are not reported.
        if (window.animationListener != null)
            window.animationListener.onAnimationState(4);
        if (window.bkshAnimationListener != null)
            window.bkshAnimationListener.onAnimationState(4);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        if (window.animationListener != null)
            window.animationListener.onAnimationState(3);
        if (window.bkshAnimationListener != null)
            window.bkshAnimationListener.onAnimationState(3);
    }

    HideAnimationListener(final AbsCommonWindow absCommonWindow)
    {
        super();
        this.window = absCommonWindow;
    }
}
