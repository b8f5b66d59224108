/*
 * Image-load listener for one row of the "more" list. An arriving bitmap is drawn into the row's
 * icon with an animation only if the bitmap is not recycled. Its cache key must also still match
 * the key the holder expects.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class BookListChannelMoreImageListener implements ImageListener {

    final ActivityBookListChannelMore.BookListAdapter adapter;
    final ActivityBookListChannelMore.BookListViewHolder holder;

    BookListChannelMoreImageListener(ActivityBookListChannelMore.BookListAdapter adapter,
                                     ActivityBookListChannelMore.BookListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        // A response whose key differs from holder.iconKey, e.g. for an item the holder showed
        // earlier, is dropped.
        if (response.cacheKey.equals(holder.iconKey)) {
            holder.iconView.setBitmapAnim(response.bitmap);
            holder.iconView.postInvalidate();
        }
    }

    /**
     * Load failures leave the icon as it is.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
