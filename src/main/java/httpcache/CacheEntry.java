/*
 * Holds one downloaded response body with its headers and two expiry times. fromHeaders derives
 * those times from the lowercase keys date, cache-control and expires, using parseDate for HTTP
 * dates, and returns null when caching is forbidden. An expiry of 0 means none was derived, and
 * both expiry checks then report not expired.
 */
package httpcache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 下载Cache的数据结构
 */
public class CacheEntry {

	public byte[] data;
	
	/** Cache的Etag标识 **/
	public String etag;

	/** Server返回的时间 **/
	public long date;

	/** 软截止时间 **/
	public long softExpiry;

	/** 硬截止时间，超出该时间需重新请求 **/
	public long hardExpiry;

	/** HTTP头信息 **/
	public Map<String, String> headers = Collections.emptyMap();

	public boolean isHardExpired() {
		// A zero hardExpiry never counts as expired, so a response without usable cache headers
		// passes this check.
		return hardExpiry != 0 && hardExpiry < System.currentTimeMillis();
	}

	/**
	 * 是否过期
	 */
	public boolean isSoftExpired() {
		return softExpiry != 0 && softExpiry < System.currentTimeMillis();
	}

	/**
	 * 从response中获取cache头信息
	 */
	public static CacheEntry fromHeaders(byte[] data, Map<String, String> headers) {
		long now = System.currentTimeMillis();

		String serverDate = null;
		String cacheControl = null;
		String serverExpires = null;
		String etag = null;
		boolean hasCacheControl = false;

		long maxAgeDuration = 0;
		long serverEpate = 0;
		long serverExpire = 0;
		long softExpire = 0;
		long finalExpire = 0;

		try {

			serverDate = headers.get("date");
			if (serverDate == null) {
				serverEpate = 0;
			} else {// 存在返回时间
				serverEpate = parseDate(serverDate);
			}

			cacheControl = headers.get("cache-control");
			if (cacheControl != null) {
				String[] p = cacheControl.split(",");
				for (String e : p) {
					e = e.trim();
					// Either directive ends the parse, so no entry is built and CacheRequest saves
					// nothing to disk.
					if (e.equals("no-cache") || e.equals("no-store")) {
						return null;
					} else if (e.startsWith("max-age=")) {
						try {
							maxAgeDuration = Long.parseLong(e.substring(8));
						} catch (Exception ex) {
						}
					} else if (e.equals("must-revalidate") || e.equals("proxy-revalidate")) {
						// This only resets values seen so far: for "must-revalidate, max-age=60"
						// the later max-age still sets 60.
						maxAgeDuration = 0;
					}
				}
				hasCacheControl = true;
			}

			serverExpires = headers.get("expires"); // 绝对过期时间
			if (serverExpires != null) {
				// 存在过期时间
				serverExpire = parseDate(serverExpires);
			}

			etag = headers.get("etag"); // Cache的校验码
			// With max-age=60, softExpire is now + 60,000 ms. With no cache-control and an Expires
			// 300 s after Date, it is now + 300,000 ms. An Expires earlier than Date, or no Date,
			// leaves both at 0.
			if (hasCacheControl) {
				// 存在cache-control，则优先采用max-age
				softExpire = now + maxAgeDuration * 1000;
				finalExpire = softExpire;
			} else if (serverEpate > 0 && serverExpire >= serverEpate) {
				softExpire = now + (serverExpire - serverEpate);
				finalExpire = softExpire;
			}

		} catch (Exception e) {
		}

		CacheEntry entry = new CacheEntry();
		entry.data = data;
		entry.etag = etag;
		entry.softExpiry = softExpire;
		entry.hardExpiry = finalExpire;
		entry.date = serverEpate;
		entry.headers = headers;

		return entry;

	}

	/**
	 * 解析日期
	 */
	public static long parseDate(String dateStr) {
		try {
			// A new formatter is built per call because SimpleDateFormat is not thread-safe.
			// Locale.US lets English day and month names parse under any device locale, and
			// unparseable text yields 0.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
			Date date = sdf.parse(dateStr);
			return date.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
