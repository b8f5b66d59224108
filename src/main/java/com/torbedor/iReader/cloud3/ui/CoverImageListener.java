/*
 * Puts a cover bitmap returned by the image loader into a book row's CoverDrawable. Load errors
 * are ignored, so the row keeps the default cover.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener {
    final AlreBexBaseAdapter owner;
    final AlreBexBaseAdapter.BookViewHolder holder;
    final CoverDrawable drawable;

    CoverImageListener(AlreBexBaseAdapter adapter, AlreBexBaseAdapter.BookViewHolder bookviewholder, CoverDrawable coverdrawable) {
        owner = adapter;
        holder = bookviewholder;
        drawable = coverdrawable;

    }

    public void onErrorResponse(ErrorVolley errorvolley) {
    }

    /**
     * Applied only if the bitmap is not recycled and its cache key still equals holder.coverUrl. A
     * view reused for another book has a different coverUrl, so its late image is skipped.
     */
    public void onResponse(ImageContainer imagecontainer, boolean flag) {
        if (!BitmapUtil.isBitmapRecycled(imagecontainer.bitmap) && imagecontainer.cacheKey.equals(holder.coverUrl)) {
            drawable.setCoverAnim(imagecontainer.bitmap, holder.cover);
            drawable.invalidateSelf();
        }
    }
}
