/*
 * Works opposite to ReadCustomAnimationListener: choosing tab i on the line switch snaps the
 * scroller to page i, so tabs and pages keep the same index.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;

class ReadCustomLineSwitchListener
    implements LineSwitchHLinearLayout.OnSwitchTabListener
{

    final WindowReadCustom owner;

    @Override
    public void onSwitchTab(int i)
    {
        owner.scroller.snapToPage(i);
    }

    ReadCustomLineSwitchListener(WindowReadCustom custom)
    {
        owner = custom;
    }
}
