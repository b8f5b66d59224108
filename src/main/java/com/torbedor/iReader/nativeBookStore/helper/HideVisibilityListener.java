/*
 * Sets a hidden floating action button INVISIBLE rather than GONE, since CoordinatorLayout skips
 * GONE children for nested scrolls and the button could never reappear.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

class HideVisibilityListener extends FloatingActionButton.OnVisibilityChangedListener {

    final private ScrollAwareFABBehavior behavior;

    HideVisibilityListener(final ScrollAwareFABBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setVisibility(View.INVISIBLE);
    }

}
