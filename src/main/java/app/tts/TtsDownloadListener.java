/*
 * Handles the button choice of the install-plugin dialog: a value of 2 for which ends handling
 * with nothing done, otherwise msg is read as a Boolean. True records an event with the book id
 * and starts the plugin download through the manager; false only records a cancel event.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

/**
 * TTS下载弹窗事件
 */
class TtsDownloadListener implements ListenerDialogEvent {

    final TtsManager manager;

    TtsDownloadListener(TtsManager manager) {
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
            BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_download", null);
        } else {
            BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_cancel", null);
        }
    }
}
