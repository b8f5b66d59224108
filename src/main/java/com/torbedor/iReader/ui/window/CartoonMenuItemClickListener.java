/*
 * Handles a click on a popup menu item: the MenuItem comes from the view's tag, the window closes
 * first, and then menuWindowCallback, if set, gets the item and the clicked view.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class CartoonMenuItemClickListener implements View.OnClickListener
{
    final WindowCartoonRead window;

    CartoonMenuItemClickListener(WindowCartoonRead window)
    {
        this.window = window;
    }

    @Override
    public void onClick(View v)
    {
        MenuItem item = (MenuItem) v.getTag();
        window.close();
        if (window.menuWindowCallback != null)
        {
            window.menuWindowCallback
                    .onMenuItemClick(item, v);
        }
    }
}
