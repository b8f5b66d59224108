/*
 * Receives a cover image fetched for a row of AlreBexAdapter and draws it into that row's
 * CoverDrawable.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.widget.ImageView;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class CoverImageListener2 implements ImageListener {

    final AlreBexAdapter adapter;
    final CoverDrawable drawable;
    final ImageView imageView;

    CoverImageListener2(AlreBexAdapter adapter,CoverDrawable drawable,ImageView imageView){
        this.adapter = adapter;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override public void onResponse(ImageContainer response, boolean isImmediate) {

        // A bitmap that isBitmapRecycled rejects is ignored, and the default cover stays.
        if (BookListUtil.BitmapUtil.isBitmapRecycled(response.bitmap))
            return;
        // Rows are recycled, so the drawable may now belong to another book; a response whose
        // cacheKey differs from the drawable's current coverPath is dropped.
        if (!response.cacheKey.equals(drawable.coverPath)) {
            return;
        }
        drawable.updateCover(response.bitmap, imageView);
        drawable.invalidateSelf();
    }

    /**
     * Errors are ignored, so the row keeps its default cover.
     */
    @Override public void onErrorResponse(ErrorVolley error) {

    }
}
