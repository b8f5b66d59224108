/*
 * Singleton that turns load and request calls into CacheRequest objects and feeds them to a
 * PriorityBlockingQueue read by a CacheDispatcher started in the constructor. Requests for the
 * same key are coalesced: only the first is queued, and later ones wait in that key's list in
 * pendingRequests. Each request gets a PendingCallback and a rising sequence number, so
 * equal-priority requests are taken in arrival order.
 */
package com.torbedor.iReader.httpCache;

import com.torbedor.iReader.app.PATH;
import mb.FileCache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpCacheManager {
	private static HttpCacheManager instance;
	final Map<String, LinkedList<CacheRequest>> pendingRequests = new HashMap<String, LinkedList<CacheRequest>>();
	private final PriorityBlockingQueue<CacheRequest> queue = new PriorityBlockingQueue<CacheRequest>();
	private final AtomicInteger sequence = new AtomicInteger();
	private final FileCache fileCache = new FileCache();

	private HttpCacheManager() {
		new CacheDispatcher(queue).start();
	}

	public static HttpCacheManager getInstance() {
		if (instance == null) {
			synchronized (HttpCacheManager.class) {
				if (instance == null) {
					instance = new HttpCacheManager();
				}
			}
		}
		return instance;
	}

	public final void load(String key, String uri, DataType type, ResultListener listener) {
		request(key, PATH.getHttpCacheDir(), true, true, type, listener);
	}
	
	public final void request(String key, String store, boolean cacheRead, boolean cacheWrite, DataType type, ResultListener listener) {

		// The store argument is replaced, so every request uses the HTTP cache directory.
		store = PATH.getHttpCacheDir();
		CacheRequest req = new CacheRequest(key, store, cacheRead, cacheWrite, type);
		req.setListener(listener);
		req.setStore(fileCache);
		queueRequest(req);

	}

	public final void cancel(String key) {
		synchronized (pendingRequests) {
			LinkedList<CacheRequest> reqs = pendingRequests.remove(key);
			if (reqs != null) {
				// Only the first request of the list was queued, so it is the one cancelled; the
				// rest were never started.
				CacheRequest the = reqs.getFirst();
				reqs.clear();
				the.cancel();
			}
		}
	}

	private void queueRequest(CacheRequest request) {

		request.setCallback(newCallback());
		request.setPriority(nextSequence());

		synchronized (pendingRequests) {
			// A key already pending only adds to its list; the earlier queued request will answer
			// for it.
			if (pendingRequests.containsKey(request.key)) {
				LinkedList<CacheRequest> reqs = pendingRequests.get(request.key);
				if (reqs == null) {
					reqs = new LinkedList<CacheRequest>();
				}
				reqs.add(request);
				pendingRequests.put(request.key, reqs);
			} else {
				LinkedList<CacheRequest> reqs = new LinkedList<CacheRequest>();
				reqs.add(request);
				pendingRequests.put(request.key, reqs);
				queue.add(request);
			}
		}
	}

	private CacheCallback newCallback() {
		return new PendingCallback(this);
	}

	private int nextSequence() {
		return sequence.incrementAndGet();
	}

}
