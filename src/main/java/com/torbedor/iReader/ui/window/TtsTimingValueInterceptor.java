/*
 * Formats the timing slider's displayed value by converting the position text with convertSpeed
 * and appending an apostrophe.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class TtsTimingValueInterceptor implements Slider.OnDisplayValueInterceptor {

    final WindowReadTTS owner;

    TtsTimingValueInterceptor(WindowReadTTS window) {
        owner = window;
    }

    @Override
    public String onValueInterceptor(String value) {
        try {
            int position = Integer.parseInt(value);
            return String.valueOf(owner.convertSpeed(position)) + "'";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "'";
    }
}
