/*
 * Image loading helpers for bookstore views. The loadImage overloads narrow down to one method
 * that loads through Glide into an ImageView with an optional placeholder. The cover and
 * background loaders first check VolleyLoader's bitmap cache by a key derived from the URL and
 * fall back to a network request. A view tag holding the requested URL lets them drop a late
 * response for a URL the view no longer shows.
 */
package app.bookstore;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import util.BitmapUtil;

public class ImageUtil {

    public static final String TAG = "ImageUtil";

    /**
     * In the overload chain a missing defaultResId becomes 0, a missing placeholder flag becomes
     * true and a missing tag becomes "".
     */
    public static void loadImage(ImageView imageView, String imageUrl, boolean isNeedPlaceholder) {
        loadImage(imageView, imageUrl, 0, isNeedPlaceholder);
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        loadImage(imageView, imageUrl, 0);
    }

    public static void loadImage(ImageView imageView, String imageUrl, int defaultResId) {
        loadImage(imageView, imageUrl, defaultResId, true);
    }

    public static void loadImage(ImageView imageView, String imageUrl, int defaultResId, boolean isNeedPlaceholder) {
        loadImage(imageView, imageUrl, defaultResId, isNeedPlaceholder, "");
    }

    public static void loadImage(ImageView imageView, String imageUrl, int defaultResId, boolean isNeedPlaceholder,
            String tag) {
        // An empty or null URL returns without touching the view, so whatever it showed stays.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // The URL goes through URL.toServer before loading, and Glide is bound to the application
        // context rather than to a screen.
        RequestBuilder<Drawable> requestBuilder = Glide.with(APP.getAppContext())
                .load(com.torbedor.iReader.app.URL.toServer(imageUrl));
        if (isNeedPlaceholder) {
            // 0 or a negative id selects the default store placeholder.
            if (defaultResId > 0) {
                requestBuilder.placeholder(defaultResId);
            } else {
                requestBuilder.placeholder(R.drawable.img_store_default_custom);
            }
        }
        requestBuilder.into(imageView);
    }

    /**
     * 加载书封
     */
    public static void loadBookCover(final ShadowBookCoverImageView coverImageView, String picUrl) {

        if (TextUtils.isEmpty(picUrl)) {
            return;
        }

        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(picUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);

        // The tag is set before the cache check, so a cache hit also invalidates any earlier
        // pending request for this view.
        coverImageView.setTag(R.id.store_volley_image_tag, picUrl);
        if (bitmap == null || bitmap.isRecycled()) {
            VolleyLoader.getInstance().get(picUrl, key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Drops recycled bitmaps and responses whose request URL no longer matches the
                    // tag, such as a list row reused for another book.
                    if (!BitmapUtil.isRecycled(response.bitmap
                    ) && coverImageView.getTag(R.id.store_volley_image_tag) != null && coverImageView
                            .getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        // The bitmap is set through APP.runOnUiThread.
                        APP.runOnUiThread(() ->
                                coverImageView.setBitmap(response.getBitmap()));
                    }
                }

                // Errors leave the view as it is.
                @Override
                public void onErrorResponse(ErrorVolley BookStoreVolleyError) {
                }
            });
        } else {

            coverImageView.setBitmapNoAnim(bitmap);

        }
    }

    public static void loadBookBackground(final View bgView, String url) {
        // The placeholder goes on first so the view never shows a previous book's background while
        // loading.
        bgView.setBackgroundResource(R.drawable.img_store_default_custom);

        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        bgView.setTag(R.id.store_volley_image_tag, url);
        if (bitmap == null || bitmap.isRecycled()) {
            bgView.setBackgroundResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(url, key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isRecycled(response.bitmap
                    ) && bgView.getTag(R.id.store_volley_image_tag) != null && bgView
                            .getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        // Applied directly in the callback, wrapped in a BitmapDrawable built with
                        // the app resources.
                        bgView.setBackground(new BitmapDrawable(APP.getResources(), response.getBitmap()));
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley BookStoreVolleyError) {
                }
            });
        } else {
            bgView.setBackground(new BitmapDrawable(APP.getResources(), bitmap));
        }
    }

    public static void reset() {
    }
}
