/*
 * Routes the HTTP events of one asset-list request back to its AssetListLoader: a failure ends the
 * list, and response text goes to parseAssets.
 */
package asset.net;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class AssetListCallback implements OnHttpsEventCacheListener {
	final AssetListLoader loader;

	AssetListCallback(AssetListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpEvent(boolean notUse, int action, Object obj) {
		switch (action) {
			// request failed
			case 0: {
				if (loader.listener != null) {
					loader.listener.onAssetListEnd(loader.assetPage == 1);
				}
				loader.assetLoading.set(false);
				break;
			}
			// response text received
			case 5: {
				String json = (String) obj;
				loader.parseAssets(json);
				// The guard is cleared only after parsing, so a loadAssets call made before this
				// line sends no request.
				loader.assetLoading.set(false);
				break;
			}
		}
	}
}
