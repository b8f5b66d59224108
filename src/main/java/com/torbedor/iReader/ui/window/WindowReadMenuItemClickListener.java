/*
 * Handles a tap on a WindowReadMenu item: the menu is closed first, then windowMenuListener, if
 * set, receives the clicked view's MenuItem tag and the view.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class WindowReadMenuItemClickListener
    implements android.view.View.OnClickListener
{

    final WindowReadMenu owner;

    @Override
    public void onClick(View view)
    {
        MenuItem menuitem = (MenuItem)view.getTag();
        owner.close();
        if(owner.windowMenuListener != null)
            owner.windowMenuListener.onMenuItemClick(menuitem, view);
    }

    WindowReadMenuItemClickListener(WindowReadMenu menu)
    {
        owner = menu;
    }
}
