/*
 * Turns a click on a menu bar button into an onMenuBar call carrying the bar's id, the button's
 * Integer tag, the button's left edge and the bottom of the title bar layout.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class MenuBarClickListener
    implements android.view.View.OnClickListener
{

    final WindowMenu_Bar owner;

    @Override
    public void onClick(View view)
    {
        int i = ((Integer)view.getTag()).intValue();
        // getBottom and getLeft give positions relative to each view's own parent.
        int j = owner.mTitleBarLayout.getBottom();
        int k = view.getLeft();
        if(owner.listenerMenuBar != null)
            owner.listenerMenuBar.onMenuBar(owner.getId(), i, k, j);
    }

    MenuBarClickListener(WindowMenu_Bar bar)
    {
        owner = bar;
    }
}
