/*
 * Image-loader callback for a font row. It puts the fetched bitmap on the holder's icon only if
 * the bitmap is not recycled and its cache key equals the target path given when the request was
 * made.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import util.BitmapUtil;

/**
 * On image fetched from Internet asynchronously callback
 */
class FontIconListener implements ImageListener {
    final FontListAdapter.ViewHolder holder;
    final String path;

    FontIconListener(FontListAdapter.ViewHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A reused holder may have started a newer request with another path, so the key
        // comparison drops stale responses.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(path)) {
            holder.icon.setImageBitmap(response.bitmap);
            holder.icon.postInvalidate();
        }
    }

    /**
     * Failures change nothing, so the icon keeps the resource that bindInfo set.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
