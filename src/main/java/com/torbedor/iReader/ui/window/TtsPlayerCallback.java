/*
 * Callback set for a TTS player window: the two toggles return a boolean, and the rest report
 * start, stop, close, time-out and voice changes.
 */
package com.torbedor.iReader.ui.window;

public interface TtsPlayerCallback {

    boolean onSpeakToggled(boolean turnOn);

    void onStart();

    void onStop();

    void onClose();

    boolean onTimingToggled(boolean turnOn);

    void onTimeOutChanged(int timeOut);

    void onVoiceChanged(String voice);

}
