/*
 * Waits for the response headers of a length probe started by VideoProxyCache.getContentLength.
 * When the content type mentions video and the length parses, it records the length in memory and
 * on disk for the URL. It then wakes the thread waiting on the shared monitor.
 */
package app.ad.callback;

import android.text.TextUtils;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.HashMap;

class ContentLengthListener implements HttpEventListener {
	final VideoProxyCache cache;


	ContentLengthListener(VideoProxyCache byteCache, Object lock, String url) {
		cache = byteCache;
		monitor = lock;
		path = url;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onHttpEvent(HttpRequest request, int code, Object obj) {
		switch (code) {
			case 10:
				HashMap<String, String> mHeaders = (HashMap<String, String>) obj;
				synchronized (monitor) {
					// A redirect response leaves without notifying, so the waiter keeps waiting
					// for a later header event or its timeout.
					if (request.isRedirect())
						break;
					String type = mHeaders.get("content-type");
					String cl = mHeaders.get("content-length");
					// A missing or non-video type, or an unparsable length, stores nothing.
					// getContentLength then finds no entry and throws.
					if (!TextUtils.isEmpty(cl) && !TextUtils.isEmpty(type) && type.contains("video")) {
						try {
							int l = Integer.parseInt(cl);
							cache.contentLengths.put(path, l);
							cache.saveLength(path, l);
						} catch (Exception e) {

						}
					}
					// Wakes the waiter in getContentLength even when nothing was stored.
					monitor.notifyAll();
				}
				break;
		}
	}

	private final Object monitor;
	private final String path;
}
