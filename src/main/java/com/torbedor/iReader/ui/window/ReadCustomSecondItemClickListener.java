/*
 * Handles a tap in the list backed by bgAdapter: the position is stored, marked as selected, and
 * its Integer item goes to colorListener.onColorChanged with first argument 0.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.widget.AdapterView;

class ReadCustomSecondItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final WindowReadCustom owner;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // selectedIndex is also written by the fontAdapter handler, so it holds the position from
        // whichever list was tapped last.
        owner.selectedIndex = i;
        owner.bgAdapter.setSelectedPosition(owner.selectedIndex);
        // i now holds the item value, not the position.
        i = ((Integer)owner.bgAdapter.getItem(owner.selectedIndex)).intValue();
        if(owner.colorListener != null)
            owner.colorListener.onColorChanged(0, i);
    }

    ReadCustomSecondItemClickListener(WindowReadCustom custom)
    {
        owner = custom;
    }
}
