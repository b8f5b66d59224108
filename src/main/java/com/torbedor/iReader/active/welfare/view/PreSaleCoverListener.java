/*
 * Delivers an asynchronously loaded cover to a pre-sale row view, which PreSaleListAdapter tagged
 * with the cover URL before it started the request.
 */
package com.torbedor.iReader.active.welfare.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

class PreSaleCoverListener implements ImageListener {

    final PreSaleListAdapter adapter;
    final PreSaleItemView itemView;

    PreSaleCoverListener(PreSaleListAdapter adapter, PreSaleItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Views are recycled, so the image is set only if the tag still equals this response's URL
        // and the bitmap is not recycled; load errors are ignored.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap)
            && itemView.getTag(R.id.store_volley_image_tag) != null
            && itemView.getTag(R.id.store_volley_image_tag)
                       .equals(response.getRequestUrl())) {
            itemView.setCover(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
