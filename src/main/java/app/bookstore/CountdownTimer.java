/*
 * Runs a countdown on an Android Handler. start records an absolute stop time on the
 * elapsed-realtime clock and posts a tick message. Each handled message works out the time left
 * and then calls onTick and reschedules itself, or calls onFinish once no time is left. cancel
 * sets a flag and removes pending tick messages. start, cancel and message handling all lock the
 * timer's monitor, so a cancel cannot land in the middle of a tick. The handler holds the timer
 * weakly, and messages are dropped once the timer is collected.
 */
package app.bookstore;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public abstract class CountdownTimer {
    public static final int TICK_MSG = 1;
    /**
     * Absolute deadline on the SystemClock.elapsedRealtime clock, set by start and read on every
     * tick.
     */
    public long stopTimeMillis;
    public final long countDownInterval;
    public boolean cancelled = false;

    public Handler handler;
    public final long millisInFuture;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        // Handler's no-argument constructor binds it to the Looper of the constructing thread, so
        // ticks are delivered on that thread.
        handler = new TimerHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    abstract public void onTick(long millisUntilFinished);

    abstract public void onFinish();

    synchronized public final void cancel() {
        cancelled = true;
        handler.removeMessages(TICK_MSG);
    }

    synchronized public final CountdownTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously, posts nothing and never calls
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime()
                + millisInFuture;
        handler.sendMessage(handler.obtainMessage(TICK_MSG));
        return this;
    }

    public static class TimerHandler extends Handler {

        public WeakReference<CountdownTimer> timerRef;

        public TimerHandler(CountdownTimer timer) {
            timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CountdownTimer timer = timerRef.get();
            if (timer == null) {
                return;
            }
            synchronized (timerRef.get()) {
                if (isCancelled(timer)) {
                    return;
                }

                final long millisLeft = getStopTimeMillis(timer) - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    timer.onFinish();
                } else if (millisLeft < getCountDownInterval(timer)) {
                    sendMessageDelayed(obtainMessage(TICK_MSG), millisLeft);
                } else {
                    // Captured before onTick, so time spent inside onTick is taken off the next
                    // delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(millisLeft);

                    // 跳过已错过的间隔，保证下一次回调落在间隔边界上
                    long delay = lastTickStart + getCountDownInterval(timer) - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += getCountDownInterval(timer);
                    // Example with a 1000 ms interval where onTick took 2500 ms: the delay starts
                    // at -1500, becomes -500, then 500, so the next tick still lands on an
                    // interval boundary.
                    sendMessageDelayed(obtainMessage(TICK_MSG), delay);
                }
            }
        }
    }

    public static boolean isCancelled(CountdownTimer timer) {
        return timer.cancelled;
    }

    public static long getCountDownInterval(CountdownTimer timer) {
        return timer.countDownInterval;
    }

    public static long getStopTimeMillis(CountdownTimer timer) {
        return timer.stopTimeMillis;
    }
}
