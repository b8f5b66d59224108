/*
 * Applies the theme whose OrderedItem is the clicked view's tag: it updates the window's theme
 * selection, then reports the item to the style listener with code 1.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

class StyleOptionClickListener implements View.OnClickListener {

    final WindowReadStyle owner;

    StyleOptionClickListener(WindowReadStyle window) {
        owner = window;
    }

    @Override
    public void onClick(View view) {
        OrderedItem item = (OrderedItem) view.getTag();
        owner.updateThemeSelection(item);

        if (owner.styleListener != null) {
            owner.styleListener.onConfigChanged(item, 1);
        }
    }
}
