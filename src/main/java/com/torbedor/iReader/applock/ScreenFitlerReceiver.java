/*
 * Broadcast receiver for screen-off and user-present events. It forwards them to
 * IreaderApplication only while this app owns the top task: screen off calls postTask and
 * unlocking calls cancelTask.
 */
package com.torbedor.iReader.applock;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.List;

public class ScreenFitlerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }

        // The flag is set for every non-null broadcast, before the task check, so it is set even
        // when another app is in front.
        APP.generalConfigFlag = true;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and the package of its base activity decides whether the
        // event concerns this app.
        List<ActivityManager.RunningTaskInfo> runList = manager.getRunningTasks(1);
        if (runList != null && runList.size() > 0) {
            ComponentName cn = runList.get(0).baseActivity;
            if (cn != null) {
                String powerActiviy = cn.getPackageName();
                if (powerActiviy != null && powerActiviy.equals(context.getPackageName())) {
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        IreaderApplication.getInstance().postTask();//锁屏
                    } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                        IreaderApplication.getInstance().cancelTask();//开屏
                    }
                }
            }
        }
    }
}
