/*
 * Blocking future that a request fills in through its listener callbacks: onResponse stores the
 * result and onErrorResponse stores the error, and each wakes the threads parked in get. Callers
 * attach the request with setRequest so that cancel and isCancelled can reach it; until then
 * cancel returns false. State checks and waits synchronize on the instance. get checks the error
 * before the result, so an error wins whenever both are set.
 */
package x9;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nb.BaseRequest;

public class ImageFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

    public BaseRequest<?> request;

    public boolean done = false;

    public T result;

    public ErrorVolley error;

    public static <E> ImageFuture<E> create() {
        return new ImageFuture<>();
    }

    @Override
    public boolean cancel(boolean paramBoolean) {

        synchronized (this) {

            // Without an attached request there is nothing to cancel, so false is returned before
            // any state check.
            if (request == null) {
                return false;
            }

            if (!isDone()) {
                request.cancel();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // With a null timeout doGet loops until a result or error arrives and never throws
            // TimeoutException, so this catch is not expected to run.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isCancelled() {

        if (request == null) {
            return false;
        }

        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return done || error != null || isCancelled();
    }

    @Override
    public synchronized void onErrorResponse(ErrorVolley paramErrorVolley) {
        error = paramErrorVolley;
        notifyAll();
    }

    public void setRequest(BaseRequest<?> paramRequest) {
        request = paramRequest;
    }

    private synchronized T doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        if (error != null) {
            throw new ExecutionException(error);
        }

        if (done) {
            return result;
        }

        // A null timeout, used by get(), waits in a loop until onResponse or onErrorResponse
        // changes state, which also absorbs spurious wakeups.
        if (timeoutMs == null) {
            while (!done && error == null) {
                wait(0);
            }
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            throw new ExecutionException(error);
        }

        if (!done) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public T get(long paramLong, TimeUnit paramTimeUnit) throws InterruptedException, ExecutionException,
            TimeoutException {
        // get(2, SECONDS) waits up to 2000 ms; TimeUnit conversion truncates, so 500 microseconds
        // becomes 0 and no wait happens.
        return doGet(TimeUnit.MILLISECONDS.convert(paramLong, paramTimeUnit));
    }

    @Override
    public synchronized void onResponse(T paramT) {
        done = true;
        result = paramT;
        notifyAll();
    }
}
