/*
 * Reports user-made timing slider moves to the voice listener after converting the position with
 * the window's convertSpeed, and logs a TTS_timing event only when a listener exists.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.view.Slider;

class TtsTimingChangeListener implements Slider.OnPositionChangeListener {

    final WindowReadTTS owner;

    TtsTimingChangeListener(WindowReadTTS window) {
        owner = window;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean byUser, float oldPercent, float newPercent, int oldPos, int newPos) {
        // Changes not made by the user return early.
        if (!byUser) {
            return;
        }

        if (owner.voiceListener != null) {
            owner.voiceListener.onTimingChanged(owner.convertSpeed(newPos));
            BEvent.event("TTS_timing");
        }
    }
}
