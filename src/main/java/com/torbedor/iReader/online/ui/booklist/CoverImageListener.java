/*
 * Receives a loaded cover bitmap for one row of the channel list and shows it with an animation.
 * Only a response whose URL still matches the row's current image URL is applied, so a reused row
 * never shows an older request's cover.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener {
    final ActivityBookListChannel.ChannelAdapter blockAdapter;
    final ActivityBookListChannel.ViewHolder block;

    CoverImageListener(ActivityBookListChannel.ChannelAdapter adapter, ActivityBookListChannel.ViewHolder block) {
        this.blockAdapter = adapter;
        this.block = block;
    }

    /**
     * Failed loads are ignored, and the row keeps whatever cover it already shows.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A recycled bitmap can no longer be drawn, so the response is dropped.
        if (BitmapUtil.isBitmapRecycled(response.bitmap))
            return;

        // 只在图片仍属于当前条目时才设置
        if (response.requestUrl.equals(block.imageUrl)) {
            block.coverView.setBitmapAnim(response.bitmap);
        }

    }

}
