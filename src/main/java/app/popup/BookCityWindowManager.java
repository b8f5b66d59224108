/*
 * Tracks one popup window and the web view inside it, and routes the back key through them. A back
 * press first goes back in the web view's history, then hides the window, and reports whether it
 * was consumed. releaseWindow undoes everything: it detaches the view, resets both flags, unhooks
 * the web view's progress listener and the drag-end listener, and clears the global window-state
 * listener.
 */
package app.popup;

import android.view.ViewGroup;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.CommonWindowManager;
import com.torbedor.iReader.bookCityWindow.DragAnimationEndListener;
import com.torbedor.iReader.bookCityWindow.WindowStateListener;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

public class BookCityWindowManager {

    public static final int MAX_DISPLAY_SECONDS = 30;

    /**
     * The partner id is appended, so the key differs for each value of Device.DEFAULT_PARTNER_ID.
     */
    public static final String runTimesKey = "RunTimes" + Device.DEFAULT_PARTNER_ID;

    public static final int NO_STATE = 0;
    public static final int ONE_STATE = 1;
    public static final int WINDOW_TYPE_DEFAULT = 1;
    public static final int WINDOW_TYPE_CLOSE = 3;

    public static final String OLD_USER_FLAG_KEY = "oduf";
    public static final String OLD_USER_FIRST_SHOW_KEY = "oldUsrAndFirstShow";

    private boolean windowShowing;
    private boolean windowReady;
    private CommonWindow commonWindow;
    private WindowWebView webView;
    private DragAnimationEndListener dragAnimationEndListener;

    /**
     * Reports active while the web view still has back history, even if the window itself is not
     * shown.
     */
    public boolean isWindowActive() {
        if (webView != null && webView.canGoBack()) {
            return true;
        }
        return commonWindow != null && commonWindow.isShown();
    }

    /**
     * Returns true when the back press was consumed, so the caller should not handle it further.
     */
    public boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (commonWindow != null && commonWindow.isShown()) {
            // The literal 3 matches WINDOW_TYPE_CLOSE.
            CommonWindowManager.getInstance().hideWindow(3, commonWindow);
            return true;
        }
        return false;
    }

    public void setDragAnimationEndListener(DragAnimationEndListener dragAnimationEndListener) {
        this.dragAnimationEndListener = dragAnimationEndListener;
    }

    // Detaches the window and clears all state and listeners
    private void releaseWindow() {
        if (commonWindow != null) {
            // The parent is null when the window was never attached, so nothing is removed in that
            // case.
            ViewGroup parent = (ViewGroup) commonWindow.getParent();
            if (parent != null) {
                parent.removeView(commonWindow);
            }
        }
        commonWindow = null;
        windowShowing = false;
        windowReady = false;
        if (webView != null) {
            webView.setmIWbViewProgListener(null);
        }
        webView = null;
        if (dragAnimationEndListener != null) {
            // The listener is told the animation ended before it is dropped, so it fires once per
            // release.
            dragAnimationEndListener.onDragAnimationEnd();
            setDragAnimationEndListener(null);
        }
        CommonWindowManager.getInstance().setWindowStateListener((WindowStateListener) null);
    }

    /**
     * Key names for parameters, held in a package-visible nested class.
     */
    class ParamKeys {
        static final String KEY_CALLBACK = "callback";
        static final String KEY_BEFORE_CLOSE = "before_close";
        static final String KEY_DATA = "data";
        static final String KEY_LOCATION = "location";
    }
}
