/*
 * Loads bitmaps through a shared memory cache. Local files, assets and raw resources are decoded
 * synchronously, while remote images are resolved on a background task that tries the disk cache
 * in imageCache and then OkHttp. Requests for the same memory key are merged into one Batch in
 * inFlight. When the request finishes, complete or fail moves the batch to waiting, and one
 * delayed runnable on the main thread delivers every waiting batch to its containers' listeners.
 * get and isCached must be called on the main thread, and cancel detaches a container from
 * whichever map currently holds its batch.
 */
package x9;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import y9.Cache;

public class ImageLoader implements ComponentCallbacks {

    /**
     * 默认分组 延时时间
     */
    public long batchDelayMillis;
    /**
     * 图片下载客户端 （okhttp）
     */
    public OkHttpClient okHttpClient;

    /**
     * 图片数据缓存
     */
    public final ImageDataCache imageCache;

    /**
     * 图片请求任务列表
     */
    public final ConcurrentHashMap<String, Batch> inFlight = new ConcurrentHashMap<String, Batch>();

    /**
     * 回调请求任务列表
     */
    public final ConcurrentHashMap<String, Batch> waiting = new ConcurrentHashMap<String, Batch>();

    /**
     * 图片缓存实例
     */
    public z9.BitmapCache bitmapCache;

    /**
     * UI线程 回调
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a delayed delivery is posted; dispatch reposts itself to the main thread
     * before touching it, so results arriving within batchDelayMillis join the one pending pass.
     */
    public Runnable pendingDispatch;

    public ImageLoader(ImageDataCache imageCache, z9.BitmapCache bitmapCache, long batchDelayMillis) {
        this.imageCache = imageCache;
        this.bitmapCache = bitmapCache;
        this.batchDelayMillis = batchDelayMillis;
    }

    /**
     * ImageLoader must be invoked from the main thread.
     */
    private void checkMainThread() {
        // Looper.myLooper returns null on a thread without a looper, so such background threads
        // fail this check as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    public void reset() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // do nothing
    }

    @Override
    public void onLowMemory() {
        // Dropping the whole bitmap cache is the only reaction to low memory; configuration
        // changes are ignored.
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
    }

    public void release() {

    }

    /**
     * 删除指定图片 缓存
     */
    public void evict(String key) {
        // The key must be the exact string used when storing, such as the getMemCachKey form for
        // sized loads; the removed bitmap is handed to VUtil.recycle.
        VUtil.recycle(bitmapCache.remove(key));
    }

