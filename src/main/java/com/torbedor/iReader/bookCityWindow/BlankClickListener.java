/*
 * No-op click listener built per CommonWindow; registering it makes the view consume clicks
 * instead of leaving them unhandled.
 */
package com.torbedor.iReader.bookCityWindow;

import android.view.View;

class BlankClickListener implements View.OnClickListener
{
    final CommonWindow window;

    BlankClickListener(final CommonWindow commonWindow)
    {
        super();
        this.window = commonWindow;
    }

    @Override
    public void onClick(View view)
    {
        // 什么都不用做 防止事件穿透
    }
}
