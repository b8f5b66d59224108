/*
 * Receives the result of an image load for one LocalIconImageView and hands the bitmap to that
 * view for drawing.
 */
package com.torbedor.iReader.local.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class LocalIconImageListener implements ImageListener {

    final LocalIconImageView mImageView;

    LocalIconImageListener(LocalIconImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A bitmap that is already recycled is ignored, so the view is never given it;
        // postInvalidate requests the redraw without needing the main thread.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap)) {
            mImageView.srcBitmap = response.bitmap;
            mImageView.postInvalidate();
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
