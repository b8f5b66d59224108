/*
 * Click handler for items of a WindowHorizontal: it reads the MenuItem stored as the clicked
 * view's tag and hands it to listenerHorizontalMenu, doing nothing when no listener is set.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class HorizontalMenuClickListener
    implements android.view.View.OnClickListener
{

    final WindowHorizontal owner;

    @Override
    public void onClick(View view)
    {
        // The cast requires each view this is attached to to carry a MenuItem tag.
        MenuItem menuitem = (MenuItem)view.getTag();
        if(owner.listenerHorizontalMenu != null)
            owner.listenerHorizontalMenu.onHorizontalMenu(menuitem);
    }

    HorizontalMenuClickListener(WindowHorizontal horizontal)
    {
        owner = horizontal;
    }
}
