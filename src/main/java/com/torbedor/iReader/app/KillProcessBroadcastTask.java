/*
 * Runnable that sends the kill-process broadcast to receivers in this app's package only, and
 * sends nothing when the app context is null.
 */
package com.torbedor.iReader.app;

import android.content.Context;
import android.content.Intent;

final class KillProcessBroadcastTask implements Runnable {
    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.torbedor.read.killprocess");
        intent.setPackage(APP.getPackageName());
        Context context = APP.getAppContext();
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
