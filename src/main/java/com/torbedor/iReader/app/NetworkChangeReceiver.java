/*
 * Reacts to connectivity-change broadcasts by refreshing the cached network type and common
 * request parameters, and only when the type really changed notifies the app's message loop,
 * re-broadcasts the old and new types, and refreshes account state unless the new type is -1.
 */
package com.torbedor.iReader.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.tools.LOG;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public NetworkChangeReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores null intents and any action other than connectivity change.
        if (intent == null) return;
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) == false)
            return;

        // The cached type is read before setNetType overwrites it, which keeps the comparison
        // below meaningful.
        int lastType = DeviceInfor.getCachedNetType(context);
        int newType = DeviceInfor.getNetType(APP.getAppContext());
        DeviceInfor.setNetType(newType);
        // Common parameters are rebuilt on every connectivity broadcast, even when the type is
        // unchanged.
        DeviceInfor.buildCommonParams(APP.getAppContext());
        LOG.I("LOG", "New Type:" + newType + " lastType: " + lastType);

        // Example: a cached type of 1 and a new type of 0 trigger the message, broadcast and
        // refresh; equal types stop here.
        if (lastType != newType) {
            APP.sendMessage(910026, lastType, newType);
            Intent intentBR = new Intent("com.torbedor.iReader.net.change");
            intentBR.putExtra("lastType", lastType);
            intentBR.putExtra("newType", newType);
            context.sendBroadcast(intentBR);
            // A new type of -1 skips the account refresh but still sends the message and
            // broadcast.
            if (newType != -1) {
                BaseAccountTask.refreshAccountState();
            }
        }
    }
}
