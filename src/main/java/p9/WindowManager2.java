/*
 * Keeps one shared registry of open CommonWindow objects keyed by an int type, and relays string
 * events to at most one registered listener of each kind. show and hide keep the map and each
 * window's visible state in step, so a type is shown at most once until it is hidden. handleModal
 * and the close methods look windows up by type and close them through hide. The dispatch methods
 * drop a call when no listener is set or the event id is empty.
 */
package p9;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookCityWindow.CommonWindow;

import java.util.LinkedHashMap;

public class WindowManager2 {

    public static WindowManager2 instance;
    /**
     * Insertion-ordered map from window type to its open window; show adds entries and hide
     * removes them.
     */
    public LinkedHashMap<Integer, CommonWindow> windows = new LinkedHashMap<>();

    public ReadingCallback readingCallback;
    public ReadCallback readCallback;
    public UrlCallback urlCallback;
    public BehaviorCallback behaviorCallback;

    public static final int TYPE_2 = 1 << 1;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 1 << 2;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static WindowManager2 getInstance() {
        if (instance == null) {
            synchronized (WindowManager2.class) {
                if (instance == null) {
                    instance = new WindowManager2();
                }
            }
        }
        return instance;
    }

    public void show(int type, CommonWindow commonWindow) {
        // A type already in the map keeps its existing window, and the new one is neither stored
        // nor shown, so the first caller wins.
        if (windows.containsKey(type)) {
            return;
        }

        windows.put(type, commonWindow);
        commonWindow.show();
    }

    public void hide(int type, CommonWindow commonWindow) {
        // The entry is removed by type, but the window passed in is the one dismissed, so callers
        // pass the stored window, as handleModal and the close methods do. An absent type does
        // nothing.
        if (windows.containsKey(type)) {
            windows.remove(type);
            commonWindow.dismiss();
        }
    }

    public void setReadingCallback(ReadingCallback readingCallback) {
        this.readingCallback = readingCallback;
    }

    public void dispatchReading(String eventId) {
        if (readingCallback != null && !TextUtils.isEmpty(eventId)) {
            readingCallback.onReading(eventId);
        }
    }
    public void setReadCallback(ReadCallback readCallback) {
        this.readCallback = readCallback;
    }
    public void dispatchRead(String eventId) {
        if (readCallback != null && !TextUtils.isEmpty(eventId)) {
            readCallback.onRead(eventId);
        }
    }
    public void setUrlCallback(UrlCallback urlCallback) {
        this.urlCallback = urlCallback;
    }
    public void dispatchUrl(String eventId) {
        if (urlCallback != null && !TextUtils.isEmpty(eventId)) {
            urlCallback.onUrl(eventId);
        }
    }
    public void setBehaviorCallback(BehaviorCallback behaviorCallback) {
        this.behaviorCallback = behaviorCallback;
    }
    public void dispatchBehavior(int type, String eventId) {
        // Both a listener and a nonempty id are needed; otherwise the call is dropped silently.
        if (behaviorCallback == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        // Action type 1 maps to behavior type 1 and 2 maps to 2; any other value, such as 3 or 4,
        // sends nothing.
        switch (type) {
            case ActionCallback.TYPE_1:
                behaviorCallback.onBehavior(eventId, BehaviorCallback.TYPE_1);
                break;
            case ActionCallback.TYPE_2:
                behaviorCallback.onBehavior(eventId, BehaviorCallback.TYPE_2);
                break;
            default:
                break;
        }
    }

    public boolean isEmpty() {
        return windows.size() == 0;
    }

    /**
     * A web page's modal window (JS modal_dialog / modal_dialog_close): type 1 hands the window's
     * json to the current screen (message 10003, which ActivityOnline opens as its common window),
     * type 2 closes the open common window (type 2 in this registry).
     */
    public void handleModal(int type, String param) {
        // Type 1 only posts param and leaves the map untouched; types other than 1 and 2 are
        // ignored.
        if (type == 1) {
            APP.sendMessage(10003, param);
        } else if (type == 2) {
            CommonWindow commonWindow = windows.get(2);
            if (commonWindow != null) {
                hide(2, commonWindow);
            }
        }
    }

    /**
     * JS modal_dialog_close of type bksfWindow: closes the bookshelf's window (type 3; the online
     * screen's is 2, the reading screen's 4, as it hides its web window) when one is open.
     */
    public void closeBookshelfWindow(String param) {
        // param is not read; the window is found by type alone.
        CommonWindow commonWindow = windows.get(TYPE_3);
        if (commonWindow != null) {
            hide(TYPE_3, commonWindow);
        }
    }

    /**
     * JS modal_dialog_close of type bkrdMagazineWindow: closes the reading screen's window (type 4).
     */
    public void closeMagazineWindow(String param) {
        CommonWindow commonWindow = windows.get(TYPE_4);
        if (commonWindow != null) {
            hide(TYPE_4, commonWindow);
        }
    }
}
