/*
 * Tracks per-chapter header download tasks and caches parsed cartoon headers, both keyed by the
 * chapter's file path. addTask registers a ChapterTask in mStack and wires taskListener as its
 * callback. startTask, finishTask or updateTask then run it, and each outcome reported to
 * taskListener removes the task again. A successful outcome parses the header into mHeaderMap and
 * posts it as an app message; failures and cancellations post a different message, and only for
 * special book types. mCounters records the chapter last counted per book and feeds the isAllowed
 * window check.
 */
package ba;

import aa.BookOpener;
import com.torbedor.iReader.cartoon.CartoonLoader;
import download.DownloadListener;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonUtil;
import download.HeadMessage;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.book.drm.PageCacheManager;
import util.StringUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CartoonHeadManager {

	public final ConcurrentHashMap<String, ChapterTask> mStack = new ConcurrentHashMap<String, ChapterTask>();
	public final ConcurrentHashMap<String, CartoonBookInfo> mHeaderMap = new ConcurrentHashMap<String, CartoonBookInfo>();
	/**
	 * Book id to the chapter id last recorded by recordCount.
	 */
	public LinkedHashMap<String, Integer> mCounters = new LinkedHashMap<String, Integer>();
	public static CartoonHeadManager sInstance;
	
	public DownloadListener taskListener = new DownloadListener() {
		@Override
		public void onDownloadHead(int type, final CartoonLoader.ChapterInfo info) {
			switch (type) {
				// Outcome 1 means the header file is on disk; the parsed header may be null if
				// parsing failed, and the message is still sent.
				case 1:
					final CartoonBookInfo h = loadHeader(info.filePath);
					notifyResult(info.bookType, info, h);
					break;
				case 2:
					if (!BookOpener.isSpecialType(info.bookType)) {
						break;
					}
					APP.sendMessage(910018, new HeadMessage(info.bookType, info, null));
					break;
				// Outcome 3 comes from cancel and is posted through the main looper, so the
				// message is sent on the UI thread whichever thread cancelled.
				case 3:
					if (!BookOpener.isSpecialType(info.bookType)) {
						break;
					}
					final HeadMessage r = new HeadMessage(info.bookType, info, null);
					Handler h2 = new Handler(Looper.getMainLooper());
					h2.post(new Runnable() {

						@Override
						public void run() {
							APP.sendMessage(910018, r);
						}
					});
					break;

				default:
					break;
			}
			// Every outcome drops the task, so a later addTask for the same path can register it
			// again.
			removeTask(info.filePath);
		}
	};

	private void removeTask(String taskKey) {
		synchronized (mStack) {
			mStack.remove(taskKey);
		}
	}
	
	public static CartoonHeadManager getInstance() {
		if (sInstance == null) {
			synchronized (CartoonHeadManager.class) {
				if (sInstance == null)
					sInstance = new CartoonHeadManager();
			}
		}
		return sInstance;
	}
	
	public void recordCount(String taskKey) {
		synchronized (mStack) {
			ChapterTask t = mStack.get(taskKey);
			if (t != null) {
				mCounters.put(t.info.bookId, t.info.chapterId);
			}
		}
	}
	
	public void clearHeaders() {
		synchronized (mHeaderMap) {
			mHeaderMap.clear();
		}
	}

	public void addTask(ChapterTask task) {
		String taskKey = task.getTaskKey();
		synchronized (mStack) {
			// A path already pending is ignored, keeping one task per file.
			if (!mStack.containsKey(taskKey)) {
				LOG.I("LOG", " AddHead:" + task.info.chapterId);
				task.setCallback(taskListener);
				mStack.put(taskKey, task);
			}
		}
	}

	public boolean startTask(String taskKey) {
		synchronized (mStack) {
			if (mStack.containsKey(taskKey)) {
				ChapterTask task = mStack.get(taskKey);
				if (task != null) {
					task.open();
					LOG.I("LOG", " StartHead:" + task.info.chapterId);
					return true;
				}
			}
		}
		return false;
	}
	
	public CartoonBookInfo peekHeader(String filePath) {
		if (StringUtil.isNullString(filePath)) {
			return null;
		}
		synchronized (mHeaderMap) {
			return mHeaderMap.get(filePath);
		}
	}

	public CartoonBookInfo loadHeader(String filePath) {
		if (StringUtil.isNullString(filePath)) {
			return null;
		}
		synchronized (mHeaderMap) {
			CartoonBookInfo header = mHeaderMap.get(filePath);
			if (header == null && FILE.isExist(filePath)) {
				try {
					// The native decode feeds the parser; a null result is routed into the catch
					// so both kinds of failure delete the file, letting a later task fetch it
					// again.
					header = CartoonUtil.parseCartoonHeader(cartcore.decodeHeader(filePath));
					if (header == null) {
						throw new NullPointerException();
					}
					mHeaderMap.put(filePath, header);
				} catch (Exception e) {
					FILE.delete(filePath);
					LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
				}
			}
			return header;
		}
	}
	
	public void cancelTask(String taskKey) {
		synchronized (mStack) {
			ChapterTask task = mStack.remove(taskKey);
			if (task != null) {
				task.cancel();
			}
		}
	}
	
	public void cancelAll() {
		synchronized (mStack) {
			// Each cancel calls back into taskListener, which removes the entry from mStack during
			// this loop; the lock is reentrant and ConcurrentHashMap iterators tolerate the
			// removal.
			Iterator<Map.Entry<String, ChapterTask>> iter = mStack.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ChapterTask> entry = iter.next();
				ChapterTask task = entry.getValue();
				task.cancel();
			}
		}
		synchronized (mStack) {
			mHeaderMap.clear();
		}
	}

	public void finishTask(final String url, final String taskKey,
			final boolean local) {
		synchronized (mStack) {
			// Removed before starting, so the outcome's removeTask is a no-op and updateTask can
			// no longer find it.
			ChapterTask task = mStack.remove(taskKey);
			if (task != null) {
				task.setUrl(url);
				task.start(local);
			}
		}
	}
	
	public boolean isAllowed(String bookId, int index) {
		int cnt = 0;
		if (mCounters.containsKey(bookId)) {
			cnt = mCounters.get(bookId);
		}
		// Allowed when no count is recorded or the index lies inside the concurrency window above
		// it. Example: concurrency 3 and recorded 5 allow index 7 (8 > 7) but not index 8.
		if (PageCacheManager.getInstance().getConcurrency() + cnt > index
				|| cnt == 0) {
			return true;
		}
		return false;
	}
	
	public String updateTask(final String url, String bookId, int chapterIdx, boolean local) {
		synchronized (mStack) {
			// Unlike finishTask, the task stays registered and is matched by book id and chapter
			// id rather than path; the first match wins.
			for (Map.Entry<String, ChapterTask> e : mStack.entrySet()) {
				ChapterTask task = e.getValue();
				if (task.info.bookId.equals(bookId)
						&& task.info.chapterId == chapterIdx) {
					task.setUrl(url);
					task.start(local);
					return task.info.filePath;
				}
			}
			return null;
		}
	}
	
	public void notifyResult(final int priority, 
			final CartoonLoader.ChapterInfo info, final CartoonBookInfo header) {
		final HeadMessage r = new HeadMessage(priority, info, header);
		APP.sendMessage(910017, r);
	}
}
