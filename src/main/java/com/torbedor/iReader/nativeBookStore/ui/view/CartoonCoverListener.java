/*
 * Delivers a loaded cover bitmap to a FullCartoonItemView, but only while the view still wants
 * that image.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import app.resources.ResourceIds;
import util.BitmapUtil;

class CartoonCoverListener implements ImageListener {
    final StoreCartoonFourGirdView cartoonGridView;
    final FullCartoonItemView cartoonItemView;

    CartoonCoverListener(StoreCartoonFourGirdView gridView, FullCartoonItemView cartoonItemView) {
        this.cartoonGridView = gridView;
        this.cartoonItemView = cartoonItemView;
    }

    @Override // com.torbedor.iReader.cache.ImageListener
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        R.id idVar = ResourceIds.viewIds;
        // The tag under store_volley_image_tag holds the URL the view last asked for. Comparing it
        // with the response URL drops late images meant for an earlier binding of a reused view.
        String tag = (String) this.cartoonItemView.getTag(R.id.store_volley_image_tag);
        // A recycled bitmap or a missing tag also skips the update, so no recycled bitmap reaches
        // the view.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && tag != null && tag.equals(imageContainer.getRequestUrl())) {
            this.cartoonItemView.setCover(imageContainer.getBitmap());
        }
    }

    /**
     * Load errors are ignored, and the view keeps whatever cover it already shows.
     */
    @Override // com.torbedor.iReader.cache.ImageListener
    public void onErrorResponse(ErrorVolley volleyError) {
    }
}
