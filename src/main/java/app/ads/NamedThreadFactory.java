/*
 * Creates threads named AdWorker(name) #n, where n counts up from 1 separately for each factory.
 * The AtomicInteger keeps the numbers distinct when threads are created concurrently.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final AtomicInteger nextId;

    public NamedThreadFactory(String str) {
        this.name = str;
        this.nextId = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // For example, a factory named Load produces AdWorker(Load) #1, then AdWorker(Load) #2.
        return new Thread(runnable, "AdWorker(" + this.name + ") #" + this.nextId.getAndIncrement());
    }
}
