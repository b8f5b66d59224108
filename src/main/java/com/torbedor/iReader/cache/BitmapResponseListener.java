/*
 * Routes a successful image response to ImageLoader.onBitmapResponse under the cache key fixed at
 * construction, which caches the bitmap and hands its in-flight batch to batched delivery.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.base.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {

    final String cacheKey;
    final ImageLoader loader;

    BitmapResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap response) {

        loader.onBitmapResponse(cacheKey, response);
    }
}
