/*
 * Applies a loaded cover bitmap to a StoryCoverItemView through setBitmapDrawable while the view
 * still wants it.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

class StoryCoverListener implements ImageListener {
    final StoryCoverItemView storyCoverView;

    StoryCoverListener(StoryCoverItemView coverView) {
        this.storyCoverView = coverView;
    }

    @Override // com.torbedor.iReader.cache.ImageListener
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The response URL is matched against the view's store_volley_image_tag tag. A missing
        // tag, an older URL or a recycled bitmap leaves the view unchanged.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && this.storyCoverView.getTag(R.id.store_volley_image_tag) != null && this.storyCoverView.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
            this.storyCoverView.setBitmapDrawable(imageContainer.getBitmap());
        }
    }

    /**
     * Errors leave the cover as it is.
     */
    @Override // com.torbedor.iReader.cache.ImageListener
    public void onErrorResponse(ErrorVolley volleyError) {
    }
}
