/*
 * Records one finished download in the map shared by all downloads of a PushImageLoader batch. The
 * lock is the same class lock that downloadImages uses for cached files, so the size check and the
 * callback happen together. With expectedCount 2, the callback fires on the second stored key, not
 * the first.
 */
package com.torbedor.iReader.thirdplatform.push;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.Map;

final class ImageDownloadCallback implements HttpEventListener {
	
	final Map result;
	final String key;
	final int expectedCount;
	final PushImageLoader.ImagesCallback callback;
	
	ImageDownloadCallback(Map result, String key, int expectedCount,
			PushImageLoader.ImagesCallback callback) {
		this.result = result;
		this.key = key;
		this.expectedCount = expectedCount;
		this.callback = callback;
	}

	@Override
	public void onHttpEvent(HttpRequest sender, int id, Object obj) {
		synchronized (PushImageLoader.class) {
			String path = (String)obj;
			result.put(key, path);
			if (result.size() == expectedCount && callback != null) {
				callback.onImagesLoaded(result);
			}
		}
	}
	
}
