/*
 * Handles the OkHttp result for a BitmapRequest. A failed call or body read becomes an ErrorVolley
 * on the request. Otherwise the body is read fully and decoded to a Bitmap, its raw bytes are
 * stored under url in the cache returned by ImageCache.getCache, and the bitmap is delivered.
 * Decoding first tries a plain full decode and, only on OutOfMemoryError, retries with a sampled
 * RGB_565 decode bounded by width and height.
 */
package x9;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import netcache.Cache;

/**
 * 请求回调
 */
public class BitmapResponseCallback implements Callback {
    public final ImageCache cache;
    public final int width;
    public final int height;
    public final BitmapRequest request;
    public final String url;

    public BitmapResponseCallback(ImageCache cache, BitmapRequest request, int width, int height, String url) {
        this.cache = cache;
        this.request = request;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        request.deliverError(new ErrorVolley(e.getMessage()));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Convert the data in the response to a Bitmap
        Bitmap bitmap = null;
        byte[] data;
        try {
            if (response.body() == null) {
                // A missing body returns without calling deliverResponse or deliverError, so the
                // request's listeners get no callback.
                return;
            }
            data = response.body().bytes();
            try {
                // 这里有可能加载失败
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError be) {
                try {
                    // Fallback at half the per-pixel memory of the default ARGB_8888, scaled
                    // toward width and height; if this also runs out of memory, bitmap stays null
                    // and an error is delivered.
                    bitmap = new SampledDecoder().decode(data, Bitmap.Config.RGB_565, width, height);
                } catch (OutOfMemoryError oe) {
                    oe.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                Cache.Entry entry = new Cache.Entry();
                entry.data = data;
                ImageCache.getCache(cache).put(url, entry);
                request.deliverResponse(bitmap);
            } else {
                request.deliverError(new ErrorVolley("bitmap is null!"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            request.deliverError(new ErrorVolley(e.getMessage()));
        }

    }
}
