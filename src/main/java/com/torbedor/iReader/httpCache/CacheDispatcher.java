package com.torbedor.iReader.httpCache;

import java.util.concurrent.BlockingQueue;

/**
 * The thread behind HttpCacheManager: takes the queued requests in priority order and starts
 * each one that is not finished (cancelled) yet. The answer comes back through the request's
 * RequestEventHandler.
 */
class CacheDispatcher extends Thread {

	private final BlockingQueue<CacheRequest> queue;

	CacheDispatcher(BlockingQueue<CacheRequest> queue) {
		super("Thread-HttpCacheDispatcher");
		this.queue = queue;
	}

	@Override
	public void run() {
		while (true) {
			CacheRequest request;
			try {
				request = queue.take();
			} catch (InterruptedException e) {
				return;
			}
			if (!request.isFinished()) {
				request.start();
			}
		}
	}
}
