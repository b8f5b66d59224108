/*
 * Draws the avatar for the detail screen once VolleyLoader delivers it, skipping recycled bitmaps
 * and any result whose cache key is not the local path DetailBindRunnable asked for. Unlike the
 * list adapter there is a single avatar view, so the cache key is the only check, and load errors
 * are ignored.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class DetailImageListener implements ImageListener {
    final DetailBindRunnable owner;
    final String imageUrl;

    DetailImageListener(DetailBindRunnable detailBindRunnable, String str) {
        owner = detailBindRunnable;
        imageUrl = str;
    }

    public void onErrorResponse(ErrorVolley error) {
    }

    public void onResponse(ImageContainer container, boolean isImmediate) {
        if (!BitmapUtil.isBitmapRecycled(container.bitmap) && container.cacheKey.equals(imageUrl))
            owner.activity.avatarIv.setImageBitmap(container.bitmap);
    }
}