    public z9.BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    private ImageListener createEmptyListener() {
        return new ImageListener() {

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {

            }

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }
        };
    }

    /**
     * 检查是否存在缓存
     */
    public boolean isCached(String url) {
        checkMainThread();

        if (VUtil.isEmpty(url)) {
            return false;
        }

        // The url itself is the key here, not getMemCachKey, so it only matches entries stored
        // under that exact string, such as those from loadBitmap(Context, String).
        return !VUtil.isRecycled(bitmapCache.getBitmap(url));
    }

    public Bitmap getCachedBitmap(String url) {
        String memCachKey = VUtil.getMemCachKey(url, 0, 0);

        // An empty derived key is treated as a miss without touching the cache.
        if (VUtil.isEmpty(memCachKey)) {
            return null;
        }

        return bitmapCache.getBitmap(memCachKey);
    }

    public Bitmap getCachedBitmap(String url, int maxWidth, int maxHeight) {
        String memCachKey = VUtil.getMemCachKey(url, maxWidth, maxHeight);

        if (VUtil.isEmpty(memCachKey)) {
            return null;
        }

        return bitmapCache.getBitmap(memCachKey);
    }

    /**
     * 图片加载器 回调监听器
     *
     * @param defaultImageResId 默认位图资源 加载完成前
     * @param errorImageResId 错误提示位图资源 加载失败后
     */
    public static ImageListener createImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId) {
        return new ImageListener() {

            @Override
            public void onResponse(ImageContainer respons, boolean isImmediate) {

                // The immediate call that get makes before loading carries a null bitmap, which
                // shows the placeholder; a resource id of 0 leaves the view unchanged.
                if (respons.getBitmap() != null) {
                    view.setImageBitmap(respons.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    // -- Backed by file cache --

    /**
     * load bitmap
     */
    public Bitmap loadBitmap(Context manager, String file) {

        Bitmap bitmap = null; // 先从缓存读

        bitmap = bitmapCache.getBitmap(file);

        if (VUtil.isRecycled(bitmap)) {

            try {
                BitmapDecoder decoder = new BitmapDecoder();

                // The substring length matches the prefix: "/assets/" is 8 characters, so
                // "/assets/a.png" opens asset "a.png".
                if (file.startsWith("/assets/")) {

                    InputStream inputStream = manager.getResources().getAssets().open(file.substring(8));
                    bitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565, 0, 0);

                } else if (file.startsWith("/res/raw/")) {
                    // Raw paths are tried first as a classpath resource with the full path, then
                    // as an asset with the 9-character "/res/raw/" removed, so "/res/raw/b.png"
                    // becomes asset "b.png".
                    InputStream inputStream = getClass().getResourceAsStream(file);
                    if (inputStream == null) {

                        inputStream = manager.getResources().getAssets().open(file.substring(9));
                    }
                    bitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565, 0, 0);

                } else {
                    // loadFile also stores its result under getMemCachKey(file, 0, 0), so this
                    // bitmap can end up cached under two keys.
                    bitmap = loadFile(file, 0, 0);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }

            // Decoding exceptions and OutOfMemoryError are swallowed above, so bitmap may be null
            // here; putBitmap stores it only when VUtil.isRecycled returns false for it.
            putBitmap(file, bitmap);
        }
        return bitmap;
    }

    /**
     * load bitmap
     *
     * @param file 文件或资源 路径
     */
    public Bitmap loadBitmap(Context manager, String file, int maxWidth, int maxHeight) {
        // Unlike the two-argument overload, the cache key is derived from the path and both size
        // limits rather than being the raw path.
        String memCachKey = VUtil.getMemCachKey(file, maxWidth, maxHeight);
        // 先从缓存读
        Bitmap bitmap = bitmapCache.getBitmap(memCachKey);

        if (VUtil.isRecycled(bitmap)) {

            try {
                BitmapDecoder decoder = new BitmapDecoder();

                if (file.startsWith("/assets/")) {
                    InputStream inputStream = manager.getResources().getAssets().open(file.substring(8));
                    bitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565, maxWidth, maxHeight);

                } else if (file.startsWith("/res/raw/")) {

                    InputStream inputStream = getClass().getResourceAsStream(file);
                    if (inputStream == null) {

                        inputStream = manager.getResources().getAssets().open(file.substring(9));
                    }
                    bitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565, maxWidth, maxHeight);

                } else {
                    bitmap = loadFile(file, maxWidth, maxHeight);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }

            putBitmap(memCachKey, bitmap);
        }
        return bitmap;

    }

    /**
     * 从资源加载位图，以 bitmapFileName 为缓存 key
     *
     * @param bitmapFileName 缓存 key
     * @param imageViewId 资源id
     */
    public Bitmap loadBitmapFromResource(Context context, String bitmapFileName, int imageViewId) {
        Bitmap bitmap = null;

        try {
            // 先从缓存读
            bitmap = bitmapCache.getBitmap(bitmapFileName);

            if (VUtil.isRecycled(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), imageViewId, null);
                putBitmap(bitmapFileName, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError a GC is requested, and bitmap still holds the cache lookup
            // result because the decode assignment never completed.
            System.gc();
        }
        return bitmap;
    }

    /**
     * 从资源加载位图，以资源id 为缓存 key
     *
     * @param bitmapId 资源id
     */
    public Bitmap loadResourceBitmap(Context context, int bitmapId) {
        Bitmap bitmap = null;

        try {
            // The decimal id is the cache key, so id 42 uses key "42" and shares it with any other
            // entry stored under that string.
            String key = String.valueOf(bitmapId);

            // 先从缓存读
            bitmap = bitmapCache.getBitmap(key);

            if (VUtil.isRecycled(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapId, null);
                putBitmap(key, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /**
     * 从资源加载位图
     *
     * @param resId 资源id
     * @param key 缓存 key
     */
    public Bitmap loadResourceBitmap(Context context, int resId, String key) {
        Bitmap bitmap = null;

        try {
            // 先从缓存读
            bitmap = bitmapCache.getBitmap(key);

            if (VUtil.isRecycled(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                putBitmap(key, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /**
     * load bitmap
     */
    public Bitmap loadFile(String file, int maxWidth, int maxHeight) {
        String memCachKey = VUtil.getMemCachKey(file, maxWidth, maxHeight);

        Bitmap bitmap = null; // 先从缓存读

        bitmap = bitmapCache.getBitmap(memCachKey);

        if (VUtil.isRecycled(bitmap)) {

            File fis = new File(file);
            // A missing file skips decoding; bitmap keeps the cache lookup result and putBitmap
            // decides whether to store it.
            if (fis.exists()) {
                bitmap = new BitmapDecoder().decodeFile(file, Bitmap.Config.RGB_565, maxWidth, maxHeight);
            }
            putBitmap(memCachKey, bitmap);
        }
        return bitmap;
    }

    /**
     * get default decode config: RGB_565
     */
    public ImageContainer get(String requestUrl, String imageUrl, ImageListener listener) {
        // Delegates with limits 0 x 0, which the five-argument overload passes on with RGB_565.
        return get(requestUrl, imageUrl, listener, 0, 0);
    }

    /**
     * 加载图片；请求地址为空时从本地文件 shortUrl 加载
     *
     * @param key 请求地址
     * @param shortUrl 缓存地址 / 本地文件路径
     */
    public ImageContainer get(String key, String shortUrl, ImageListener listener, final int maxWidth,
            final int maxHeight, final Bitmap.Config decodeConfig) {
        checkMainThread();

        final String memCachKey = VUtil.getMemCachKey(shortUrl, maxWidth, maxHeight);

        // Read before the empty-key branch, so that branch can still return this earlier cached
        // value when the file load fails.
        Bitmap bitmap = bitmapCache.getBitmap(memCachKey);

        // 自定义 文件 path
        if (ye.StringUtil.isNullString(key)) {

            // With no request address, shortUrl is treated as a local path and decoded right here
            // on the main thread.
            Bitmap bmp = loadFile(shortUrl, maxWidth, maxHeight);
            if (bmp == null) {
                // This container gets no listener, so it never joins a batch and the error is
                // reported only through the direct call below.
                ImageContainer container = new ImageContainer(bitmap, key, shortUrl, memCachKey, null);

                // callback error
                if (listener != null) {
                    listener.onErrorResponse(new ErrorVolley("image url is null"));
                }
                return container;
            } else {
                // complete caches bmp under memCachKey and resolves any in-flight batch for that
                // key; execution then falls through to the cached-bitmap return.
                complete(memCachKey, bmp);
                bitmap = bmp;
            }
        }

        if (listener == null) {
            // A no-op listener lets the rest of the method call it without null checks.
            listener = createEmptyListener();
        }

        // Return the cached bitmap.
        if (!VUtil.isRecycled(bitmap)) {
            ImageContainer container = new ImageContainer(bitmap, key, shortUrl, memCachKey, null);
            // isImmediate false marks a finished result; no batch or request is created.
            listener.onResponse(container, false);
            return container;
        }

        // Set up the container that receives the result once the request completes.
        ImageContainer container = new ImageContainer(null, key, shortUrl, memCachKey, listener);

        // This immediate callback carries a null bitmap so the caller can show a placeholder
        // before loading finishes.
        listener.onResponse(container, true); // true 同步加载中...

        // 检测 是否已经请求者图片
        Batch batch = inFlight.get(memCachKey);

        // The same key is already loading, so the container joins that batch and is notified when
        // the shared request ends; no second request is made.
        if (batch != null) {
            batch.addContainer(container); // 增加 listener 到 现有请求中
            return container;
        }

        // 通知 UI thread
        Response.Listener<Bitmap> callback = new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap result) {
                // 执行成功 add cache
                complete(memCachKey, result);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(ErrorVolley err) {
                LOG.d("imageload onErrorResponse error: " + err.getMessage() + " url: " + key);
                // fail removes the batch from inFlight and hands it to dispatch with the error
                // attached.
                fail(memCachKey, err);
            }
        };

        // 创建 图片请求
        final BitmapRequest newRequest = new BitmapRequest(key, shortUrl, callback, maxWidth, maxHeight,
                decodeConfig, errorListener);

        // Registered before the task starts, so any get for this key until complete or fail runs
        // joins this batch.
        inFlight.put(memCachKey, new Batch(newRequest, container));
        // 后台线程 执行 图片请求
        le.TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // 检查缓存中是否存在
                Cache.Entry entry = imageCache.get(shortUrl);
                Bitmap bitmap = null;
                // The disk cache is keyed by shortUrl, not by the request address or the memory
                // key.
                if (entry != null) {
                    try {
                        // A full-size default decode is tried first; only on OutOfMemoryError is a
                        // bounded RGB_565 decode attempted.
                        bitmap =
                                BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length);
                    } catch (OutOfMemoryError e) {
                        try {
                            bitmap =
                                    new BitmapDecoder().decodeByteArray(entry.data, Bitmap.Config.RGB_565, maxWidth,
                                            maxHeight);
                        } catch (OutOfMemoryError e1) {
                            e1.printStackTrace();
                            newRequest.deliverError(new ErrorVolley("memory is not enough!!!"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A decoded disk entry ends the task; otherwise the image is fetched over the
                    // network.
                    if (bitmap != null) {
                        newRequest.deliverResponse(bitmap);
                        return;
                    }
                }
                // The client is created on the first network fetch and reused for later ones.
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
                Request request = null;
                try {
                    // Request.Builder throws on a malformed URL, leaving request null so the
                    // branch below delivers an error.
                    request = new Request.Builder().url(key).build();
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.e(key + "is not a valid url!");
                }

                if (request != null) {
                    // The asynchronous result goes to BitmapResponseCallback with the size limits
                    // and shortUrl; this task returns before it arrives.
                    okHttpClient.newCall(request).enqueue(new BitmapResponseCallback(ImageLoader.this, newRequest,
                            maxWidth, maxHeight, shortUrl));
                } else {
                    newRequest.deliverError(new ErrorVolley("request url is not valid!"));
                }
            }
        });
        // The caller keeps this container to pass to cancel(ImageContainer) later.
        return container;
    }

    /**
     * 默认解码器 RGB_565
     */
    public ImageContainer get(String key, String shortUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(key, shortUrl, listener, maxWidth, maxHeight, Bitmap.Config.RGB_565);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        // VUtil.isRecycled is the same test the loaders use to decide a cache miss.
        if (VUtil.isRecycled(bitmap)) {
            return;
        }
        bitmapCache.putBitmap(url, bitmap);
    }

    /**
     * Called when the target request has failed.
     *
     * @param memCachKey bitmap cache key
     * @param error The volley error.
     */
    private void fail(String memCachKey, ErrorVolley error) {
        // Notify the batch.
        Batch batch = inFlight.remove(memCachKey);

        // Removing first means a later get for this key starts a new request rather than joining a
        // finished batch; null means the batch was already removed.
        if (batch != null) {
            batch.setError(error);
            dispatch(memCachKey, batch);
        }
    }

    /**
     * Called when the target request has completed.
     *
     * @param key bitmap cache key
     * @param bitmap The bitmap for the request.
     */
    private void complete(String key, Bitmap bitmap) {

        // Stored directly, without putBitmap's isRecycled check, and even when no batch exists, as
        // in the local-file path of get.
        bitmapCache.putBitmap(key, bitmap);

        Batch batch = inFlight.remove(key);
        if (batch != null) {
            // The bitmap rides on the batch so the dispatch pass can copy it into each container.
            batch.bitmap = bitmap;
            // Send the batch of responses back to the main thread.
            dispatch(key, batch);
        }
    }

    public void cancel(ImageContainer container) {

        // 在执行 http
        Batch batch = inFlight.get(container.cacheKey);

        if (batch != null) {
            // removeContainer cancels the request itself when the last container leaves; the key
            // is then dropped so a later get starts over.
            boolean shouldCancel = batch.removeContainer(container);

            // 取消请求
            if (shouldCancel) {
                inFlight.remove(container.cacheKey);
            }

        } else { // 等待完成 返回的调度

            // The batch has already resolved and is waiting for the delayed pass; removing the
            // container keeps its listener from being called.
            batch = waiting.get(container.cacheKey);

            if (batch != null) {
                batch.removeContainer(container);

                if (batch.containers.size() == 0) {
                    waiting.remove(container.cacheKey);
                }
            }
        }
    }

    /**
     * Starts the dispatch process and sets up a post that will wait for a bunch of milliseconds before
     * dispatching the response on the main thread.
     */
    private void dispatch(final String key, final Batch batch) {
        // Callbacks from loading threads are reposted to the main handler, so pendingDispatch is
        // only read and written on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    dispatch(key, batch);
                }
            });
            return;
        }
        // A later batch with the same key replaces the earlier one in waiting before delivery.
        waiting.put(key, batch);
        // Only the first result in a window posts a runnable: with batchDelayMillis 100, results
        // for key A at 0 ms and key B at 40 ms are both delivered in the pass at 100 ms.
        if (pendingDispatch == null) {
            pendingDispatch = new Runnable() {

                @Override
                public void run() {
                    for (Batch batch : waiting.values()) {
                        for (ImageContainer container : batch.containers) {
                            if (container.listener == null) {
                                continue;
                            }

                            // When an error is set it wins: containers receive onErrorResponse and
                            // the batch bitmap is ignored.
                            if (batch.getError() == null) {
                                // The bitmap is copied into the container before the callback so
                                // the listener can read it from there.
                                container.bitmap = batch.bitmap;
                                container.listener.onResponse(container, false);
                            } else {
                                container.listener.onErrorResponse(batch.getError());
                            }
                        }
                    }
                    // Clearing waiting and pendingDispatch together lets the next dispatch post a
                    // fresh runnable.
                    waiting.clear();
                    pendingDispatch = null;
                }
            };
            handler.postDelayed(pendingDispatch, batchDelayMillis);
        }
    }

    /**
     * 取消进行中的请求
     */
    public void flush() {

        // Cancels each container of each in-flight batch through cancelRequest; the loop ends at
        // the first batch whose list is null or empty, and later batches are not visited.
        Collection<Batch> batchs = inFlight.values();

        for (Batch batch : batchs) {
            LinkedList<ImageContainer> ImageContainers = batch.containers;

            if (ImageContainers == null || ImageContainers.isEmpty()) {
                break;
            }

            for (ImageContainer imageContainer : ImageContainers) {

                imageContainer.cancelRequest();
            }
        }
    }

    /**
     * Queues up image request and responses for a given cache key.
     */
    public class Batch {

        /**
         * One request shared by every container in the batch; removeContainer cancels it when the
         * list empties.
         */
        public final y9.BaseRequest<?> request; // work 待执行状态
        public Bitmap bitmap; // 执行结果
        /**
         * Set by fail; when non-null, the dispatch pass delivers it instead of the bitmap.
         */
        public ErrorVolley error;

        /**
         * Every container still listed when the batch is dispatched gets a callback; cancel
         * removes containers before that.
         */
        public final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

        /**
         * Constructs a new Batch.
         *
         * @param request The BitmapRequest which in flight for this batch.
         * @param container Initial listener.
         */
        public Batch(y9.BaseRequest<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        /**
         * Remove a listener for this batch.<br>
         * If there are no more listeners in this batch, the request is cancelled.
         *
         * @return True if this batch no longer needs to be in flight.<br>
         * False indicates there are more callers holding the bitmap.
         */
        public boolean removeContainer(ImageContainer container) {
            containers.remove(container);
            if (containers.size() == 0) {
                request.cancel();
                return true;
            }
            return false;
        }

        public void setError(ErrorVolley error) {
            this.error = error;
        }

        public ErrorVolley getError() {
            return error;
        }

        public void addContainer(ImageContainer container) {
            containers.add(container);
        }
    }
}
