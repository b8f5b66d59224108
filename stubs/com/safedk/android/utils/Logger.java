// Stand-in for SafeDK's Logger (the SafeDK ad-monitoring SDK is not served): writes its lines to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
