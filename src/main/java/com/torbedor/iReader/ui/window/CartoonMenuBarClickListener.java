/*
 * Forwards a menu-bar button click to the window's menuBarListener with the window id, the
 * button's tag, and an anchor point at the button's left edge just below the title bar.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class CartoonMenuBarClickListener implements View.OnClickListener
{
    final WindowCartoonRead window;

    CartoonMenuBarClickListener(WindowCartoonRead window)
    {
        this.window = window;
    }

    @Override
    public void onClick(View v)
    {
        // Each button needs an Integer tag, or this unboxing cast throws.
        int tag = (Integer) v.getTag();
        int y = window.mTitleBarLayout.getBottom();
        int x = v.getLeft();
        if (window.menuBarListener != null)
        {
            window.menuBarListener.onMenuBar(window.getId(), tag, x, y);
        }
    }
}
