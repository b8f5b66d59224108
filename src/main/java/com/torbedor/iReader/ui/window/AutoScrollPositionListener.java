/*
 * Records the final value chosen on the auto-scroll window's box control as initialValue and
 * reports it to the window's listener as the selected time-out.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.View.box.listener.BoxChangeListener;

class AutoScrollPositionListener implements BoxChangeListener {

    final WindowAutoScroll owner;

    AutoScrollPositionListener(WindowAutoScroll window) {
        owner = window;
    }

    /**
     * Intermediate values while dragging are ignored; only onValueChanged stores and reports.
     */
    @Override
    public void onValueChanging(int min, int max, int value) {
    }

    @Override
    public void onValueChanged(int min, int max, int value) {
        owner.initialValue = value;
        if (owner.autoScrollListener != null) {
            owner.autoScrollListener.onTimeOutSelected(owner.initialValue);
        }
    }
}
