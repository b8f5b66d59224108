/*
 * Handles the answer to the dialog the media receiver shows when the network changes during mode 1
 * playback. A true result tells the callback and the manager to switch to mode 0, applies
 * mTTSVoiceL, logs the switch with the chosen voice and calls notifyStopped. A false result
 * resumes the paused player if it still exists. A null result does nothing and leaves the player
 * paused.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class TtsNetConfirmListener implements ListenerDialogEvent {
    final Config_Read readConfig;
    final MediaButtonReceiver2 receiver;

    TtsNetConfirmListener(MediaButtonReceiver2 mediaButtonReceiver, Config_Read config_Read) {
        this.receiver = mediaButtonReceiver;
        this.readConfig = config_Read;
    }

    @Override
    public void onEvent(int whichButton, Object result, Object value, int dialogFlag) {
        if (result != null) {
            if (((Boolean) result).booleanValue()) {
                if (this.receiver.controller.callback != null) {
                    this.receiver.controller.callback.onTtsModeChange(0);
                }
                // The callback hears of the mode change before the manager applies it, then the
                // voice is set for the new mode.
                this.receiver.controller.setTtsMode(0);
                this.receiver.controller.setVoice(this.readConfig.mTTSVoiceL);
                HashMap<String, String> hashMap = new HashMap<>();
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap.put("set", String.valueOf(1));
                hashMap1.put("tg", this.readConfig.mTTSVoiceL);
                BEvent.event("bkmu130201", hashMap);
                BEvent.event("bkmu13020101", hashMap1);
                this.receiver.controller.notifyStopped();
            } else if (this.receiver.controller.player != null) {
                this.receiver.controller.player.resume();
            }
        }
    }
}
