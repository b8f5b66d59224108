/*
 * Forwards speed slider positions to the TTS window's voice listener, but only for user moves;
 * changes not made by the user are ignored, so they are not echoed back.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class TtsSpeedChangeListener implements Slider.OnPositionChangeListener {

    final WindowReadTTS owner;

    TtsSpeedChangeListener(WindowReadTTS window) {
        owner = window;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean byUser, float oldPercent, float newPercent, int oldPos, int newPos) {
        if (!byUser) {
            return;
        }

        if (owner.voiceListener != null) {
            owner.voiceListener.onSpeedChanged(newPos);
        }
    }
}
