/*
 * Passes each overridden ExecutorService call unchanged to one executor supplied at construction,
 * which must not be null. Any other behavior comes from zzfuk. toString adds the delegate's
 * string, in brackets, after the inherited one.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuk;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ForwardingExecutorService extends zzfuk
{
    public final ExecutorService delegate;

    @Override
    public final boolean awaitTermination(final long n, final TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(n, timeUnit);
    }

    @Override
    public final void execute(final Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(super.toString());
        final String value2 = String.valueOf(this.delegate);
        // The capacity is both lengths plus 2 for the brackets: "A" and "B" give 4, which fits
        // "A[B]".
        final StringBuilder sb = new StringBuilder(value.length() + 2 + value2.length());
        sb.append(value);
        sb.append("[");
        sb.append(value2);
        sb.append("]");
        return sb.toString();
    }

    public ForwardingExecutorService(final ExecutorService executorService) {
        // A null executor fails here at once with a NullPointerException from throw null, so
        // delegate is never null afterwards.
        if (executorService == null) {
            throw null;
        }
        this.delegate = executorService;
    }
}
