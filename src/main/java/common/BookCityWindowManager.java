/*
 * Holds the state of one web-view window (the WindowWebView, its CommonWindow container,
 * showing/loaded flags and a WindowCallback) and decides what a back press does with it.
 * canHandleBack and handleBack test the same two cases in the same order: first web history, then
 * a window on screen, which is closed through the WindowManager2 singleton. release tears
 * everything down: it detaches the view from its parent, resets both flags, drops the progress
 * listener, releases and clears the callback, and clears the listener on WindowManager2.
 */
package common;

import android.view.ViewGroup;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

import app.reader.callback.WindowCallback;
import webwindow.WindowListener;
import p9.WindowManager2;

public class BookCityWindowManager {
    public static final int FLAG_DEFAULT = 1;
    public static final int CLOSE_TYPE_BACK = 3;
    public static final int FLAG_ENABLED = 1;

    public static final String KEY_ODUF = "oduf";
    public static final String KEY_OLD_USER_FIRST_SHOW = "oldUsrAndFirstShow";


    public static final int FLAG_DISABLED = 0;
    public static final int MAX_RUN_TIMES = 30;
    /**
     * Appending Device.versionCode gives each app version its own run-count key, so a new version
     * starts its count afresh.
     */
    public static final String RUN_TIMES_KEY = "RunTimes" + Device.versionCode;
    public WindowWebView webView;
    public CommonWindow commonWindow;
    public boolean isShowing;
    public boolean isLoaded;
    public WindowCallback callback;

    public class JsKey {
        public static final String DATA = "data";
        public static final String BEFORE_CLOSE = "before_close";
        public static final String LOCATION = "location";
        public static final String CALLBACK = "callback";
    }

    private void release() {
        if (commonWindow != null) {
            // A window that was never attached has no parent, so removal is skipped; the cast
            // assumes any parent is a ViewGroup.
            ViewGroup parent = (ViewGroup) commonWindow.getParent();
            if (parent != null) {
                parent.removeView(commonWindow);
            }
        }
        commonWindow = null;
        isShowing = false;
        isLoaded = false;
        if (webView != null) {
            webView.setmIWbViewProgListener(null);
        }
        webView = null;
        // 先把回调和事件移除掉
        if (callback != null) {
            callback.release();
            setCallback(null);
        }
        WindowManager2.getInstance().setListener((WindowListener) null);
    }

    /**
     * Uses the same conditions as handleBack, so a true result here means handleBack will consume
     * the press.
     */
    public boolean canHandleBack() {
        return (webView != null && webView.canGoBack()) || (commonWindow != null && commonWindow.isShown());
    }

    public boolean handleBack() {
        // Web history wins: while the page can go back, the window itself stays open.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (commonWindow != null && commonWindow.isShown()) {
            // Closes through the shared WindowManager2 and passes CLOSE_TYPE_BACK (3) as the close
            // type.
            WindowManager2.getInstance().close(CLOSE_TYPE_BACK, commonWindow);
            return true;
        }
        return false;
    }


    public void setCallback(WindowCallback callback) {
        this.callback = callback;
    }
}
