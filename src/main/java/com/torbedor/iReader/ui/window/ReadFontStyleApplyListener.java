/*
 * Applies the OrderedItem stored as the clicked view's tag through WindowReadFont.selectStyleItem,
 * then reports it to mStyleItemListener with code 2; ReadFontStyleSelectListener uses code 1 for
 * theme items.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

class ReadFontStyleApplyListener
    implements android.view.View.OnClickListener
{

    final WindowReadFont owner;

    @Override
    public void onClick(View view)
    {
        OrderedItem ordereditem = (OrderedItem)view.getTag();
        owner.selectStyleItem(ordereditem);
        if(owner.mStyleItemListener != null)
            owner.mStyleItemListener.onStyleItemClick(ordereditem, 2);
    }

    ReadFontStyleApplyListener(WindowReadFont font)
    {
        owner = font;
    }
}
