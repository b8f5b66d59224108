package analytics;

import android.os.SystemClock;

import com.torbedor.iReader.tools.LOG;

/**
 * Traces the load of the discovery (online) screen: start() marks and logs the moment it begins.
 */
public final class DiscoveryLoadAnalytics {

    public static final String TAG = "DiscoveryLoad";

    private static long startTime;

    private DiscoveryLoadAnalytics() {
    }

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        LOG.I(TAG, "start at " + startTime + "ms");
    }
}
