/*
 * Relays window state changes from WindowControl to each window's own status listener. A shown
 * window only gets onOpened; for a hidden window postClose is called with its id first and then
 * onClosed, so removal is requested before the window's listener runs.
 */
package com.torbedor.iReader.ui.window;

class WindowManagerStatusListener
    implements WindowStateListener
{

    final WindowControl owner;

    @Override
    public void onWindowShown(int windowid, AbsWindow abswindow)
    {
        if(abswindow.getListenerWindowStatus() != null)
            abswindow.getListenerWindowStatus().onOpened(windowid);
    }

    @Override
    public void onWindowHidden(int windowid, AbsWindow abswindow)
    {
        owner.postClose(windowid);
        if(abswindow.getListenerWindowStatus() != null)
            abswindow.getListenerWindowStatus().onClosed(windowid);
    }

    WindowManagerStatusListener(WindowControl control)
    {
        owner = control;
    }
}
