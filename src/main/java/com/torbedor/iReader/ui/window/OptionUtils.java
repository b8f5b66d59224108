/*
 * Wires a decrease button and an increase button to a Slider, so that each click moves it one step
 * of a sixteenth of its range, held within its limits.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.Slider;

public class OptionUtils {

    /**
     * 只有点击效果，没有滑动效果。
     * 
     * @param decreaseView
     * @param increaseView
     * @param seekBar
     */
    public static void initSeekBarIcon(final View decreaseView, final View increaseView, final Slider seekBar) {
        final int maxValue = seekBar.getMaxValue();
        final int minValue = seekBar.getMinValue();
        // Integer division: a range of 0 to 100 gives a step of 6, while a range narrower than 16
        // gives 0, so clicks then leave the value unchanged.
        final int split = (maxValue - minValue) / 16;
        View.OnClickListener moveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than increaseView counts as the decrease button.
                if (v == increaseView) {
                    int val = seekBar.getValue() + split;
                    // Clamped at the ends: from 98 with a step of 6 and a maximum of 100 the value
                    // becomes 100, not 104.
                    if (val > maxValue) {
                        seekBar.setValue(maxValue, true, true);
                    } else {
                        seekBar.setValue(seekBar.getValue() + split, true, true);
                    }

                } else {
                    int val = seekBar.getValue() - split;
                    if (val < minValue) {
                        seekBar.setValue(minValue, true, true);
                    } else {
                        seekBar.setValue(seekBar.getValue() - split, true, true);
                    }
                }
            }
        };

        increaseView.setOnClickListener(moveClickListener);
        decreaseView.setOnClickListener(moveClickListener);
    }
}
