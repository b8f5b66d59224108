/*
 * Makes one HTTP download write into a local file and serves that file's bytes as a DataSource
 * while the download is still running. The caller calls configure and then onSizeChanged before
 * onStart: onStart builds a fresh LoggingRequest and works out the Range header, resuming from any
 * existing temp file. Download events reach complete or fail through DownloadEventListener, and
 * each of them sets the shared done flag. read polls whichever file exists and returns -1 only
 * once done is set. It throws if invalidContentType is set.
 */
package app.ad.callback;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.ResponseCodeProvider;

import cn.LoggingRequest;
import proxy.DataSource;
import app.filebrowser.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheDownloader implements co.PluginCallback, DataSource {
	private ResponseCodeProvider client;

	private String url;
	private String filePath;
	// 是否为临时下载，临时下载先写入 .tmp 文件，完成后再改名为目标文件
	private boolean temporary;
	private String tempPath;
	private HttpEventListener listener;
	private Map<String, String> headers;
	private Map<String, Object> extras;
	private boolean done;
	private Object lock;
	private boolean hasRange;
	private int rangeStart;
	private int rangeEnd;


	private LoggingRequest request;
	private FileInputStream inputStream;
	/**
	 * Package-private so DownloadEventListener can set it when the response is not a video. read
	 * then throws instead of waiting for more bytes.
	 */
	boolean invalidContentType = false;


	public CacheDownloader(ResponseCodeProvider client) {
		lock = new Object();
		listener = new DownloadEventListener(this);
		this.client = client;
		headers = new HashMap<String, String>();
		extras = new HashMap<String, Object>();
	}


	/**
	 * Must run before onStart, since the download target and the temp-file resume check both come
	 * from these paths. When temporary is false, tempPath stays null.
	 */
	public void configure(String url, String filePath, boolean temporary) {
		this.url = url;
		this.filePath = filePath;
		this.temporary = temporary;
		if (this.temporary) {
			this.tempPath = filePath + ".tmp";
		}
	}


	@Override
	public void onStart() {
		prepareRequest();
		// Only with a range set does an existing temp file count as progress. Without one,
		// prepareRequest has already deleted it.
		if (hasRange) {
			int start = rangeStart;
			int end = rangeEnd;
			if (temporary) {
				if (FileUtils.exists(tempPath)) {
					// For example, range 0–2097151 with a 1000000-byte temp file becomes
					// "bytes=1000000-2097151". A 2097152-byte temp file meets the end, so it is
					// deleted and the header stays "bytes=0-2097151".
					int size = (int) FileUtils.length(tempPath);
					// 如果临时文件已经覆盖整个区间，删除后从头重新下载，否则从已下载位置续传
					if (start + size >= end) {
						FileUtils.delete(tempPath);
					} else {
						start += size;
					}
				}
			}
			// 设置Range头，在rangeEnd为0时不设上限
			String byteStr = "bytes=" + start + "-";
			if (end != 0) {
				byteStr += end;
			}
			request.setHeader("Range", byteStr);
		}
		boolean available = false;
		try {
			// The target file is created empty before the download starts, so read can open it at
			// once. If the file cannot be created, control passes to fail.
			File file = new File(temporary ? tempPath : filePath);
			if (!file.exists()) {
				available = file.createNewFile();
			} else {
				available = true;
			}
			if (available) {
				request.setRange(rangeStart, rangeEnd);
				request.download(url, temporary ? tempPath : filePath);
			} else {
				throw new IOException();
			}
		} catch (Exception e) {
			// Any failure while starting marks the downloader done, so waiting readers stop
			// polling and openChunk builds a new downloader.
			fail();
		}
	}


	@Override
	public void onStop() {
		if (request != null) {
			request.stop();
		}
	}


	@Override
	public void onPause() {
		if (request != null) {
			request.stop();
		}
	}


	@Override
	public void onResume() {
		// Resuming stops the current transfer and restarts the same request, keeping its listener
		// and range.
		if (request != null) {
			request.stop();
			request.restart();
		}
	}


	@Override
	public boolean isReady() {
		return done;
	}


	@Override
	public Object getValue(String key) {
		return extras.get(key);
	}


	@Override
	public void onEvent(HashMap<String, Object> hashMap) {
		extras = hashMap;
	}


	@Override
	public void onStringEvent(HashMap<String, String> hashMap) {
		headers = hashMap;
	}


	/**
	 * Called by VideoProxyCache with an inclusive end. An end of 0 leaves the Range header
	 * open-ended.
	 */
	@Override
	public void onSizeChanged(int start, int end) {
		hasRange = true;
		rangeStart = start;
		rangeEnd = end;
	}


	@Override
	public int read(byte[] bytes, int pos, int limit) throws IOException {
		String file = null;
		if (FileUtils.exists(filePath)) {
			file = filePath;
		} else if (FileUtils.exists(tempPath)) {
			file = tempPath;
		}
		int r = 0;
		if (file != null) {
			if (inputStream != null) {
				inputStream.close();
			}
			inputStream = new FileInputStream(file);
			if (inputStream.available() > pos) {
				// A short skip leaves r at 0, so the caller retries later.
				if (pos == inputStream.skip(pos)) {
					r = inputStream.read(bytes, 0, limit);
				}
			}
			if (r == -1 && file == filePath) {
				r = -1;
			}
		}
		// With no data yet and the download still running, the call sleeps one second and returns
		// 0 or -1. The caller loops and calls again.
		if (r == 0 || r == -1) {
			if (invalidContentType) {
				throw new IOException("video content-type err");
			} else if (this.done) {
				return -1;
			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}


	@Override
	public void close() {
		if (request != null) {
			request.stop();
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Setting done makes isReady true, so openChunk replaces this entry instead of reusing it.
		markDone();
	}

	public String getTempPath() {
		return tempPath;
	}

	private void markDone() {
		done = true;
	}


	/**
	 * done is set before the rename. A missing temp file also ends in fail, which sets done again.
	 */
	final void complete() {
		markDone();
		if (temporary) {
			if (!FileUtils.exists(tempPath)) {
				fail();
			} else {
				FileUtils.rename(tempPath, filePath);
			}
		}
	}


	final void fail() {
		markDone();
	}


	final void onPause2() {

	}


	/**
	 * The listener is shared by every request this downloader creates. Any earlier request is
	 * stopped first, so only one transfer writes to the file.
	 */
	private void prepareRequest() {
		if (!hasRange && temporary) {
			FileUtils.delete(tempPath);
		}
		if (request != null) {
			request.stop();
			request = null;
		}
		request = new LoggingRequest(client);
		request.setListener(listener);
	}
}
