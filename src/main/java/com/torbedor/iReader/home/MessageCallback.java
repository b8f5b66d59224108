/*
 * Callback that receives an Android Message for the implementer to handle.
 */
package com.torbedor.iReader.home;

import android.os.Message;

// 消息回调
public interface MessageCallback {
    void handleMessage(Message message);
}
