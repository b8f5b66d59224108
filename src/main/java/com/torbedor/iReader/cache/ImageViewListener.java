/*
 * Drives an ImageView from image-load callbacks: a bitmap is shown when present, otherwise the
 * default resource, and errors show the error resource. A resource id of 0 means none, leaving the
 * view unchanged.
 */
package com.torbedor.iReader.cache;

import android.widget.ImageView;

import com.torbedor.iReader.cache.base.ErrorVolley;

final class ImageViewListener implements ImageListener {

    final int errorResId;
    final ImageView imageView;
    final int defaultResId;

    ImageViewListener(int errorResId, ImageView imageView, int defaultResId) {
        this.errorResId = errorResId;
        this.imageView = imageView;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // The immediate callback made before loading has no bitmap yet, so it falls through to the
        // default image.
        if (response.getBitmap() != null) {
            imageView.setImageBitmap(response.getBitmap());
        } else if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
    }
    
}
