package httpcache;

import com.torbedor.net.HttpChannel;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import app.http.HttpRequest;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Cache Request prepare the request or cache request.
 * 
 * Priority Cache and then Net
 */
public class CacheRequest implements Comparable<CacheRequest> {

	/** The cancelled flag **/
	public boolean cancelled;

	/** The path of the request **/
	public String path;

	/** The result type as Strings or Bytes **/
	public ResultType resultType;

	/** 是否需要写磁盘缓存 **/
	public boolean writeToDisk;

	/** 是否检查过期时间 **/
	public boolean checkExpiry;

	/** 缓冲文件路径 **/
	public String cacheFilePath;

	/** 缓冲临时文件路径 **/
	public String tempFilePath;

	/** The request listener to handle the output. **/
	public ResponseListener listener;

	/** The callback for request results. */
	public ResultCallback callback;

	/** The HTTP request to handle the request process. **/
	public HttpRequest httpRequest;

	/** Disk cache used to write the response **/
	public DiskCache diskCache;

	/** File prefix ***/
	public static final String PREFIX = "http_";

	/** Priority values. Requests will be processed from the highest priority to the lowest. */
	public enum Priority {
		/**
		 * Declaration order matters, because compareTo ranks requests by ordinal.
		 */
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	/** Sequence number of this request, used to enforce FIFO ordering. */
	public Integer sequence;

	/**
	 * 通过cache的path创建cache请求
	 */
	public CacheRequest(String path, String dir, ResultType resultType) {
		this.resultType = resultType;
		this.path = path;
		writeToDisk = true;
		checkExpiry = true;
		// A null path gives "" and thus a shared file name.
		String fileName = md5(path);
		File dirFile = new File(dir);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			dirFile.mkdir();
		}
		// With a trailing slash the PREFIX is not added, so the two forms of the same dir give
		// different file names.
		if (dir.endsWith("/")) {
			cacheFilePath = dir + fileName;
		} else {
			cacheFilePath = dir + File.separator + PREFIX + fileName;
		}
		// The response is written to this ".ip" file first and then renamed over cacheFilePath.
		tempFilePath = cacheFilePath + ".ip";

	}

	/**
	 * 通过路径和缓冲设定初始化Request，可通过checkExpiry确定是否检查缓冲的过期时间
	 */
	public CacheRequest(String path, String dir, boolean writeFile, boolean checkExpiry, ResultType resultType) {
		this(path, dir, resultType);
		this.checkExpiry = checkExpiry;
		this.writeToDisk = writeFile;
	}

	/**
	 * Disable check of cache - expiry time. Thus to decided when make the requests.
	 */
	public void disableExpiryCheck() {
		checkExpiry = false;
	}

	/**
	 * Disable write the disk.
	 */
	public void disableWriteToDisk() {
		writeToDisk = false;
	}

	/**
	 * Replace the final version file
	 */
	private boolean renameTempFile() {
		File tempFile = new File(tempFilePath);
		File cacheFile = new File(cacheFilePath);
		if (tempFile.exists()) {
			// The old file is deleted first, so renameTo does not fail when the cache file already
			// exists.
			cacheFile.delete();
		}
		return tempFile.renameTo(cacheFile);
	}

	private void notifyFailure() {
		ResultCallback callback = this.callback;
		if (callback != null) {
			callback.onResult(this, ResultType.Error, null, ResponseListener.Source.Net);
		}
	}

	public synchronized ResponseListener getListener() {
		return listener;
	}

	public synchronized void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	/** Set the callback for exe request. */
	public synchronized void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/** Execute the request. */
	public void execute() {
		final HttpRequest request = new HttpRequest();
		httpRequest = request;
		httpRequest.setOnHttpEventListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel channel, int nEvent, Object objResult) {
				switch (nEvent) {
				// Event 6 is handled as finished and event 0 as error. Other events are ignored.
				case 6: // finished
					// A cancelled request gets no callback, so its pending list is not cleared by
					// this path.
					if (cancelled)
						return;
					if (objResult == null) {
						notifyFailure();
					} else {
						byte[] datas = (byte[]) objResult;
						handleResponse(datas, ResponseListener.Source.Net, request.getResponseHeaders());
					}
					break;
				case 0: // error
					notifyFailure();
					break;
				}
			}
		});
		httpRequest.prepare();
		httpRequest.start(path);
	}

	public void cancel() {
		cancelled = true;
		HttpRequest httpRequest = this.httpRequest;
		if (httpRequest != null) {
			httpRequest.cancel();
		}
		// The flag is set before the HTTP cancel. Late events see cancelled and return.
		this.httpRequest = null;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean hasCacheFile() {
		return new File(cacheFilePath).exists();
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	public synchronized ResultCallback getCallback() {
		return callback;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setDiskCache(DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	@Override
	public int compareTo(CacheRequest other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		// A higher priority sorts first. Within the same priority, a lower sequence goes first,
		// which gives FIFO order.
		return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
	}

	private void handleResponse(byte[] data, ResponseListener.Source l, Map<String, String> headers) {
		CacheEntry entry = CacheEntry.fromHeaders(data, headers);
		// A null entry means no-cache or no-store, so nothing is written to disk, but the result
		// is still delivered.
		if (writeToDisk && entry != null) {
			diskCache.save(tempFilePath, entry);
			renameTempFile();
		}
		CacheManager.getInstance().onCacheUpdated();
		if (!isCancelled()) {
			Object result = null;
			boolean isGzip = ResponseUtil.isGzip(headers);
			LOG.I("HttpChannelCache", "Cache By Http isGzip" + isGzip);
			if (isGzip) {
				data = ResponseUtil.ungzip(data);
			}
			try {
				switch (resultType) {
				case Strings:
					// Decoding happens after the raw, possibly gzipped, bytes were saved. The disk
					// read path gunzips in the same way.
					result = new String(data, ResponseUtil.getCharset(headers));
					break;

				case Bytes:
					result = data;
					break;
				}
				if (callback != null) {
					callback.onResult(this, resultType, result, l);
				}
			} catch (Exception e) {
				notifyFailure();
			}
		}
	}

	private String md5(String MDString) {
		if (MDString == null) {
			return "";
		}
		MessageDigest digest = null;

		byte[] bytes = null;

		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		// This uses the platform default charset, unlike HttpCache.md5, which uses UTF-8.
		digest.update(MDString.getBytes());
		bytes = digest.digest();

		return toHex(bytes);
	}

	private String toHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Produces two lowercase hex digits per byte, for example 10 gives "0a".
			hex.append(String.format("%02x", bytes[i]));
		}
		return hex.toString();
	}
}
