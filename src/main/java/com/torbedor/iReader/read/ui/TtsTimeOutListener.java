/*
 * Receives the timeout picked in the TTS timeout window and applies it the same way as
 * TtsWindowListener.onTimeoutChanged. It stores the timeout on the reader controller, resets the
 * TTS timer, and then shows the value in the TTS window.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.TimeOutCallback;

class TtsTimeOutListener  implements TimeOutCallback {
    final TtsWindowListener ownerListener;

    TtsTimeOutListener(TtsWindowListener ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override // com.torbedor.iReader.ui.window.TimeOutCallback
    public void onTimeOutSelected(int state) {
        this.ownerListener.activity.readerController.setTTSExitTimeout(state);
        this.ownerListener.activity.readerController.setPlayByChange(true);
        // setPlayByChange is true only around the timer reset and is set back to false right
        // after.
        this.ownerListener.activity.readerController.resetTTSTime();
        this.ownerListener.activity.readerController.setPlayByChange(false);
        this.ownerListener.ttsWindow.setTTSTimeout(state);
    }

    @Override // com.torbedor.iReader.ui.window.TimeOutCallback
    public void onSwitchChanged(boolean turnOn) {
        // WindowReadTTSTimeOut has no switch and never sends this; only WindowAutoScroll does.
    }
}
