/*
 * Queues per-chapter cartoon header jobs, keeps at most one pending job per task key, and runs
 * them one at a time on a worker thread started by the constructor. addTask goes through submit,
 * which records a new task in both the tasks map and the queue, or raises the priority of one
 * already pending. If the chapter file exists, the worker parses its header and posts it as a
 * message. Otherwise it uses a header cached by the header manager, or starts an order task and
 * waits on the shared static signal until that task completes. The key leaves the map after each
 * job, so the same chapter can be queued again. stop wakes any waiting worker and submits an empty
 * task to unblock take.
 */
package aa;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import util.StringUtil;

public class CartoonDownloadManager {
	public final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
	public final PriorityBlockingQueue<DownloadTask> queue = new PriorityBlockingQueue<DownloadTask>();
	/**
	 * The field is static, so every manager instance shares one completion object and one monitor.
	 */
	public static final ba.CacheEntry.Completion signal = new ba.CacheEntry.Completion();
	public final WorkerThread worker = new WorkerThread();
	public boolean stopped;

	public CartoonDownloadManager() {
		worker.start();
	}

	private void clearTasks() {
		synchronized (tasks) {
			tasks.clear();
		}
	}

	/**
	 * This runs inside submit's lock on the same monitor, which Java allows because monitors are
	 * reentrant; it returns false on a duplicate key.
	 */
	private boolean tryAddTask(DownloadTask task) {
		synchronized (tasks) {
			if (tasks.containsKey(task.taskKey)) {
				return false;
			}
			LOG.I("LOG", "PaintId:" + task.chapterIndex + " Path:" + task.taskKey);
			tasks.put(task.taskKey, task);
			return true;
		}
	}

	public void stop() {
		stopped = true;
		try {
			synchronized (signal) {
				signal.notifyAll();
			}
		} catch (Exception e) {
		}
		// An empty book id with chapter 0 skips all processing, so the worker only sees stopped
		// and breaks.
		submit(new DownloadTask("", 0, 0, "", -1, ""));
		clearTasks();
	}

	public void addTask(String filePath, String taskKey, String bookId, int chapterIndex, int type, int priority) {
		submit(new DownloadTask(bookId, chapterIndex, type, filePath, priority, taskKey));
	}

	// A task already pending only takes over a higher priority; otherwise it is queued.
	private void submit(DownloadTask task) {
		synchronized (tasks) {
			if (tasks.containsKey(task.taskKey)) {
				DownloadTask existingTask = tasks.get(task.taskKey);
				if (task.priority != existingTask.priority && BookOpener.isSpecialType(task.priority)) {
					// PriorityBlockingQueue does not reorder an element whose fields change, so
					// the task is removed and re-added; if the worker has already taken it, only
					// its fields are updated.
					boolean queued = queue.remove(existingTask);
					existingTask.priority = task.priority;
					existingTask.touch();
					if (queued) {
						queue.add(existingTask);
					}
				}
			} else if (tryAddTask(task)) {
				queue.add(task);
			}
		}
	}

	private void removeTask(String key) {
		synchronized (tasks) {
			tasks.remove(key);
		}
	}

	public static class DownloadTask implements Comparable<DownloadTask> {
		public int chapterIndex;
		public String filePath;
		public String bookId;
		public String localUrl;
		public long lastUpdated;
		public int type;
		public int priority;
		public String taskKey;

		public DownloadTask(String bookId, int chapterIndex, int type, String filePath, int priority, String taskKey) {
			this.bookId = bookId;
			this.chapterIndex = chapterIndex;
			this.type = type;
			this.filePath = filePath;
			// Integer.parseInt throws NumberFormatException for a non-numeric book id, while a
			// null or empty id yields an empty localUrl.
			this.localUrl = StringUtil.isNullString(bookId) ? "" : PATH.getChapterPath(Integer.parseInt(bookId), chapterIndex);
			this.priority = priority;
			this.taskKey = taskKey;
			touch();
		}

		private void touch() {
			lastUpdated = System.currentTimeMillis();
		}

		/**
		 * The task as the header worker's chapter info, as ba.DownloadTask builds it: the priority
		 * rides in bookType and the task key is the header key.
		 */
		public CartoonLoader.ChapterInfo toChapterInfo() {
			return new CartoonLoader.ChapterInfo(bookId, chapterIndex, 0, filePath, priority, taskKey);
		}

		@Override
		public int compareTo(DownloadTask another) {
			boolean anotherHigh = BookOpener.isSpecialType(another.priority);
			// A special-priority task sorts before a non-special one. For special A and ordinary
			// B, A.compareTo(B) returns -1, so A is taken first.
			if (another.priority != priority && anotherHigh != BookOpener.isSpecialType(priority)) {
				return anotherHigh ? 1 : -1;
			} else {
				// Among equals, the task with the later lastUpdated compares lower and is taken
				// first.
				return Long.compare(another.lastUpdated, lastUpdated);
			}
		}
	}

	public class WorkerThread extends Thread {
		public WorkerThread() {
			super("---Cartoon HeadWork Thread");
		}

		@Override
		public void run() {
			DownloadTask task = null;
			while (true) {
				try {
					if (stopped) {
						break;
					}
					task = queue.take();
					// The signal is reset per task so a done flag left by the previous order does
					// not skip the wait.
					signal.reset();
					if (task != null) {
						if (!StringUtil.isNullString(task.bookId) || task.chapterIndex != 0) {
							PATH.getEpubPath(task.bookId, String.valueOf(task.chapterIndex));
							if (FILE.isExist(task.filePath)) {
								handleTask(task);
							} else {
								String orderInfoUrl = URL.appendURLParam(URL.ORDER_TMP_INFO + task.bookId + "&cp=" + task.chapterIndex + "&rt=" + 3);
								ba.ChapterTask tmpCartoonOrder = new ba.ChapterTask(orderInfoUrl, task.toChapterInfo());
								CartoonBookInfo cartoonEntry = ba.CartoonHeadManager.getInstance().peekHeader(task.taskKey);
								if (cartoonEntry != null) {
									ba.CartoonHeadManager.getInstance().notifyResult(task.priority, task.toChapterInfo(), cartoonEntry);
								} else {
									tmpCartoonOrder.setCompletion(signal);
									ba.CartoonHeadManager.getInstance().addTask(tmpCartoonOrder);
									boolean havePreOrder = ba.CartoonHeadManager.getInstance().startTask(task.taskKey);
									// Wait for the order to finish unless it already has
									synchronized (signal) {
										// done is read under the same lock the waiter holds, so a
										// completion that arrives before wait is not missed;
										// stop's notifyAll also ends this wait.
										if (!signal.done && havePreOrder) {
											signal.wait();
										}
									}
								}
								// After waking, stopped is checked so a stop issued during the
								// wait ends the thread at once.
								if (stopped) {
									break;
								}
							}
						} else if (stopped) {
							break;
						}
					}
				} catch (InterruptedException e) {
					if (stopped) {
						break;
					}
				} finally {
					// The last taken task leaves the pending map whatever happened
					if (task != null) {
						removeTask(task.taskKey);
					}
				}
			}
		}

		private void handleTask(DownloadTask task) {
			CartoonBookInfo cartoonEntry = CartoonUtil.parseCartoonHeader(cartcore.getEpubHeader(task.filePath));
			// The header parsed from the local file is posted with message id 910012, along with
			// the task's priority and chapter info.
			APP.sendMessage(910012, new download.HeadMessage(task.priority, task.toChapterInfo(), cartoonEntry));
		}
	}
}
