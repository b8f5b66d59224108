/*
 * Bridges a completed input to an AsyncFutureTask by running on a required Executor. On success,
 * the subclass's handle receives the value. On failure, the error is mapped onto the task: an
 * ExecutionException is unwrapped, a CancellationException cancels, and anything else is set as
 * is. Both paths first call AsyncFutureTask.clearListener with null for the task.
 */
package app.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class FutureListener extends AbstractListener {
    public final AsyncFutureTask future;

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final void onSuccess(Object obj) {
        AsyncFutureTask.clearListener(this.future, (FutureListener) null);
        handle(obj);
    }

    @Override
    public final void onFailure(Throwable th) {
        AsyncFutureTask.clearListener(this.future, (FutureListener) null);
        if (th instanceof ExecutionException) {
            // Only the cause is stored, so the task reports the original failure rather than the
            // wrapper.
            this.future.setException(((ExecutionException) th).getCause());
        } else if (th instanceof CancellationException) {
            // Cancels without interrupting, since false is passed.
            this.future.cancel(false);
        } else {
            this.future.setException(th);
        }
    }

    public FutureListener(AsyncFutureTask asyncFutureTask, Executor executor) {
        this.future = asyncFutureTask;
        if (executor != null) {
            this.executor = executor;
            return;
        }
        // A null executor throws NullPointerException at construction.
        throw null;
    }

    public abstract void handle(Object obj);

    public final void dispatch() {
        try {
            this.executor.execute(this);
        } catch (RejectedExecutionException e) {
            // A rejected submission fails the task instead of propagating to the caller of
            // dispatch.
            this.future.setException(e);
        }
    }

    public final Executor executor;
}
