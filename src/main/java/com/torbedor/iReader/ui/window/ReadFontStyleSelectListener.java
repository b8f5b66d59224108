/*
 * Selects the theme given by the clicked view's OrderedItem tag through selectThemeItem and then
 * reports it to mStyleItemListener with code 1, where ReadFontStyleApplyListener sends 2 for style
 * items.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

class ReadFontStyleSelectListener
    implements android.view.View.OnClickListener
{

    final WindowReadFont owner;

    @Override
    public void onClick(View view)
    {
        OrderedItem ordereditem = (OrderedItem)view.getTag();
        owner.selectThemeItem(ordereditem);
        if(owner.mStyleItemListener != null)
            owner.mStyleItemListener.onStyleItemClick(ordereditem, 1);
    }

    ReadFontStyleSelectListener(WindowReadFont font)
    {
        owner = font;
    }
}
