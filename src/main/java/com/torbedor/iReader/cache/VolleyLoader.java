package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.cache.base.RequestQueue;
import com.torbedor.iReader.tools.FILE;

import imagecache.BitmapCache;

/**
 * The app's image loader: bitmaps from resources, assets and files, and images from the network
 * kept in a local file, all cached in memory. Network requests answer through an ImageListener on
 * the main thread.
 */
public class VolleyLoader extends ImageLoader {

    /** Responses that arrive within this time are delivered together. */
    private static final long BATCH_DELAY_MS = 100;

    private static VolleyLoader mInstance;

    private final RequestQueue mRequestQueue;
    private String mCacheDir;
    private String mSkin = "";
    private String mThemeVersion = "";

    public static VolleyLoader getInstance() {
        if (mInstance == null) {
            synchronized (VolleyLoader.class) {
                if (mInstance == null) {
                    mInstance = new VolleyLoader(new RequestQueue());
                }
            }
        }
        return mInstance;
    }

    private VolleyLoader(RequestQueue requestQueue) {
        // an eighth of the heap for bitmaps
        super(requestQueue, new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8)), BATCH_DELAY_MS);
        mRequestQueue = requestQueue;
    }

    /**
     * Sets the directory that downloaded images without a path of their own are kept in.
     */
    public void initCache(String cacheDir, String name) {
        mCacheDir = cacheDir + (name == null ? "" : name);
        FILE.createDir(mCacheDir);
    }

    public ImageLoader getImageLoader() {
        return this;
    }

    public ImageLoader getCache() {
        return this;
    }

    // ---------------------------------------------------------------- local bitmaps

    /**
     * A resource bitmap; it is cached per skin and theme version, so a new skin loads it again.
     */
    public Bitmap get(Context context, int resId) {
        return loadResourceBitmapWithKey(context, resId, resourceKey(resId));
    }

    /**
     * A bitmap from a file, or from the app's "/assets/..." or "/res/raw/...".
     */
    public Bitmap get(Context context, String uri) {
        return loadBitmap(context, uri);
    }

    public Bitmap get(Context context, String uri, int maxWidth, int maxHeight) {
        return loadBitmapSized(context, uri, maxWidth, maxHeight);
    }

    /**
     * A bitmap from a file, scaled down to the size given (0, 0 for full size).
     */
    public Bitmap get(String filePath, int maxWidth, int maxHeight) {
        if (VUtil.isEmpty(filePath)) {
            return null;
        }
        return decodeFileBitmap(filePath, maxWidth, maxHeight);
    }

    /**
     * The default cover of a plugin's books, cached under the plugin's name.
     */
    public Bitmap getDefaultBitmap(Context context, int resId, String pluginName) {
        return loadResourceBitmapForKey(context, pluginName + "_" + resourceKey(resId), resId);
    }

    // ---------------------------------------------------------------- network images

    /**
     * Loads the image of url, kept in the file filePath; the listener is told at once and again
     * when the bitmap is there. A bitmap in memory or in the file is used without a download.
     */
    public ImageContainer get(String url, String filePath, ImageListener listener) {
        return requestImage(url, cachePath(url, filePath), listener);
    }

    public ImageContainer get(String url, String filePath, ImageListener listener, int maxWidth, int maxHeight) {
        return requestImageSized(url, cachePath(url, filePath), listener, maxWidth, maxHeight);
    }

    /**
     * As get, for a cover view; the view and position are only the caller's own bookkeeping.
     */
    public ImageContainer requestBitmap(View view, String url, String filePath, ImageListener listener,
                                        int maxWidth, int maxHeight, int position) {
        return get(url, filePath, listener, maxWidth, maxHeight);
    }

    /**
     * Shows the image of url in the view: the bitmap in memory at once when there is one,
     * otherwise through the listener when it has been loaded.
     */
    public ImageContainer loadImage(ImageView imageView, String url, String filePath, ImageListener listener) {
        Bitmap bitmap = getCachedBitmap(filePath);
        if (!VUtil.isRecycled(bitmap)) {
            imageView.setImageBitmap(bitmap);
        }
        return get(url, filePath, listener);
    }

    // ---------------------------------------------------------------- memory cache

    @Override
    public Bitmap getCachedBitmap(String key) {
        return super.getCachedBitmap(key);
    }

    public Bitmap getCachedBitmap(String key, int maxWidth, int maxHeight) {
        return getCachedBitmapSized(key, maxWidth, maxHeight);
    }

    public void addCache(String key, Bitmap bitmap) {
        putBitmap(key, bitmap);
    }

    public void setSkin(String skin) {
        mSkin = skin == null ? "" : skin;
    }

    /**
     * Resource bitmaps of the old skin are no longer asked for and leave the cache in time.
     */
    public void changeSkin(String skin) {
        setSkin(skin);
    }

    public void setThemeVersion(String version) {
        mThemeVersion = version == null ? "" : version;
    }

    /**
     * Drops every bitmap from memory and stops the workers, on the app's exit.
     */
    public void release() {
        imageCache.clear();
        mRequestQueue.stop();
        synchronized (VolleyLoader.class) {
            mInstance = null;
        }
    }

    private String resourceKey(int resId) {
        return mSkin + "_" + mThemeVersion + "_" + resId;
    }

    /**
     * An image without a path of its own is kept in the cache directory, under the hash of its
     * URL.
     */
    private String cachePath(String url, String filePath) {
        if (!VUtil.isEmpty(filePath) || VUtil.isEmpty(url) || VUtil.isEmpty(mCacheDir)) {
            return filePath;
        }
        return mCacheDir + url.hashCode();
    }
}
