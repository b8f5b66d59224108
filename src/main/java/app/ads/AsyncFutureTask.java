/*
 * A future whose value comes from one Callable run on the given Executor, wrapped in a
 * ScheduledTaskImpl held in pendingTask. The overridden hooks all act on that single task:
 * onAllCompleted executes it, interruptTask interrupts it, and releaseResources with reason 1
 * drops the reference.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrm;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

public final class AsyncFutureTask extends AbstractFutureBase {
    @CheckForNull
    public FutureListener pendingTask;

    public AsyncFutureTask(zzfrm futures, boolean interruptIfRunning, Executor executor, Callable callable) {
        super(futures, interruptIfRunning, false);
        this.pendingTask = new ScheduledTaskImpl(this, callable, executor);
        // init() is called only after pendingTask is assigned, so the task already exists when
        // initialization runs.
        init();
    }

    @Override
    public final void collectValue(int index, @CheckForNull Object value) {
    }

    @Override
    public final void releaseResources(int reason) {
        super.releaseResources(reason);
        // Only reason 1 clears the task; any other reason keeps it.
        if (reason == 1) {
            this.pendingTask = null;
        }
    }

    @Override
    public final void interruptTask() {
        // The field is read once into a local, so a concurrent clear between the null check and
        // the call cannot cause a NullPointerException.
        AbstractListener task = this.pendingTask;
        if (task != null) {
            task.interrupt();
        }
    }

    @Override
    public final void onAllCompleted() {
        FutureListener listener = this.pendingTask;
        if (listener != null) {
            listener.execute();
        }
    }

    // Drops the reference to the pending task.
    public static void clearPendingTask(AsyncFutureTask future, FutureListener task) {
        future.pendingTask = null;
    }
}
