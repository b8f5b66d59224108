/*
 * Reports a read menu bar button click to the menu bar listener with the bar's id, the action id
 * from the view's tag and an anchor point.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class ReadMenuBarClickListener implements View.OnClickListener {

    final ReadMenu_Bar owner;

    ReadMenuBarClickListener(ReadMenu_Bar window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        int actionId = (Integer) v.getTag();
        // x is the button's left edge and y the title bar's bottom, each relative to its own
        // parent.
        int x = v.getLeft();
        int y = owner.mTitleBarLayout.getBottom();
        if (owner.menuBarListener != null) {
            owner.menuBarListener.onMenuBar(owner.getId(), actionId, x, y);
        }
    }
}
