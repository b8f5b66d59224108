/*
 * Bridges the window's Slider to its slider change listener: each position change, by the user or
 * not, is forwarded as onValueChanged with the window's rangeMin, rangeMax and the new integer
 * position.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class AutoScrollSliderListener implements Slider.OnPositionChangeListener {

    final WindowAutoScroll owner;

    AutoScrollSliderListener(WindowAutoScroll window) {
        owner = window;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean byUser, float oldPositionPercent, float newPositionPercent, int oldPosition, int newPosition) {
        owner.sliderChangeListener.onValueChanged(owner.rangeMin, owner.rangeMax, newPosition);
    }
}
