/*
 * Hides the chapter window's sort button once its hide animation ends.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationEndListener implements Animation.AnimationListener
{
    private final CartoonWindowChapList chapterList;

    HideAnimationEndListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE also removes the button from layout, so it leaves no empty space. The start and
        // repeat callbacks do nothing.
        chapterList.sortButton.setVisibility(View.GONE);
    }
}
