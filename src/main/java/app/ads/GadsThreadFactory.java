/*
 * Thread factory that lets the default executor factory create each thread and then renames it
 * gads-1, gads-2 and so on.
 */
package app.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GadsThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger threadCount;

    public GadsThreadFactory() {
        this.delegate = Executors.defaultThreadFactory();
        // Starts at 1 and is read and incremented atomically, so concurrent newThread calls on one
        // factory get distinct numbers.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        thread.setName("gads-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
