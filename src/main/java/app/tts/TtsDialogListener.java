/*
 * Handles the answer to a dialog shown by the manager. Button 2 is ignored, while a true result or
 * a missing player stops playback with the dialog exit type. A false result resets the last-active
 * time and resumes the player.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class TtsDialogListener implements ListenerDialogEvent {
    final TtsManager controller;

    TtsDialogListener(TtsManager ttsManager) {
        this.controller = ttsManager;
    }

    @Override
    public void onEvent(int whichButton, Object result, Object value, int dialogFlag) {
        if (whichButton != 2) {
            // For any button other than 2, result is cast without a null check, so it must be a
            // Boolean.
            if (((Boolean) result).booleanValue() || this.controller.player == null) {
                this.controller.stopPlayback(BID.TTSExitType.dlg, true);
                return;
            }
            this.controller.lastActiveTime = System.currentTimeMillis();
            this.controller.player.resume();
        }
    }
}
