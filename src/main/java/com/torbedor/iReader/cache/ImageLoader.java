package com.torbedor.iReader.cache;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Request;
import com.torbedor.iReader.cache.base.RequestQueue;

import imagecache.ImageCache;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 图片加载缓存. Also supports basic throttling and batching.
 *
 * Note: All requests will be satisfied using a single cache type for a
 * particular ImageLoader instance. Therefore, to use both a small and large
 * cache, two loaders and request queues are needed.
 */
public class ImageLoader implements ComponentCallbacks{

    /** RequestQueue for dispatching ImageRequests onto. */
    private RequestQueue requestQueue;

    /** Amount of time to wait after first response arrives before delivering all responses. */
    private long batchDelayMs;

    /** The cache implementation to be used as an L1 cache before calling into volley. */
    protected ImageCache imageCache;

    /**
     * HashMap of Cache keys -> BatchedImageRequest used to track in-flight requests so
     * that we can coalesce multiple requests to the same URL into a single network request.
     */
    private final HashMap<String, BatchedImageRequest> inFlight =
            new HashMap<String, BatchedImageRequest>();

    /** HashMap of the currently pending responses (waiting to be delivered). */
    final HashMap<String, BatchedImageRequest> pendingResponses =
            new HashMap<String, BatchedImageRequest>();

    /** Handler to the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runnable for in-flight response delivery. */
    Runnable batchRunnable;

    /**
     *constructor
     * @param requestQueue 请求队列 The RequestQueue to use for making image requests.
     * @param imageCache 缓存. The cache to use as an L1 cache.
     * @param batchDelayMs 合并请求间隔时间. The batch window delay for how
     * long to wait for responses to come in
     */
    protected ImageLoader(RequestQueue requestQueue, ImageCache imageCache, long batchDelayMs) {
        this.requestQueue = requestQueue;
        this.imageCache = imageCache;
        this.batchDelayMs = batchDelayMs;
    }

    /**
     * The default implementation of ImageListener which handles basic functionality
     * of showing a default image until the network response is received, at which point
     * it will switch to either the actual image or the error image.
     *
     * @param imageView 图片容器. The imageView that the listener is associated with.
     * @param defaultImageResId 默认图片Id. Default image resources ID to use, or 0 if it doesn't exist.
     * @param errorImageResId 错误图片Id. Error image resource ID to use, or 0 if it doesn't exist.
     */
    public static ImageListener getImageListener(final ImageView imageView,
            final int defaultImageResId, final int errorImageResId) {
        return new ImageViewListener(errorImageResId, imageView, defaultImageResId);
    }

    /**
     * Checks if the item is available in the cache.
     *
     * @param requestUrl The url of the remote image
     * @return True if the item exists in cache, false otherwise.
     */
    protected boolean isCached(String requestUrl) {
        // Throws when called off the main thread. The url is used as the key without
        // getMemCachKey. A bitmap that VUtil.isRecycled rejects counts as not cached.
        checkMainThread();

        if ( VUtil.isEmpty(requestUrl)) {
            return false;
        }

        Bitmap cachedBitmap = imageCache.get(requestUrl);
        if (!VUtil.isRecycled(cachedBitmap)) {
            return true;
        }
        return false;
    }

    protected Bitmap getCachedBitmap(String requestUrl) {

        // A size of 0,0 gives the same key that requestImage and the 0,0 loads use, so their
        // results are found here.
        requestUrl = VUtil.getMemCachKey(requestUrl, 0, 0);

        if ( VUtil.isEmpty(requestUrl)) {
            return null;
        }

        return imageCache.get(requestUrl);
    }
    
    protected Bitmap getCachedBitmapSized(String requestUrl, int maxWidth,
            int maxHeight) {
        requestUrl = VUtil.getMemCachKey(requestUrl, maxWidth, maxHeight);

        if (VUtil.isEmpty(requestUrl)) {
            return null;
        }

        return imageCache.get(requestUrl);
    }

