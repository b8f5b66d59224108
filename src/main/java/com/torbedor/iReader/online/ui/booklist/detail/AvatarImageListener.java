/*
 * Receives the avatar image from the loader, filters out unusable responses and posts an
 * AvatarBitmapSetter to the UI thread. Load errors are ignored, so the default avatar stays.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

/**
 * 用户头像 listener
 */
class AvatarImageListener implements ImageListener {
    /**
     * Reached through binder.detail to get the activity for posting and for the avatar view.
     */
    final DetailDataBinder binder;
    /**
     * Holds the cache path DetailDataBinder computed, not the remote address.
     */
    final String url;

    AvatarImageListener(DetailDataBinder binder, String url) {
        this.binder = binder;
        this.url = url;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        // A response whose cache path differs from the one requested is dropped, so only the
        // requested avatar is shown.
        if (response.cachePath.equals(url)) {
            binder.detail.runOnUiThread(
                    new AvatarBitmapSetter(this, response)
            );
        }
    }
}
