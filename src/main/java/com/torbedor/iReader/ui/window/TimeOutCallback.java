/*
 * Receives a chosen time-out value and on/off switch changes.
 */
package com.torbedor.iReader.ui.window;

public interface TimeOutCallback {

    void onTimeOutSelected(int timeOut);

    void onSwitchChanged(boolean turnOn);
}
