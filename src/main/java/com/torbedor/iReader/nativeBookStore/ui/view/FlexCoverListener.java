/*
 * Sets a loaded cover on one StoreItemView of a StoreFlexGirdView while that view still wants the
 * image. The grid reference is stored but not read here.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

class FlexCoverListener implements ImageListener {
    final StoreItemView storeItemView;
    final StoreFlexGirdView flexGridView;

    FlexCoverListener(StoreFlexGirdView gridView, StoreItemView storeItemView) {
        this.flexGridView = gridView;
        this.storeItemView = storeItemView;
    }

    @Override // com.torbedor.iReader.cache.ImageListener
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The tag under store_volley_image_tag identifies the current request. Responses for an
        // older URL, with no tag, or with a recycled bitmap are dropped.
        String tag = (String) storeItemView.getTag(R.id.store_volley_image_tag);
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && tag != null && tag.equals(imageContainer.getRequestUrl())) {
            storeItemView.setCover(imageContainer.getBitmap());
        }
    }

    /**
     * Failures are ignored, and the item keeps its current cover.
     */
    @Override // com.torbedor.iReader.cache.ImageListener
    public void onErrorResponse(ErrorVolley volleyError) {
    }
}
