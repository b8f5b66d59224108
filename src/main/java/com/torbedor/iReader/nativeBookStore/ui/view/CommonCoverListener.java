/*
 * Applies a loaded cover bitmap to a CommonItemView while the response still matches the URL that
 * view asked for.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

class CommonCoverListener implements ImageListener {
    final CommonItemView commonItemView;

    CommonCoverListener(CommonItemView itemView) {
        this.commonItemView = itemView;
    }

    @Override // com.torbedor.iReader.cache.ImageListener
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The tag under store_volley_image_tag is compared with the response URL. A mismatch, a
        // null tag or a recycled bitmap leaves the view alone.
        String tag = (String) this.commonItemView.getTag(R.id.store_volley_image_tag);
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && tag != null && tag.equals(imageContainer.getRequestUrl())) {
            this.commonItemView.setCover(imageContainer.getBitmap());
        }
    }

    /**
     * Load failures leave the current cover unchanged.
     */
    @Override // com.torbedor.iReader.cache.ImageListener
    public void onErrorResponse(ErrorVolley volleyError) {
    }
}
