/*
 * Closes the WindowMenu first and then passes the clicked view's MenuItem tag and the view itself
 * to menuListener when one is set, so the listener always runs after close has been called.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class MenuItemClickListener
    implements android.view.View.OnClickListener
{

    final WindowMenu owner;

    @Override
    public void onClick(View view)
    {
        MenuItem menuitem = (MenuItem)view.getTag();
        owner.close();
        if(owner.menuListener != null)
            owner.menuListener.onMenuItemClick(menuitem, view);
    }

    MenuItemClickListener(WindowMenu menu)
    {
        owner = menu;
    }
}
