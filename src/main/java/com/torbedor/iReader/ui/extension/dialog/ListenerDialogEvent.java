/*
 * A callback for dialog events, with two event type codes to pass as type.
 */
package com.torbedor.iReader.ui.extension.dialog;

/**
 * 监听pop事件
 */
public interface ListenerDialogEvent {
    int EVENT_DEFAULT = 1;
    int EVENT_CANCEL = 2;

    public void onEvent(int type, Object param1, Object param2, int popupType);

}
