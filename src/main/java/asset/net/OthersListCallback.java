package asset.net;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

/**
 * Others-list HTTP events. Both handled actions release othersLoading.
 */
class OthersListCallback implements OnHttpsEventCacheListener {
	final AssetListLoader loader;

	OthersListCallback(AssetListLoader loader) {
		this.loader = loader;
	}

	@Override public void onHttpEvent(boolean notUse, int action, Object obj) {
		switch (action) {
			// request failed
			case 0: {
				if (loader.listener != null) {
					// As for the books list, the screen hears of the failure.
					loader.listener.onOthersListEnd(loader.othersPage == 1);
				}
				loader.othersLoading.set(false);
				break;
			}
			// response text received
			case 5: {
				String json = (String) obj;
				loader.parseOthers(json);
				loader.othersLoading.set(false);
				break;
			}
		}
	}
}
