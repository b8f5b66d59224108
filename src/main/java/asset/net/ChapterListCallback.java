/*
 * Routes the HTTP events of one chapter-list request to its ChapterListLoader: a failure ends the
 * list, and response text goes to parseResponse.
 */
package asset.net;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class ChapterListCallback implements OnHttpsEventCacheListener {
	final ChapterListLoader loader;

	ChapterListCallback(ChapterListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpEvent(boolean notUse, int action, Object obj) {
		switch (action) {
			// request failed
			case 0: {
				if (loader.listener != null) {
					loader.listener.onRecordListEnd(loader.currentPage == 1);
				}
				// Clearing loading lets the next load call send a request.
				loader.loading.set(false);
				break;
			}
			// response text received
			case 5: {
				String json = (String) obj;
				loader.parseResponse(json);
				loader.loading.set(false);
				break;
			}
		}
	}
}
