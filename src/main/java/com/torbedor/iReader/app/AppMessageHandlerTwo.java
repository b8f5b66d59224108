/*
 * Handler that, like the first one, hands each incoming message straight to the application's
 * handleMessage.
 */
package com.torbedor.iReader.app;

import android.os.Handler;
import android.os.Message;

class AppMessageHandlerTwo extends Handler {
    final IreaderApplication app;

    AppMessageHandlerTwo(IreaderApplication a) {
        app = a;
    }

    @Override
    public void handleMessage(Message msg) {
        app.handleMessage(msg);
    }
}
