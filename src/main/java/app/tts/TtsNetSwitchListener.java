/*
 * Handles the dialog StartTtsRunnable shows when mode 1 is saved but the device network type is
 * -1. Button 2 and a true result both stop TTS with the dialog exit type. A false result starts
 * playback in mode 0 with mTTSVoiceL through startOnlinePlayback.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class TtsNetSwitchListener implements ListenerDialogEvent {
    final Config_Read readConfig;
    final StartTtsRunnable runnable;

    TtsNetSwitchListener(StartTtsRunnable startTtsRunnable, Config_Read config_Read) {
        this.runnable = startTtsRunnable;
        this.readConfig = config_Read;
    }

    @Override
    public void onEvent(int whichButton, Object result, Object value, int dialogFlag) {
        if (whichButton == 2) {
            this.runnable.listener.controller.stop(BID.TTSExitType.dlg);
        } else if (((Boolean) result).booleanValue()) {
            this.runnable.listener.controller.stop(BID.TTSExitType.dlg);
        } else {
            this.runnable.listener.startOnlinePlayback(this.readConfig);
        }
    }
}
