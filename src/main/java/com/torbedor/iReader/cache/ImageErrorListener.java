/*
 * Routes a failed image request to ImageLoader.onRequestError under the cache key fixed at
 * construction, so the in-flight batch records the error and joins batched delivery.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

class ImageErrorListener implements Response.ErrorListener {

    final String cacheKey;
    final ImageLoader loader;

    ImageErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        loader.onRequestError(cacheKey, error);
    }

}
