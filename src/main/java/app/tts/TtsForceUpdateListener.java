/*
 * Handles the forced-update dialog: unless which is 2, a true msg starts the plugin download
 * through the manager, and any other answer does nothing.
 */
package app.tts;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

/**
 * TTS强制更新弹窗事件
 */
class TtsForceUpdateListener implements ListenerDialogEvent {

    final TtsManager manager;

    TtsForceUpdateListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(int which, Object msg, Object data, int visibility) {
        if (which == 2) {
            return;
        }
        Boolean bool = (Boolean) msg;
        if (bool) {
            manager.downloadPlugin();
        }
    }
}
