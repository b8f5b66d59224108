/*
 * Process-wide scheduled executor with a single core thread, so tasks run one at a time; tasks the
 * pool rejects, for example after shutdown, are silently dropped by the discard policy instead of
 * throwing.
 */
package com.torbedor.gif;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

 final class GifSerialExecutor extends ScheduledThreadPoolExecutor {

    private GifSerialExecutor() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    private static volatile GifSerialExecutor instance;

    public static GifSerialExecutor getInstance() {
        if (instance == null) {
            synchronized (GifSerialExecutor.class) {
                if (instance == null)
                    instance = new GifSerialExecutor();
            }
        }
        return instance;
    }

}
