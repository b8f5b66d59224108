package app.bookstore.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler on the constructing thread's Looper, timed with elapsedRealtime so
 * wall-clock changes do not affect it.
 */
public abstract class CountDownTimer {

    /**
     * Total length of the countdown in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    final long countDownInterval;

    /**
     * boolean representing if the timer was cancelled
     */
    boolean cancelled = false;

    /**
     * SystemClock.elapsedRealtime() at which the countdown ends
     */
    long stopTimeMillis;
    /**
     * {@link Handler} for posting messages
     */
    private Handler handler = new TickHandler(this);

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        // Sets the flag and drops queued ticks; a tick already running sees the flag under the
        // same lock and stops.
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        cancelled = false;
        // Zero or negative durations finish synchronously inside start() and never post a tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is sent immediately, so onTick fires at once with close to the full
        // duration left.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG_TICK = 1;
}
