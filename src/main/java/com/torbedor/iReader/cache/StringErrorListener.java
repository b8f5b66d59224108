/*
 * Passes a failed string request's error to CacheRequestDeduper.deliverError under its key;
 * waiters then see a null result rather than the error.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

class StringErrorListener implements Response.ErrorListener {

    final CacheRequestDeduper queue;
    final String key;

    StringErrorListener(CacheRequestDeduper queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
            queue.deliverError(key, error);
    }

}
