package com.torbedor.iReader.cache.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a small pool of worker threads and delivers their results on the main thread.
 * While paused (e.g. during a fling) the workers wait before starting a new request.
 */
public class RequestQueue {

    private static final int DEFAULT_THREAD_POOL_SIZE = 4;

    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mPauseLock = new Object();
    private boolean mPaused;

    public RequestQueue() {
        mExecutor = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
    }

    public <T> void add(final Request<T> request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                waitIfPaused();
                if (request.isCanceled()) {
                    return;
                }
                try {
                    final T response = request.performRequest();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(response);
                        }
                    });
                } catch (final ErrorVolley error) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
    }

    public void pause() {
        synchronized (mPauseLock) {
            mPaused = true;
        }
    }

    public void resume() {
        synchronized (mPauseLock) {
            mPaused = false;
            mPauseLock.notifyAll();
        }
    }

    public void stop() {
        resume();
        mExecutor.shutdownNow();
    }

    private void waitIfPaused() {
        synchronized (mPauseLock) {
            while (mPaused) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
