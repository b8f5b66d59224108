/*
 * Routes the HTTP events of one detail-list request to its SingleDorleTix loader: a failure ends
 * the list, empty only on page 1, and response text goes to parseResponse.
 */
package asset.net;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class SingleChapterCallback implements OnHttpsEventCacheListener {
	final SingleDorleTix loader;

	SingleChapterCallback(SingleDorleTix loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpEvent(boolean notUse, int action, Object obj) {
		switch (action) {
			// request failed
			case 0: {
				if (loader.listener != null) {
					loader.listener.onDetailListEnd(loader.currentPage == 1);
				}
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
