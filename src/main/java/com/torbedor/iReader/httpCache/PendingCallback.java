/*
 * Delivers a finished request's result to the listener of the last request registered for the same
 * key. It then removes that key's pending list, so the other coalesced listeners get nothing.
 */
package com.torbedor.iReader.httpCache;

import java.util.LinkedList;

class PendingCallback implements CacheCallback {

	final HttpCacheManager manager;

	PendingCallback(HttpCacheManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onCacheResult(CacheRequest req, DataType type, Object result, ResultListener.DataSource source) {
		synchronized (manager.pendingRequests) {
			LinkedList<CacheRequest> local = manager.pendingRequests.remove(req.key);
			if (local != null) {
				CacheRequest the = local.getLast();
				local.clear();
				ResultListener listener = the.getListener();
				if (listener != null) {
					listener.onDataResult(the.filePath, the.key, type, result, source);
				}
				the.setListener(null);
			}
		}
	}

}
