/*
 * Receives a request's result with its file path, key, type and source.
 */
package com.torbedor.iReader.httpCache;

public interface ResultListener {

	void onDataResult(String filePath, String key, DataType type, Object obj, DataSource source);

	enum DataSource {
		Cache, Net
	}

}
