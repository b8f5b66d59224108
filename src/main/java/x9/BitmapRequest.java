/*
 * Describes a low-priority bitmap download whose cache key combines the url with the target width
 * and height, so differently sized copies of one image get separate keys. A successful bitmap is
 * handed straight to the success listener through deliverResponse.
 */
package x9;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.Response;

import netcache.Request;
import com.torbedor.iReader.cache.base.RetryPolicy;

public class BitmapRequest extends Request<Bitmap> {
    public static final int TIMEOUT_MS = 1000;
    public static final int MAX_RETRIES = 2;
    public static final float BACKOFF_MULTIPLIER = 2f;
    public static final Object LOCK = new Object();
    public final int width;
    public final int height;
    public final String url;
    public final Response.Listener<Bitmap> successListener;

    public BitmapRequest(String fullUri, String url, Response.Listener<Bitmap> response,
                         int width, int height, Bitmap.Config config, Response.ErrorListener error) {
        super(0, fullUri, error);
        // The retry policy is built from the constants above: a 1000 ms timeout, two retries and a
        // backoff multiplier of 2.
        setRetryPolicy(new RetryPolicy(TIMEOUT_MS,
                MAX_RETRIES, BACKOFF_MULTIPLIER));
        successListener = response;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        return VUtil.getMemCachKey(getUrl(), width, height);
    }

    @Override
    public String getUrl() {
        // Returns the url argument rather than the fullUri given to the superclass, so getCacheKey
        // keys on url.
        return url;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public void deliverResponse(Bitmap response) {
        successListener.onResponse(response);
    }
}
