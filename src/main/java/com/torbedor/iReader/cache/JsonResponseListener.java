/*
 * Passes a JSON response to CacheRequestDeduper.deliverResponse under its key, so every caller
 * that piggybacked on the request receives the same object.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {

    final CacheRequestDeduper queue;
    final String key;

    JsonResponseListener(CacheRequestDeduper queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.queue.deliverResponse(key, response);
    }

}
