/*
 * Creates billing threads by delegating to the executor default thread factory, then renames each
 * one from a shared atomic counter, so the threads read PlayBillingLibrary-1, PlayBillingLibrary-2
 * and so on.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final ThreadFactory defaultFactory;

    public BillingThreadFactory(BillingClientImpl billingClient) {
        this.threadCount = new AtomicInteger(1);
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        // getAndIncrement keeps names unique when threads are made concurrently, and the counter
        // starts at 1.
        newThread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
