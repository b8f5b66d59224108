/*
 * Handles the kill-process broadcast. Only when the action matches, the app is not in the
 * foreground and AppFlags.keepAlive is off, it schedules an FCM job tagged "KillProcess" and posts
 * an exit task; any other intent is ignored.
 */
package com.torbedor.iReader.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.fcm.FcmJobService;
import com.torbedor.iReader.tools.Util;

import flags.AppFlags;

public class KillProcessReceiver extends BroadcastReceiver {

    public static final String KILL_PROCESS_ACTION = "com.torbedor.read.killprocess";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(KILL_PROCESS_ACTION)) {
                    if (!Util.isAppOnForeground()) {
                        if (!AppFlags.keepAlive) {
                            FcmJobService.schedule(APP.getAppContext(), "KillProcess", null);
                            // The exit task runs on the application handler 500 ms later rather
                            // than inline, so onReceive returns first and the job scheduling call
                            // above has already been made.
                            IreaderApplication.getInstance().getHandler().postDelayed(new AppExitTask(this), 500);
                        }
                    }
                }
            }
        }
    }

}
