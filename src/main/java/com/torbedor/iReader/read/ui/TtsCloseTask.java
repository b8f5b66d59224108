/*
 * Runnable that closes the TTS window held by the given TtsWindowListener; onExit posts it to the
 * UI handler after stopping playback.
 */
package com.torbedor.iReader.read.ui;

class TtsCloseTask  implements Runnable {
    final TtsWindowListener ownerListener;

    TtsCloseTask(TtsWindowListener ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.ownerListener.ttsWindow.close();
    }
}
