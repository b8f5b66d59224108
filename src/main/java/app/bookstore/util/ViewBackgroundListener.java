/*
 * Background counterpart of ImageViewListener: wraps a loaded bitmap in a BitmapDrawable and sets
 * it as the view background, but only while the view's store_volley_image_tag still equals the
 * request URL set by StoreImageLoader.loadBackgroundImage.
 */
package app.bookstore.util;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

/**
 * View 背景图片加载监听器
 */
final class ViewBackgroundListener implements ImageListener {
    final View view;

    ViewBackgroundListener(View view) {
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean cacheHit) {
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            if (view.getTag(R.id.store_volley_image_tag) != null
                    && view.getTag(R.id.store_volley_image_tag)
                    .equals(imageContainer.getRequestUrl())) {
                view.setBackgroundDrawable(new BitmapDrawable(imageContainer.getBitmap()));
            }
        }
    }

    /**
     * Errors are ignored, so the placeholder background set before the request stays.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
