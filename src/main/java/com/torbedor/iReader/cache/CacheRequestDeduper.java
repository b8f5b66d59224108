/*
 * Coalesces string and JSON requests by cache key: the first caller for a key sends one request
 * through the RequestQueue, and later callers for that key queue behind it. When the response or
 * error comes back through the String and Json listeners, every queued StartupRunnable is notified
 * once and the key is dropped. The map has no locking.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Request;
import com.torbedor.iReader.cache.base.RequestQueue;

import java.util.HashMap;
import java.util.LinkedList;

/**
 *请求排队查询实现. If a request for a specific URL is in flight, the queue will piggyback on this
 * request but not otherwise affect it.
 */
class CacheRequestDeduper {
    private RequestQueue requestQueue;
    /**
     *请求缓存队列
     * LinkedList of Requests that have already been sent.
     */
    private final HashMap<String, LinkedList<PendingRequest>> pendingRequests =
            new HashMap<String, LinkedList<PendingRequest>>();

    protected void addStringRequest(String url, StartupRunnable cacheListener) {
        addRequest(new BackButtonActionTask(url, new StringResponseListener(this, url),
                new StringErrorListener(this, url)), cacheListener);
    }

    protected void addJsonRequest(String url, StartupRunnable cacheListener) {
        addRequest(new CoverLoadListener(url, null, new JsonResponseListener(this, url),
                new JsonErrorListener(this, url)), cacheListener);
    }

    private void addRequest(Request<?> request, StartupRunnable cacheListener) {

        String cacheUrl = request.getCacheKey();

        // A list already under this key means a request is in flight, so the new caller only joins
        // it and gets no immediate callback or network request of its own.
        LinkedList<PendingRequest> requests = pendingRequests.get(cacheUrl);
        final PendingRequest pendingRequest = new PendingRequest(request, cacheListener);
        if (requests != null) {
            requests.add(pendingRequest);
            return;
        }

        // Only the first caller for a key is told at once, with a null result and true, before the
        // request is sent.
        cacheListener.onResponse(null, true);

        if (requests == null) {
            requests = new LinkedList<PendingRequest>();
        }
        requests.add(pendingRequest);

        request.setShouldCache(false);
        requestQueue.add(request);
        pendingRequests.put(cacheUrl, requests);
    }

    /**
     * Cancels the request of every waiter under the key; the list itself stays in the map until a
     * response or error removes it.
     */
    protected void cancel(String cacheUrl) {
        LinkedList<PendingRequest> requests = pendingRequests.get(cacheUrl);
        if (requests != null && !requests.isEmpty()) {
            for (PendingRequest pendingRequest : requests) {
                pendingRequest.cancel();
            }
        }
    }

    /**
     * @constructor
     *
     * @param requestQueue The RequestQueue to use as the network dispatcher.
     */
    public CacheRequestDeduper(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    void deliverResponse(final String cacheUrl, Object response) {

        // Removing the list first frees the key, so a request added while listeners are being
        // notified starts a new round trip instead of joining a finished one.
        LinkedList<PendingRequest> pendingRequests = this.pendingRequests.remove(cacheUrl);

        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            for (PendingRequest target : pendingRequests) {
                target.response = response;
                notifyListener(target);
            }
        }

        this.pendingRequests.remove(cacheUrl);

    }

    void deliverError(final String cacheUrl, ErrorVolley error) {
        LinkedList<PendingRequest> pendingRequests = this.pendingRequests.remove(cacheUrl);

        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            for (PendingRequest target : pendingRequests) {
                // Each waiter's response is cleared and the error stored, so notifyListener takes
                // its error branch.
                target.response = null;
                target.error = error;
                notifyListener(target);
            }
        }

        this.pendingRequests.remove(cacheUrl);

    }

    private void notifyListener(PendingRequest request) {
        if (request == null)
            return;

        if (request.listener == null)
            return;

        // Errors reach the listener as a null result with false, the same call a null response
        // would make; the error object is not passed on.
        if (request.error != null) {
            request.listener.onResponse(null, false);
            return;
        }

        request.listener.onResponse(request.response, false);
    }

    /**
     * Pairs one caller's request with its listener; the response or error is filled in only at
     * delivery time.
     */
    private class PendingRequest {

        private Request<?> request;
        private StartupRunnable listener;
        private Object response;
        private ErrorVolley error;

        private PendingRequest(Request<?> request, StartupRunnable listener) {
            super();
            this.request = request;
            this.listener = listener;
        }

        private void cancel() {
            request.cancel();
        }

    }

}
