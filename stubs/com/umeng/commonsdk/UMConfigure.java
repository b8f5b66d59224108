// Stand-in for the Umeng common SDK (not served): keeps the configuration the app gives it; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
