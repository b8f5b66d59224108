// Stand-in for the Umeng analytics SDK (not served): keeps the switches the app sets; nothing is sent.
package com.umeng.analytics;

public final class MobclickAgent {
    private static boolean catchUncaughtExceptions = true;
    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }
}
