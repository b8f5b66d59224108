/*
 * Handler that passes every message it receives to the application's handleMessage, so all
 * handling stays in one place.
 */
package com.torbedor.iReader.app;

import android.os.Handler;
import android.os.Message;

class AppMessageHandler extends Handler {
    final IreaderApplication app;

    AppMessageHandler(IreaderApplication a) {
        app = a;
    }

    @Override
    public void handleMessage(Message msg) {
        app.handleMessage(msg);
    }
}
