package httpcache;

import android.os.Process;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing cache triage on a queue of requests.
 * 
 * Requests added to the specified cache queue are resolved from cache. Any deliverable response is posted back to the caller via
 * the request's callback. Cache misses and responses that require refresh are requested from the network directly.
 */
public class DiskDispatcher extends Thread {

	/**
	 * The queue of request to service
	 */
	public final BlockingQueue<CacheRequest> queue;

	/**
	 * To read from cache buffer
	 */
	public final DiskCache diskCache;

	/**
	 * Used for telling us to die
	 **/
	public boolean stopRequested;

	/**
	 * Creates the dispatcher for the given queue
	 */
	public DiskDispatcher(BlockingQueue<CacheRequest> queue) {
		super("Thread-PageDiskDispatcher");
		this.queue = queue;
		this.diskCache = new DiskCache();
	}

	/**
	 * Marks this dispatcher to stop. The thread exits once it is interrupted.
	 */
	public void quit() {
		stopRequested = true;
	}

	@Override
	public void run() {
		// 设置线程优先级
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		CacheRequest cacheRequest;
		while (true) {
			try {
				// This blocks until a request arrives. The queue orders requests by priority and
				// then by sequence.
				cacheRequest = queue.take();
				if (cacheRequest == null || cacheRequest.isCancelled()) {
					continue;
				}
				// The disk cache must be set before execute, because handleResponse saves through
				// it.
				cacheRequest.setDiskCache(diskCache);
				/** 从缓冲文件中获取数据 **/
				CacheEntry entry = diskCache.load(cacheRequest.cacheFilePath);
				if (entry == null) {
					// Cache Miss,执行下载
					cacheRequest.execute();
				} else if (!cacheRequest.writeToDisk) {
					/** 不写磁盘缓存，直接执行下载 **/
					cacheRequest.execute();
				} else {
					/** 从缓冲中获取数据，成功传值**/
					Object result = null;
					if (cacheRequest.resultType == ResultType.Strings) {
						// A failed decode gives "" rather than null, so string results still get
						// delivered.
						result = decodeCached(entry);
					} else {
						result = entry.data;
					}
					// With checkExpiry off, a stale entry is served. Soft expiry is never
					// consulted here.
					if (!cacheRequest.checkExpiry || !entry.isHardExpired()) {
						/** 缓冲可用，传递结果 **/
						if(!cacheRequest.isCancelled()){
							if (result != null) {
								deliver(cacheRequest, result);
							} else {
								cacheRequest.execute();
							}
						}
					} else {
						/** 执行下载 **/
						cacheRequest.execute();
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Quit alone does not end the loop. The thread must also be interrupted while
				// blocked in take.
				if (stopRequested) {
					return;
				}
			}
		}
	}

	/**
	 * The body is gunzipped when the stored headers say gzip, and then decoded with the header
	 * charset.
	 */
	private Object decodeCached(CacheEntry entry) {
		try {
			boolean isGzip = ResponseUtil.isGzip(entry.headers);
			LOG.I("HttpChannelCache", "Cache By Disk isGzip" + isGzip);
			byte[] data = entry.data;
			if (isGzip) {
				data = ResponseUtil.ungzip(data);
			}
			return new String(data, ResponseUtil.getCharset(entry.headers));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Deliver result of cache usage
	 * 
	 * @param request
	 *            the request to answer
	 * @param result
	 *            the cached result
	 */
	private void deliver(final CacheRequest request, final Object result) {

		ResultCallback resultCallback = request.getCallback();
		if (resultCallback == null) {
			return;
		}

		try {
			if (result != null) {
				resultCallback.onResult(request, request.resultType, result, ResponseListener.Source.Cache);
			} else {
				throw new NullPointerException("---Result is Null---");
			}
		} catch (Exception e) {
			// If the callback throws, it is called a second time with an Error result.
			resultCallback.onResult(request, ResultType.Error, null, ResponseListener.Source.Cache);
		}
	}
}
