/*
 * Applies a downloaded cover image to a row of ActivityMyBookList's adapter by drawing it into the
 * row's CoverDrawable. Failed downloads are ignored and leave the drawable unchanged.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class BookCoverImageListener implements ImageListener {
    final CoverDrawable drawable;
    final ActivityMyBookList.BookListViewHolder holder;
    final ActivityMyBookList.BookListAdapter adapter;

    BookCoverImageListener(ActivityMyBookList.BookListAdapter adapter, ActivityMyBookList.BookListViewHolder holder, CoverDrawable drawable) {
        this.adapter = adapter;
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        // Rows are reused, so the holder may already show another list. The bitmap is used only if
        // it is not recycled and its requestUrl still equals holder.coverUrl; otherwise a late
        // response would paint the wrong cover.
        if (!BookListUtils.BitmapUtil.isBitmapRecycled(container.bitmap) && container.requestUrl.equals(holder.coverUrl)) {
            drawable.setCoverBitmap(container.bitmap, holder.coverView);
            // invalidateSelf makes the drawable redraw with the new bitmap.
            drawable.invalidateSelf();
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {}
}
