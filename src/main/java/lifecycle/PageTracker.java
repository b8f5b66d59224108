package lifecycle;

import android.os.SystemClock;

/**
 * Marks the start of the launch page, so the time until the home page shows can be measured.
 */
public final class PageTracker {

    public static final PageTracker INSTANCE = new PageTracker();

    public long startTime;

    private PageTracker() {
    }

    public void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }
}
