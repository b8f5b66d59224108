package observer;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.app.APP;

/**
 * Tells the open screens that the read settings were changed from outside the reader (a restored
 * backup), through the same local broadcasts the reader's own setting changes send: the reader
 * applies its read config again on "com.torbedor.iReader.read.font_changed", and the views that
 * follow the reading theme redraw on "msg_read_theme_change".
 */
public class ReadSettingObserver {

    private static final ReadSettingObserver instance = new ReadSettingObserver();

    public static ReadSettingObserver getInstance() {
        return instance;
    }

    public void onReadConfigChanged() {
        Intent intent = new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
    }

    public void onThemeChanged() {
        Intent intent = new Intent("msg_read_theme_change");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcastSync(intent);
    }
}
