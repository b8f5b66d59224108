/*
 * Describes one HTTP fetch whose response is written to a file cache and then converted to bytes
 * or text for a CacheCallback. The constructor derives the cache file path from an MD5 hex of the
 * key. start() fetches the key through an HttpChannel whose RequestEventHandler calls
 * onDataReceived or onError. onDataReceived stores the response before checking finished, so a
 * cancelled request still updates the cache but reports nothing. In a priority queue, requests
 * order by Priority level, then by the sequence number set through setPriority.
 */
package com.torbedor.iReader.httpCache;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;

import httpcache.CacheEntry;
import mb.CacheUtil;
import mb.FileCache;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

class CacheRequest implements Comparable {

	private static final String HTTP_PREFIX = "http_";
	/**
	 * Sequence number from setPriority; it must be set before the request is compared, or unboxing
	 * fails.
	 */
	private Integer priority;
	String key;
	private CacheCallback callback;
	private ResultListener listener;
	DataType dataType;
	String filePath;
	private String tempPath;
	private FileCache store;
	HttpChannel task;
	boolean cacheWrite;
	boolean cacheRead;
	boolean finished;

	CacheRequest(String key, String store, DataType type) {
		this.dataType = type;
		this.key = key;
		this.cacheRead = this.cacheWrite = true;

		final String encryptKey = digestKey(key);

		File dir = new File(store);
		// mkdir creates only the last directory level.
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdir();
		}
		// A store ending in "/" gets the bare hash as its file name; otherwise "http_" is
		// prefixed. For example, store "/c" gives "/c/http_" followed by the 32 hex digits.
		if (store.endsWith("/")) {
			this.filePath = store + encryptKey;
		} else {
			this.filePath = store + File.separator + HTTP_PREFIX + encryptKey;
		}
		this.tempPath = filePath + "";
	}

	CacheRequest(String key, String store, boolean read, boolean write, DataType type) {
		this(key, store, type);
		this.cacheWrite = write;
		this.cacheRead = read;
	}

	void disableRead() {
		this.cacheRead = false;
	}

	void disableWrite() {
		this.cacheWrite = false;
	}

	synchronized void setCallback(CacheCallback callback) {
		this.callback = callback;
	}

	synchronized CacheCallback getCallback() {
		return this.callback;
	}

	synchronized void setListener(ResultListener listener) {
		this.listener = listener;
	}

	synchronized ResultListener getListener() {
		return this.listener;
	}

	void cancel() {
		if (this.task != null)
			this.task.cancel();
		this.task = null;
		this.finished = true;
	}

	boolean isFinished() {
		return this.finished;
	}

	void start() {
		this.task = new HttpChannel();
		this.task.setListener(new RequestEventHandler(this));
		// The key itself is passed as the address to fetch.
		this.task.getBytes2(key);
	}

	final void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public int compareTo(Object another) {
		return comparePriority((CacheRequest) another);
	}

	enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	Priority getPriority() {
		return Priority.NORMAL;
	}

	public int comparePriority(CacheRequest another) {
		Priority left = this.getPriority();
		Priority right = another.getPriority();
		// Higher Priority levels sort first; on equal levels the lower sequence wins. For example,
		// sequences 3 and 7 give -4, so request 3 is taken first.
		return left == right ? this.priority - another.priority : right.ordinal() - left.ordinal();
	}

	protected void setStore(FileCache store) {
		this.store = store;
	}

	protected boolean cacheFileExists() {
		return new File(filePath).exists();
	}

	final void onDataReceived(byte[] data, ResultListener.DataSource source, Map<String, String> headers) {
		// cache content
		CacheEntry book = CacheEntry.fromHeaders(data, headers);
		if (this.cacheWrite && book != null) {
			// The store keeps the response as its own entry: the request key, the server date and
			// the two expiries.
			mb.CacheEntry entry = new mb.CacheEntry();
			entry.key = this.key;
			entry.time = book.date;
			entry.softExpiry = book.softExpiry;
			entry.expiry = book.hardExpiry;
			entry.headers = book.headers;
			entry.data = book.data;
			store.write(this.tempPath, entry);
			this.moveTempToCache();
		}
		store.flush();

		// Cancellation stops only the conversion and callback below.
		if (this.isFinished()) {
			return;
		}

		// convert data
		Object converted = null;
		boolean isGzip = CacheUtil.isGzip(headers);
		LOG.I("HttpChannelCache","Cache By Http isGzip"+isGzip);
		if (isGzip) {
			data = CacheUtil.gunzip(data);
		}

		try {
			switch (dataType) {
			case Bytes:
				converted = data;
				break;
			case Strings:
				// The charset comes from the response headers and is applied after any gunzip.
				converted = new String(data, CacheUtil.charsetOf(headers));
				break;
			}

			if (callback != null) {
				callback.onCacheResult(this, this.dataType, converted, source);
			}

		} catch (Exception ex) {

			// Any failure in conversion or in the callback itself is reported as an Error result
			// from the network.
			onError();
		}

	}

	final void onError() {
		if (callback != null) {
			callback.onCacheResult(this, DataType.Error, null, ResultListener.DataSource.Net);
		}
	}

	private boolean moveTempToCache() {
		File temp = new File(this.tempPath);
		File cache = new File(this.filePath);
		// renameTo replaces an existing cache file, so nothing is deleted first.
		return temp.renameTo(cache);
	}

	private String digestKey(String key) {
		if (key == null)
			return "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(key.getBytes());
			return formatDigest(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			return "";
		}

	}

	private String formatDigest(byte[] bytes) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// %02x keeps leading zeros, so each byte gives exactly two hex digits and an MD5 gives
			// 32.
			result.append(String.format("%02x", bytes[i]));
		}
		return result.toString();
	}
}
