/*
 * Thread body that hands control to ThreadPoolUtil.drainQueue, which runs queued tasks.
 */
package com.torbedor.iReader.tools;

final class AsyncWorker implements Runnable {
	@Override
	public void run() {
		ThreadPoolUtil.drainQueue();
	}
}
