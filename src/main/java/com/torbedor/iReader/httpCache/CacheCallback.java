/*
 * Callback through which a finished cache request reports its converted result.
 */
package com.torbedor.iReader.httpCache;

interface CacheCallback {

	void onCacheResult(CacheRequest req, DataType type, Object result,
			ResultListener.DataSource source);

}
