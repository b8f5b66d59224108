/*
 * Image-load listener for one search result row. An arriving bitmap is drawn into the row's icon
 * only if it is not recycled. Its cache key must also still equal the key the holder expects.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class BookListChannelSearchImageListener implements ImageListener {

    final ActivityBookListChannelSearch.ResultAdapter adapter;
    final ActivityBookListChannelSearch.BookItemViewHolder holder;

    BookListChannelSearchImageListener(ActivityBookListChannelSearch.ResultAdapter adapter,
                                       ActivityBookListChannelSearch.BookItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        // A response for a key other than holder.iconKey, e.g. an item the holder displayed
        // before, is ignored.
        if (response.cacheKey.equals(holder.iconKey)) {
            holder.iconView.setBitmapAnim(response.bitmap);
            holder.iconView.postInvalidate();
        }
    }

    /**
     * Failed loads leave the icon unchanged.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
