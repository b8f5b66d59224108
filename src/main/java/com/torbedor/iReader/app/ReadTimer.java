package com.torbedor.iReader.app;

import android.os.SystemClock;

/**
 * Times reading from the shelf: mode 2 while a book opened from the shelf is being read, 0 once
 * the shelf is back in front. Entering mode 2 starts the clock; leaving it adds the time spent to
 * the reading total of this run.
 */
public final class ReadTimer {

    private static int mode;
    private static long startTime;
    private static long readTime;

    private ReadTimer() {
    }

    public static synchronized void setMode(int newMode) {
        if (mode != 2 && newMode == 2) {
            startTime = SystemClock.elapsedRealtime();
        } else if (mode == 2 && newMode != 2) {
            readTime += SystemClock.elapsedRealtime() - startTime;
        }
        mode = newMode;
    }
}
