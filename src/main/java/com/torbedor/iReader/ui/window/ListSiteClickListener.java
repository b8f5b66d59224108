/*
 * Click handler for WindowListSite: the clicked view's MenuItem tag goes to listenerSite.onSite
 * when that listener exists, and is dropped otherwise.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class ListSiteClickListener
    implements android.view.View.OnClickListener
{

    final WindowListSite owner;

    @Override
    public void onClick(View view)
    {
        // The cast requires a MenuItem tag on every view using this handler.
        MenuItem menuitem = (MenuItem)view.getTag();
        if(owner.listenerSite != null)
            owner.listenerSite.onSite(menuitem);
    }

    ListSiteClickListener(WindowListSite site)
    {
        owner = site;
    }
}
