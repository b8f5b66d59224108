/*
 * Broadcast receiver whose constructor calls APP.initDaemon, so that setup runs for each receiver
 * instance that is created. onReceive only returns early on a null intent or an empty action.
 */
package com.torbedor.iReader.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

public class DaemonReceiver extends BroadcastReceiver {
    public DaemonReceiver() {
        APP.initDaemon();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
    }
}