    /**
     * Keyed by the resource id as a string. When the cached entry is rejected by VUtil.isRecycled,
     * the resource is decoded again and cached. Other failures are swallowed, and an
     * OutOfMemoryError also requests a GC.
     */
    protected Bitmap loadResourceBitmap(Context context, int resourceId) {
        Bitmap cachedBitmap = null;
        try {
        	String key=String.valueOf(resourceId);
            cachedBitmap = imageCache.get(key);
            if (VUtil.isRecycled(cachedBitmap)) {

                cachedBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, null);
                putBitmap(key, cachedBitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return cachedBitmap;
    }
    
    /**
     * Same as loadResourceBitmap but under the caller's key.
     */
    protected Bitmap loadResourceBitmapWithKey(Context context, int resourceId, String key) {
        Bitmap cachedBitmap = null;
        try {
            cachedBitmap = imageCache.get(key);
            if (VUtil.isRecycled(cachedBitmap)) {

                cachedBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, null);
                putBitmap(key, cachedBitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return cachedBitmap;
    }

	/**
	 * Same as loadResourceBitmapWithKey, with key and resourceId in the opposite order.
	 */
	protected Bitmap loadResourceBitmapForKey(Context context, String key, int resourceId) {
        Bitmap cachedBitmap = null;
        try {
            cachedBitmap = imageCache.get(key);
            if (VUtil.isRecycled(cachedBitmap)) {

                cachedBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, null);
                putBitmap(key, cachedBitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return cachedBitmap;
    }
	/**
	 * "/assets/" loads from assets with the prefix stripped. "/res/raw/" tries the classpath
	 * first, then assets without that prefix. Anything else is a file path. Failures are
	 * swallowed.
	 */
	protected Bitmap loadBitmap(Context context, String uri) {
        Bitmap cachedBitmap;
        cachedBitmap = imageCache.get(uri);
        if (!VUtil.isRecycled(cachedBitmap)) {
            return cachedBitmap;
        }

        try {
            BitmapDecoder decoder = new BitmapDecoder();

            if (uri.startsWith("/assets/")) {
                cachedBitmap = decoder.decodeStream(context.getResources().getAssets()
                        .open(uri.substring("/assets/".length())), Bitmap.Config.RGB_565, 0, 0);
            } else if (uri.startsWith("/res/raw/")) {
                InputStream inputStream = getClass().getResourceAsStream(uri);

                if (inputStream == null)
                    inputStream = context.getResources().getAssets()
                            .open(uri.substring("/res/raw/".length()));

                cachedBitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565, 0, 0);

            } else {

                // Also caches under the 0,0 sized key. The result is then stored again under the
                // bare uri below.
                cachedBitmap = decodeFileBitmap(uri, 0, 0);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        } 

        putBitmap(uri, cachedBitmap);
        return cachedBitmap;
    }
	
	/**
	 * Same lookup order as loadBitmap, but the cache key includes the size, so each size is cached
	 * separately.
	 */
	public Bitmap loadBitmapSized(Context context, String uri,
			int maxWidth, int maxHeight) {
		Bitmap cachedBitmap;

		String key = VUtil.getMemCachKey(uri, maxWidth, maxHeight);
		cachedBitmap = imageCache.get(key);
		if (!VUtil.isRecycled(cachedBitmap)) {
			return cachedBitmap;
		}

		try {
			BitmapDecoder decoder = new BitmapDecoder();

			if (uri.startsWith("/assets/")) {
				cachedBitmap = decoder.decodeStream(context.getResources().getAssets()
						.open(uri.substring("/assets/".length())),
						Bitmap.Config.RGB_565, maxWidth, maxHeight);
			} else if (uri.startsWith("/res/raw/")) {
				InputStream inputStream = getClass()
						.getResourceAsStream(uri);

				if (inputStream == null)
					inputStream = context.getResources().getAssets()
							.open(uri.substring("/res/raw/".length()));

				cachedBitmap = decoder.decodeStream(inputStream, Bitmap.Config.RGB_565,
						maxWidth, maxHeight);
				
			} else {

				cachedBitmap = decodeFileBitmap(uri, maxWidth, maxHeight);
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		putBitmap(key, cachedBitmap);
		return cachedBitmap;
	}
	
    /**
     * Looks up the sized key first. The file is decoded only if it exists.
     */
    protected Bitmap decodeFileBitmap(String uri, int maxWidth, int maxHeight) {
    	String key = VUtil.getMemCachKey(uri, maxWidth, maxHeight);
		Bitmap cachedBitmap= imageCache.get(key);
		if (!VUtil.isRecycled(cachedBitmap)) {
			return cachedBitmap;
		}

		File file = new File(uri);
		if (file.exists())
			cachedBitmap = new BitmapDecoder().decodeFile(uri,
					Bitmap.Config.RGB_565, maxWidth, maxHeight);

		putBitmap(key, cachedBitmap);
		return cachedBitmap;
	}

    /**
     * Natural size with RGB_565.
     */
    protected ImageContainer requestImage(String requestType, String requestUrl,
            ImageListener imageListener) {
        return requestImageSized(requestType, requestUrl, imageListener, 0, 0);
    }

    /**
     * 发送请求客户端并添加到image的回调，如果没有返回回调，创建一个回调。
     *
     * @param requestUrl The URL of the remote image.
     * @param imageListener The listener to call when the remote image is loaded.
     * @param maxWidth The maximum width to return. If both width and height are
     *                 zero, the image will be loaded
     *                 at its natural width.
     * @param maxHeight The maximum height to return. If both width and height are
     *                  zero, the image will be loaded at its natural height.
     * @param Config The bitmap config the image request decodes with.
     * @return A container object that contains all of the properties of the request, as well as
     *     the currently available image
     */
    protected ImageContainer requestImageWithConfig(String tag, String requestUrl,
            ImageListener imageListener, int maxWidth, int maxHeight, Bitmap.Config Config) {
        // Must run on the main thread, because inFlight and pendingResponses are plain HashMaps. A
        // null listener is replaced with a no-op one so it can be called unconditionally.
        checkMainThread();

        String cacheKey = VUtil.getMemCachKey(requestUrl, maxWidth, maxHeight);

        Bitmap cachedBitmap = imageCache.get(cacheKey);
        if (imageListener == null) {
            imageListener = createEmptyListener();
        }

        // A cache hit is answered synchronously with false and never touches inFlight.
        if (!VUtil.isRecycled(cachedBitmap)) {

            ImageContainer container = new ImageContainer(cachedBitmap, tag, requestUrl, cacheKey, null);
            imageListener.onResponse(container, false);
            return container;
        }

        ImageContainer imageContainer =
                new ImageContainer(null, tag, requestUrl, cacheKey, imageListener);

        // Immediate callback with a null bitmap, so the listener can show a placeholder before the
        // network result.
        imageListener.onResponse(imageContainer, true);

        // Coalescing is by cache key, which includes the size. The same URL at two sizes makes two
        // network requests.
        BatchedImageRequest request = inFlight.get(cacheKey);
        if (request != null) {

            request.addContainer(imageContainer);
            return imageContainer;
        }

        AuthSigner newRequest =
                new AuthSigner(tag, requestUrl,
                        new BitmapResponseListener(ImageLoader.this,cacheKey), maxWidth, maxHeight,
                        Config, new ImageErrorListener(ImageLoader.this,cacheKey));

        // The inFlight entry is what later requests join and what the response and error callbacks
        // look up.
        requestQueue.add(newRequest);
        inFlight.put(cacheKey,
                new BatchedImageRequest(newRequest, imageContainer));
        return imageContainer;
    }

    protected ImageContainer requestImageSized(String type, String requestUrl,
            ImageListener imageListener, int maxWidth, int maxHeight) {
        return requestImageWithConfig(type, requestUrl, imageListener, maxWidth, maxHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Bitmaps rejected by VUtil.isRecycled are not stored.
     */
    protected void putBitmap(String url, Bitmap bitmap){

        if (VUtil.isRecycled(bitmap)) {
            return;
        }
        imageCache.put(url, bitmap);
    }

    /**
     * 清除缓存中存放的图片
     */
    public void evict(String url) {

        // Removes and recycles the bitmap. Anyone still holding it must not draw it afterwards.
        Bitmap cache = imageCache.remove(url);
        VUtil.recycle(cache);
    }

    /**
     * 取消正在执行的请求
     * @param requestContainer
     */
    protected void cancelRequest(ImageContainer requestContainer) {
        // While in flight, removing the last container cancels the network request and drops the
        // entry. Once the request is batched, the container is just removed so the dispatcher
        // skips it, and an empty batch entry is dropped.
        BatchedImageRequest request = inFlight.get(requestContainer.cacheKey);
        if (request != null) {
            boolean canceled = request.removeContainer(requestContainer);
            if (canceled) {
                inFlight.remove(requestContainer.cacheKey);
            }
        } else {

            request = pendingResponses.get(requestContainer.cacheKey);
            if (request != null) {
                request.removeContainer(requestContainer);
                if (request.containers.size() == 0) {
                    pendingResponses.remove(requestContainer.cacheKey);
                }
            }
        }
    }

    /**
     * 递送waiting的response
     */
    protected void deliverPending(){
        // Touches only requests still in flight. Results already moved to pendingResponses are not
        // notified here.
        Set<Map.Entry<String, BatchedImageRequest>> entrySet = inFlight.entrySet();
        Iterator<Map.Entry<String, BatchedImageRequest>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            LinkedList<ImageContainer> containers = null;
            Map.Entry<String, BatchedImageRequest> entry = iterator.next();
            BatchedImageRequest batchedImageRequest = entry.getValue();
            containers = batchedImageRequest == null ? null : batchedImageRequest.containers;

            if (containers == null || containers.isEmpty()) {
                break;
            }

            for (ImageContainer imageContainer : containers) {
                imageContainer.notifyPending();
            }

        }
    }

    /**
     * Sets the bitmap returned from the cache or network request and stores it in the cache.
     * @param cacheKey The key used for the cache (URL plus size -> CacheKey)
     * @param response The bitmap that was returned and should be cached.
     */
    final void onBitmapResponse(String cacheKey, Bitmap response) {

        // The cache is filled before leaving inFlight. A request for this key during the batch
        // delay then hits the cache instead of starting a new download.
        imageCache.put(cacheKey, response);

        // From here the request lives in pendingResponses until the dispatcher runs.
        BatchedImageRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.bitmap = response;
            addToBatch(cacheKey, request);
        }
    }

    /**
     * Errors are not cached, so the next request for the key goes to the network again.
     */
    void onRequestError(String cacheKey, ErrorVolley error) {

        BatchedImageRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            addToBatch(cacheKey, request);
        }
    }

    /**
     * Only the first result in a window posts the dispatcher. With a 100 ms delay, results at 0,
     * 40 and 90 ms are all delivered together at 100 ms.
     */
    private void addToBatch(String cacheKey, BatchedImageRequest request) {
        pendingResponses.put(cacheKey, request);

        if (batchRunnable == null) {
            batchRunnable = new BatchResponseDispatcher(ImageLoader.this);
            mainHandler.postDelayed(batchRunnable, batchDelayMs);
        }
    }

    /**
     * Checks if the main thread owns this ImageLoader. Most methods here must be called on the
     * main thread in order to properly synchronize management of in-flight requests.
     */
    private void checkMainThread() {
        // Only isCached and requestImageWithConfig call this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Creates an ImageListener which does nothing. Used for get().
     */
    private ImageListener createEmptyListener() {

        return new NoOpImageListener(ImageLoader.this);
    }

    /**
     * One network request shared by every container asking for the same cache key.
     */
    class BatchedImageRequest {
        /** The containers waiting for the result of the tracked request */

        final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();
        /** The result of the request being tracked by this item*/
        Bitmap bitmap;
        /** The request being tracked */
        private final Request<?> request;

        public BatchedImageRequest(Request<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        /** The error if one occurred for this response */
        private ErrorVolley error;
        /**
         * Sets the error of this batch response. This will be delivered to the listeners.
         */
        public void setError(ErrorVolley error) {
            this.error = error;
        }

        public ErrorVolley getError() {
            return error;
        }

        public void addContainer(ImageContainer container) {
            containers.add(container);
        }

        /**
         *container中取消正在执行的请求。
         * Detatches imageContainer from this, canceling the request if there are
         * no more listeners.
         * @param imageContainer the ImageContainer which is detaching
         * @return true if the request was canceled
         */
        public boolean removeContainer(ImageContainer imageContainer) {
            // The request is cancelled only when the last container leaves.
            containers.remove(imageContainer);
            if (containers.size() == 0) {
                request.cancel();
                return true;
            }
            return false;
        }
    }

    @Override
    public void onLowMemory(){
        // Drops every cached bitmap when the system reports low memory.
        if (imageCache != null) {
            imageCache.clear();
        }
    }

    
    @Override
    public void onConfigurationChanged(Configuration arg0) {

    }

     
     /**
      * pause and resume only forward to the request queue. A null queue is ignored.
      */
     public void pause(){
     	if(requestQueue != null){
     		requestQueue.pause();
     	}
     }
     
     public void resume(){
     	if(requestQueue != null){
     		requestQueue.resume();
     	}
     }

	public ImageCache getImageCache() {
		return imageCache;
	}
    
}
