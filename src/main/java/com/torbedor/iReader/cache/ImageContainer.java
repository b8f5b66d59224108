package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/**
 * One caller's handle on an image request: the bitmap once it is there, the URL it comes from,
 * and the key it is cached under (the local file path).
 */
public class ImageContainer {

    public Bitmap bitmap;
    public final String requestUrl;
    public final String filePath;
    public final String cacheKey;
    ImageListener listener;

    public ImageContainer(Bitmap bitmap, String requestUrl, String filePath, String cacheKey, ImageListener listener) {
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
        this.filePath = filePath;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Tells the listener again that the request is still under way.
     */
    void notifyPending() {
        if (listener != null) {
            listener.onResponse(this, true);
        }
    }
}
