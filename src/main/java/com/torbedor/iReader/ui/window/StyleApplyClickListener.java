/*
 * Applies the style whose OrderedItem is the clicked view's tag: it updates the window's style
 * selection, then reports the item to the style listener with code 2.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

class StyleApplyClickListener implements View.OnClickListener {

    final WindowReadStyle owner;

    StyleApplyClickListener(WindowReadStyle window) {
        owner = window;
    }

    @Override
    public void onClick(View view) {
        OrderedItem item = (OrderedItem) view.getTag();
        owner.updateStyleSelection(item);

        if (owner.styleListener != null) {
            owner.styleListener.onConfigChanged(item, 2);
        }
    }
}
