/*
 * Handles the optional-update dialog: unless which is 2, a true msg records an event and starts
 * the plugin download, while false loads the installed plugin through initPlugin.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

/**
 * TTS更新弹窗事件
 */
class TtsUpdateListener implements ListenerDialogEvent {

    final TtsManager manager;

    TtsUpdateListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(int which, Object msg, Object data, int visibility) {
        if (which == 2) {
            return;
        }
        Boolean bool = (Boolean) msg;
        if (bool) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("pos", String.valueOf(1));
            params.put("bid", String.valueOf(manager.book.getBookItem().mBookID));
            BEvent.event("bkmu1301", params);
            manager.downloadPlugin();
        } else {
            // Declining the update still lets reading aloud start with the plugin already
            // installed.
            manager.initPlugin();
        }
    }
}
