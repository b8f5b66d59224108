/*
 * Passes a string response to CacheRequestDeduper.deliverResponse under its key, delivering it to
 * each caller waiting on that request.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.Response;

class StringResponseListener implements Response.Listener<String> {

    final CacheRequestDeduper queue;
    final String key;

    StringResponseListener(CacheRequestDeduper queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onResponse(String response) {
            queue.deliverResponse(key, response);
    }

}
