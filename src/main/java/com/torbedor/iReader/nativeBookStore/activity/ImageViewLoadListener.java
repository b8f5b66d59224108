/*
 * Image load callback that puts a loaded bitmap into one ImageView of the sign page's book
 * adapter. Errors are ignored, so the view keeps whatever it already shows.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class ImageViewLoadListener implements ImageListener {
    final ActivitySign.BookAdapter holder;
    final ImageView imageView;

    ImageViewLoadListener(ActivitySign.BookAdapter holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A recycled bitmap cannot be drawn, so the bitmap is set only if it is present and not
        // recycled.
        if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
            imageView.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
