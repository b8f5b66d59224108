/*
 * Told when a window is shown or hidden, with the previous or new window type.
 */
package com.torbedor.iReader.ui.window;

public interface WindowStateListener {

    void onWindowShown(int previousType, AbsWindow window);

    void onWindowHidden(int newType, AbsWindow window);
}
