/*
 * Volley image callback that puts a loaded bitmap into an ImageView only while the view's
 * store_volley_image_tag still equals the request URL. StoreImageLoader sets that tag, so a view
 * reused for another URL keeps its newer image.
 */
package app.bookstore.util;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

/**
 * ImageView 图片加载监听器
 */
final class ImageViewListener implements ImageListener {
    final ImageView imageView;

    ImageViewListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean cacheHit) {
        // Recycled bitmaps are skipped, and errors leave the placeholder in place.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            if (imageView.getTag(R.id.store_volley_image_tag) != null
                    && imageView.getTag(R.id.store_volley_image_tag)
                    .equals(imageContainer.getRequestUrl())) {
                imageView.setImageBitmap(imageContainer.getBitmap());
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
