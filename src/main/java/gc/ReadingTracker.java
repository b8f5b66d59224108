package gc;

import android.os.SystemClock;

import com.torbedor.read.kt.statistic.model.ReadTimeEventModel;

import li.StatisticsTracker;
import timeutil.TimeHelper;

/**
 * Times one reading session of a reader screen: start() when the reader is created, stop() when
 * it is left. stop() reports the session as the "read_Time" event (its begin time and the seconds
 * stayed); a stop without a running session does nothing, so a reader's several exit paths report
 * the session once.
 */
public class ReadingTracker {
    /**
     * Server time of the session start, 0 while no session runs.
     */
    private static long beginTime;
    private static long beginElapsed;

    public static void start() {
        beginTime = TimeHelper.currentTime();
        beginElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * Whether a session runs (started and not yet stopped).
     */
    public static boolean isActive() {
        return beginTime != 0;
    }

    public static void stop() {
        if (beginTime == 0) {
            return;
        }
        ReadTimeEventModel model = new ReadTimeEventModel();
        model.setBegin_time(String.valueOf(beginTime));
        model.setStay_time(String.valueOf((SystemClock.elapsedRealtime() - beginElapsed) / 1000));
        beginTime = 0;
        StatisticsTracker.report(model);
    }
}
