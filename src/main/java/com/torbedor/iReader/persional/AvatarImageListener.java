/*
 * Receives the avatar image loaded during a user-info update and puts it into the activity's
 * avatar view, reaching the activity through the updater that started the load.
 */
package com.torbedor.iReader.persional;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class AvatarImageListener implements ImageListener {
    final UserInfoUpdateRunnable updater;

    AvatarImageListener(UserInfoUpdateRunnable updater) {
        this.updater = updater;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Null or recycled bitmaps are skipped, because drawing a recycled bitmap in an ImageView
        // throws.
        if (response.getBitmap() != null
                && !BitmapUtil.isBitmapRecycled(response.getBitmap())) {
            updater.activity.avatarView.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
