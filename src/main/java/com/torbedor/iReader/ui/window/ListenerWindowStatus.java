/*
 * Callbacks reporting a window's id when it opens and when it closes.
 */
package com.torbedor.iReader.ui.window;

/**
 * window打开关闭的监听
 */
public interface ListenerWindowStatus {
    public void onOpened(int windowId);

    public void onClosed(int windowId);
}
