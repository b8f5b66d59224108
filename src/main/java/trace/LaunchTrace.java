package trace;

import android.app.Activity;
import android.os.SystemClock;

import com.torbedor.iReader.tools.LOG;

/**
 * Traces the launch screen: logs when it is created and how long it lived when destroyed.
 */
public final class LaunchTrace {

    public static final String TAG = "LaunchTrace";

    private static long createTime;

    private LaunchTrace() {
    }

    public static void onCreate(Activity activity) {
        createTime = SystemClock.elapsedRealtime();
        LOG.I(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    public static void onDestroy(Activity activity) {
        LOG.I(TAG, "onDestroy " + activity.getClass().getSimpleName() + " after " + (SystemClock.elapsedRealtime() - createTime) + "ms");
    }
}
