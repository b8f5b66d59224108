package app.bookstore.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.read.R;

/**
 * 商店图片加载器工具类
 * 封装 Volley 图片加载，统一处理本地缓存、占位图和异步加载
 */
public class StoreImageLoader {

    /**
     * 异步加载图片到 ImageView
     *
     * @param imageView 目标 ImageView
     * @param url       网络图片 URL
     */
    public static void loadImage(ImageView imageView, String url) {
        // A placeholder of 0 means the shared store default image; see the three-argument
        // overload.
        loadImage(imageView, url, 0);
    }

    /**
     * 异步加载图片到 ImageView，支持自定义占位图
     *
     * @param imageView        目标 ImageView
     * @param url              网络图片 URL
     * @param defaultDrawable  自定义占位图资源 ID
     */
    public static void loadImage(ImageView imageView, String url, int defaultDrawable) {
        // 设置默认占位图
        if (defaultDrawable == 0) {
            imageView.setImageResource(R.drawable.img_store_default_custom);
        } else {
            imageView.setImageResource(defaultDrawable);
        }

        // The placeholder is already set, so an empty URL just leaves it showing and starts no
        // request.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // This key is used both to look up the bitmap cache and to store the download, so both
        // lookups must derive it the same way.
        String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey);

        // 设置 tag 用于异步回调时判断 View 是否已被复用
        imageView.setTag(R.id.store_volley_image_tag, url);

        // A recycled bitmap can no longer be drawn, so it counts as a cache miss.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            // 缓存命中，直接显示
            imageView.setImageBitmap(cachedBitmap);
        } else {
            // 缓存未命中，先显示占位图，异步加载
            if (defaultDrawable == 0) {
                imageView.setImageResource(R.drawable.img_store_default_custom);
            } else {
                imageView.setImageResource(defaultDrawable);
            }
            VolleyLoader.getInstance().get(url, cacheKey, new ImageViewListener(imageView));
        }
    }

    /**
     * 异步加载图片作为 View 背景
     *
     * @param view 目标 View（如 LinearLayout）
     * @param url  网络图片 URL
     */
    public static void loadBackgroundImage(View view, String url) {
        // There is no empty-URL check here, unlike loadImage; the URL goes straight into the cache
        // key and the request.
        view.setBackgroundResource(R.drawable.img_store_default_custom);

        String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey);

        // 设置 tag 用于异步回调时判断 View 是否已被复用
        view.setTag(R.id.store_volley_image_tag, url);

        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            // 缓存命中，直接显示
            view.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
        } else {
            // 缓存未命中，先显示占位图，异步加载
            view.setBackgroundResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(url, cacheKey, new ViewBackgroundListener(view));
        }
    }
}
