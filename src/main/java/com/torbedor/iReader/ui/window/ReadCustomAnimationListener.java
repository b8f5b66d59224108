/*
 * Keeps the tab strip of WindowReadCustom in step with paging: when a page change reports index i,
 * tabSwitch moves to the same index, while scroll progress is ignored.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.animation.AnimationChangeListener;

class ReadCustomAnimationListener
    implements AnimationChangeListener
{

    final WindowReadCustom owner;

    @Override
    public void onPageChanged(int i, View view)
    {
        owner.tabSwitch.switchTo(i);
    }

    @Override
    public void onPageScrolled(View view)
    {
    }

    ReadCustomAnimationListener(WindowReadCustom custom)
    {
        owner = custom;
    }
}
