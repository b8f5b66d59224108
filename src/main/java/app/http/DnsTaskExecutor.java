/*
 * Runs background DNS refresh tasks on a static pool with three core threads, no maximum and a
 * SynchronousQueue, so each task starts at once on an idle or new thread.
 */
package app.http;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DnsTaskExecutor {

    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
            600L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());


    public static void execute(Runnable task){
        EXECUTOR.execute(task);
    }
}
