package com.torbedor.iReader.Platform.msg.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.tools.LOG;

public class BroadcastReceiverRate extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("LOG","----onReceive-----");
        // Every broadcast delivered here, whatever its action or extras, is forwarded to the
        // channel manager singleton.
        MsgChannelManager.getInstance().triggerTimeout();
    }
}
