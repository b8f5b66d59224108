/*
 * Runnable used as a watchdog for an async task. When it fires, it cancels the future if the
 * future is still pending, logs a warning, and runs an optional timeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutCancelTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    /**
     * If not already done/cancelled this will cancel the future and run an optional task.
     */
    @Override
    public final void run() {
        Future future = this.future;
        Runnable onTimeout = this.onTimeout;
        // Finished futures are skipped, so the callback never fires after a task has completed.
        // cancel(true) interrupts a task that is still running.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            zzb.reading("BillingClient", "Async task is taking too long, cancel it!");
            // onTimeout may be null, in which case only the cancel and the log happen.
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }

    public TimeoutCancelTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }
}
