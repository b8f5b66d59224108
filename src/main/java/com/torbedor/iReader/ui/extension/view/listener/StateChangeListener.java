package com.torbedor.iReader.ui.extension.view.listener;

/**
 * The read-aloud window's listener: exit, speed, timing and the voice of the local or online
 * source. onSourceChanged returns false when the switch to that source is refused.
 */
public interface StateChangeListener {
    enum SourceType {
        local,
        online
    }

    void onExit();

    void onVoiceChanged(SourceType sourceType, String tag);

    void onTimeoutClick();

    void onTimeoutChanged(int min);

    boolean onSourceChanged(SourceType sourceType, String tag);

    void onSpeedChanged(int speed);
}
