/*
 * Handles a tap in the list backed by fontAdapter: the tapped position becomes selectedIndex and
 * the adapter's selected position, and the Integer item there goes to colorListener.onColorChanged
 * with first argument 1.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.widget.AdapterView;

class ReadCustomFirstItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final WindowReadCustom owner;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        owner.selectedIndex = i;
        owner.fontAdapter.setSelectedPosition(owner.selectedIndex);
        // The parameter i is reused for the item value, so after this line it no longer holds the
        // position.
        i = ((Integer)owner.fontAdapter.getItem(owner.selectedIndex)).intValue();
        if(owner.colorListener != null)
            owner.colorListener.onColorChanged(1, i);
    }

    ReadCustomFirstItemClickListener(WindowReadCustom custom)
    {
        owner = custom;
    }
}
