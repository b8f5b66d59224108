/*
 * Sends a CacheDownloader's request events to it: code 0 calls fail, code 7 calls complete, code 8
 * calls onPause2. Code 10 checks the content-type header of a non-redirect response.
 */
package app.ad.callback;

import android.text.TextUtils;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.HashMap;

class DownloadEventListener implements HttpEventListener {
	final CacheDownloader downloader;


	DownloadEventListener(CacheDownloader proxy) {
		downloader = proxy;
	}


	@Override
	public void onHttpEvent(HttpRequest request, int code, Object obj) {
		switch (code) {
			case 0:
				downloader.fail();
				break;
			case 7:
				downloader.complete();
				break;
			case 8:
				downloader.onPause2();
				break;
			case 10:
				if (request.isRedirect())
					break;
				String type = ((HashMap<String, String>) obj).get("content-type");
				// An empty or non-video content type cancels the transfer and flags the
				// downloader, so its read throws instead of waiting.
				if (TextUtils.isEmpty(type) || !type.contains("video")) {
					downloader.invalidContentType = true;
					request.cancel();
				}
				break;
		}
	}
}
