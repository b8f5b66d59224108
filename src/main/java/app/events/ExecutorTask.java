/*
 * Wraps a runnable between two executor calls, one before the wrapped work and one after it; the
 * owner argument is not stored.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzkf;
import com.google.android.gms.measurement.internal.zzlf;

public final class ExecutorTask implements Runnable {
    public final zzlf executor;
    public final Runnable task;

    public ExecutorTask(zzkf owner, zzlf executor, Runnable runnable) {
        this.executor = executor;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzlf executor = this.executor;
        Runnable runnable = this.task;
        executor.story();
        app.events.IReader(runnable);
        // This call is not in a finally block, so it is skipped if the wrapped work throws.
        executor.shin();
    }
}
