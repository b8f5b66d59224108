package httpcache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cache Request Queue
 */
public class RequestQueue {

	/** Singleton instance **/
	public static RequestQueue instance;

	/** SequenceGenerator. 生成Request队列的Sequence **/
	public final AtomicInteger sequence;

	/**
	 * The queue of requests handled by the disk dispatcher.
	 */
	public final PriorityBlockingQueue<CacheRequest> queue;

	/**
	 * The pending requests keyed by path. A Request will be in this map if it is waiting in the queue or currently being
	 * processed by the dispatcher.
	 */
	public final Map<String, LinkedList<CacheRequest>> pendingByPath;

	/**
	 * Creates the queue and starts the disk dispatcher.
	 */
	public RequestQueue() {

		pendingByPath = new HashMap<String, LinkedList<CacheRequest>>();
		queue = new PriorityBlockingQueue<CacheRequest>();
		sequence = new AtomicInteger();

		// Each new instance starts its own dispatcher thread on this queue.
		new DiskDispatcher(queue).start();
	}

	private int nextSequence() {
		return sequence.incrementAndGet();
	}

	private ResultCallback createCallback() {
		return new ResultCallback() {
			@Override
			public void onResult(CacheRequest request, ResultType resultType, Object result, ResponseListener.Source source) {

				synchronized (pendingByPath) {
					// One network or cache result answers every request waiting on this path. Every
					// waiting listener is notified.
					LinkedList<CacheRequest> requests = pendingByPath.remove(request.path);
					if (requests == null) {
						return;
					}

					for (CacheRequest lastRequest : requests) {
						ResponseListener listener = lastRequest.getListener();
						if (listener != null) {
							listener.onResponse(lastRequest.cacheFilePath, lastRequest.path, resultType, result, source);
						}

						lastRequest.setListener(null);
					}
					requests.clear();
				}
			}
		};
	}

	public static RequestQueue getInstance() {
		if (instance == null) {
			synchronized (RequestQueue.class) {
				if (instance == null) {
					instance = new RequestQueue();
				}
			}
		}

		return instance;
	}

	/**
	 * 请求path对应的内容
	 */
	public final void add(String path, String storePath, ResultType resultType, ResponseListener listener) {
		// storePath is ignored. Files always go to the manager's cache dir.
		this.add(path, CacheManager.getInstance().getCacheDir(), true, true, resultType, listener);
	}

	/**
	 * 请求path对应的内容
	 */
	public final void add(String path, String storePath, boolean writeToDisk, boolean checkExpiry, ResultType resultType,
			ResponseListener listener) {
		String fileDir = CacheManager.getInstance().getCacheDir();
		CacheRequest cacheRequest = new CacheRequest(path, fileDir, writeToDisk, checkExpiry, resultType);
		cacheRequest.setListener(listener);
		enqueue(cacheRequest);
	}

	public final void cancel(String path) {
		synchronized (pendingByPath) {
			LinkedList<CacheRequest> requests = pendingByPath.remove(path);
			if (requests == null) {
				return;
			}
			CacheRequest firstRequest = requests.getFirst();
			requests.clear();
			// Only the first request was queued and executing, so cancelling it stops the shared
			// work.
			firstRequest.cancel();
		}
	}

	private void enqueue(CacheRequest request) {
		// Set the sequence number of this request.
		// Create Callback For Linked Request.
		request.setCallback(createCallback());
		request.setSequence(nextSequence());

		synchronized (pendingByPath) {
			/**
			 * 如果已经存在，则加到后面等待，否则直接排入队列
			 */
			if (pendingByPath.containsKey(request.path)) {
				LinkedList<CacheRequest> pendingRequests = pendingByPath.get(request.path);
				if (pendingRequests == null) {
					pendingRequests = new LinkedList<CacheRequest>();
				}
				pendingRequests.add(request);
				pendingByPath.put(request.path, pendingRequests);
			} else {
				LinkedList<CacheRequest> newReuests = new LinkedList<CacheRequest>();
				newReuests.add(request);
				pendingByPath.put(request.path, newReuests);
				// Only the first request for a path enters the dispatcher queue.
				queue.add(request);
			}
		}
	}
}
