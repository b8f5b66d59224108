package com.torbedor.iReader.ui.animation;

import android.view.View;

/**
 * Page changes of ScrollerFullScreenHorizontal: onViewChanged when it scrolls to another page,
 * onViewReset when it settles back on the page it was showing.
 */
public interface AnimationChangeListener {
    void onViewChanged(int position, View curView);

    void onViewReset(View curView);
}
