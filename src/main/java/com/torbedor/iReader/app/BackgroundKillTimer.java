/*
 * Schedules one delayed task, five minutes after a schedule call, that broadcasts the kill-process
 * request, and lets a later cancel call remove it. The static scheduled flag stops repeated
 * schedule calls from posting the task twice. Both schedule and cancel skip the Handler when the
 * isBackgroundKill preference, which defaults to true, is off.
 */
package com.torbedor.iReader.app;

import android.os.Handler;

import com.torbedor.iReader.DB.SPHelper;

/*
 * 退到后台后，定时发送杀进程广播
 */
public class BackgroundKillTimer {
    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class, so the
     * delayed task runs on that thread.
     */
    private static Handler handler = new Handler();
    private static final int KILL_DELAY_MS = 5 * 60 * 1000; // 5 minutes
    private static boolean scheduled = false;
    private static Runnable killRunnable = new KillProcessBroadcastTask();

    /**
     * 启动定时 退出
     */
    public static void scheduleBackgroundKill() {
        try {
            if (!SPHelper.getInstance().getBoolean("isBackgroundKill", true))
                return;
            if (scheduled)
                return;

            scheduled = true;
            handler.postDelayed(killRunnable, KILL_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消定时 退出
     */
    public static void cancelBackgroundKill() {
        try {
            // The flag is cleared before the preference check, so a later schedule call can post
            // again even if the preference was off during this cancel.
            scheduled = false;
            if (!SPHelper.getInstance().getBoolean("isBackgroundKill", true))
                return;
            handler.removeCallbacks(killRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
