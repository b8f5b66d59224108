/*
 * Reports a window opening or closing, with an int state.
 */
package app.reader.callback;

import com.torbedor.iReader.ui.window.AbsWindow;

/**
 * desc   : 视图窗口回调
 */
public interface WindowCallback {

    void onWindowOpen(int state, AbsWindow window);
    void onWindowClose(int state, AbsWindow window);

}
