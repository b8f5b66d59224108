/*
 * Forwards every message to WelcomeActivity.handleMessage, on the looper of the thread that
 * created this handler.
 */
package com.torbedor.read.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void handleMessage(Message message) {
        activity.handleMessage(message);
    }
}
