/*
 * Passes a failed JSON request's error to CacheRequestDeduper.deliverError under its key, which
 * drops the key and notifies every caller waiting on it.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

class JsonErrorListener implements Response.ErrorListener {

    final CacheRequestDeduper queue;
    final String key;

    JsonErrorListener(CacheRequestDeduper queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        queue.deliverError(key, error);
    }

}
