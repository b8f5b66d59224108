/*
 * Resets the reader controller's TTS timer when the tracked TTS window closes. Closes are matched
 * by window id, so closes of other windows are ignored, and opening does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadTTS;

class TtsWindowStatusListener  implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;
    final WindowReadTTS ttsWindow;

    TtsWindowStatusListener(Activity_BookBrowser_TXT activity, WindowReadTTS ttsWindow) {
        this.activity = activity;
        this.ttsWindow = ttsWindow;
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onClosed(int windowId) {
        // The id is read from the window at each close, so the check uses the window's current id.
        if (this.ttsWindow.getId() == windowId) {
            this.activity.readerController.resetTTSTime();
        }
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onOpened(int windowId) {
    }
}
