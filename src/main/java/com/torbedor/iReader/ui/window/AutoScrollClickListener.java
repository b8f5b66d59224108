/*
 * Turns a click in the auto-scroll window into an onSwitchChanged(true) call on that window's
 * listener, skipped when no listener is set.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class AutoScrollClickListener implements View.OnClickListener {

    final WindowAutoScroll owner;

    AutoScrollClickListener(WindowAutoScroll window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        if (owner.autoScrollListener != null) {
            owner.autoScrollListener.onSwitchChanged(true);
        }
    }
}
