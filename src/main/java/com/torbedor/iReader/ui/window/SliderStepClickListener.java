/*
 * Click handler for a pair of step buttons beside a Slider: the increase button adds step, any
 * other view subtracts it, and the result is clamped to minValue and maxValue.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.Slider;

final class SliderStepClickListener implements View.OnClickListener {
    final View increaseButton;
    final Slider slider;
    final int step;
    final int maxValue;
    final int minValue;

    SliderStepClickListener(View increase, Slider slider, int step, int max, int min) {
        this.increaseButton = increase;
        this.slider = slider;
        this.step = step;
        this.maxValue = max;
        this.minValue = min;
    }

    @Override
    public void onClick(View v) {
        if (v == increaseButton) {
            // e.g. value 95, step 10 and max 100 give 100 rather than 105; the minimum side clamps
            // the same way.
            if (slider.getValue() + step > maxValue) {
                slider.setValue(maxValue, true, true);
            } else {
                slider.setValue(slider.getValue() + step, true, true);
            }
        } else {
            if (slider.getValue() - step < minValue) {
                slider.setValue(minValue, true, true);
            } else {
                slider.setValue(slider.getValue() - step, true, true);
            }
        }
    }
}
