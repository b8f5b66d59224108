/*
 * Fetches one chapter header file to info.filePath and reports the outcome to its DownloadListener
 * as code 1 (file present), 2 (failed or not local) or 3 (cancelled). It also sets and notifies an
 * optional shared Completion. open checks the file, then either opens the book through BookOpener
 * when source is set or downloads; start runs the download only for local requests. The callback
 * must be set before any of these, since each outcome calls it.
 */
package ba;

import com.torbedor.net.HttpChannel;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpEventListener;

import com.torbedor.iReader.cartoon.CartoonLoader;
import download.DownloadListener;
import com.torbedor.net.HttpRequest;
import app.fee2.BookOpener;

import java.io.File;

import app.http.FileDownloader;

public class ChapterTask {
	public CartoonLoader.ChapterInfo info;
	public String url;
	public static final String TEMP_SUFFIX = ".th";
	public DownloadListener callback;
	public CacheEntry.Completion completion;
	public FileDownloader downloader;
	public String source;

	public ChapterTask(String source, CartoonLoader.ChapterInfo info) {
		this.source = source;
		this.info = info;
	}

	/**
	 * Reports failure as outcome 2; used for an empty url, an error event, a missing temp file, a
	 * failed rename or a non-local start.
	 */
	private void fallback() {
		signalCompletion(false);
		callback.onDownloadHead(2, info);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void cancel() {
		if (downloader != null) {
			downloader.cancel();
		}
		// The partial download is removed before waiters are woken with failure.
		FILE.deleteFileSafe(new File(getTaskKey() + TEMP_SUFFIX));
		signalCompletion(false);
		callback.onDownloadHead(3, info);
	}

	public String getTaskKey() {
		return info.filePath;
	}

	public void setCallback(DownloadListener callback) {
		this.callback = callback;
	}

	public void setCompletion(CacheEntry.Completion completion) {
		this.completion = completion;
	}

	public void start(boolean local) {
		if (local) {
			download();
		} else {
			fallback();
		}
	}
	
	private boolean needsDownload() {
		// An existing file counts as done, so no network request is made.
		if (FILE.isExist(info.filePath)) {
			finishCached(info.filePath);
			return false;
		}
		return true;
	}
	
	private void finishCached(String key) {
		signalCompletion(true);
		callback.onDownloadHead(1, info);
	}
	
	private void download() {
		if (!needsDownload()) {
			return;
		}
		
		if (TextUtils.isEmpty(url)) {
			fallback();
			return;
		}
		downloader = new FileDownloader();
		downloader.setListener(new HttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest request, int eventType, Object param) {
				switch (eventType) {
					case 0:
						fallback();
						break;
					case 7:
						// the download lands in a temporary file that is moved to the task key when complete
						String path = getTaskKey() + TEMP_SUFFIX;
						if (FILE.isExist(path)) {
							// A failed rename reports failure and leaves the temp file in place.
							if (FILE.rename(path, getTaskKey())) {
								finishCached(getTaskKey());
							} else {
								fallback();
							}
						} else {
							fallback();
						}
						break;
				}
			}
		});

		downloader.download(URL.appendParams(url), getTaskKey() + TEMP_SUFFIX);
	}
	
	private void signalCompletion(boolean success) {
		// A null completion is allowed; notifyAll wakes every waiter sharing it.
		if (completion != null) {
			synchronized (completion) {
				completion.done = true;
				completion.success = success;
				completion.notifyAll();
			}
		}
	}

	public void open() {
		if (!needsDownload()) {
			return;
		}
		// With a source set the book is opened through BookOpener instead of downloading here.
		if (!TextUtils.isEmpty(source)) {
			final String from = "&from=reading";
			BookOpener.setSource(from);
			Activity currActivity = APP.getCurrActivity();
			CartoonLoader.ChapterInfo info = this.info;
			// The task itself signals nothing on this path; the completion and callback are left
			// untouched.
			BookOpener.open(currActivity, info.bookId, 1, 0, null, String.valueOf(info.chapterId), 2);
		} else {
			download();
		}
	}
}
