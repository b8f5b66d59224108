/*
 * Passes system memory callbacks on to the loader's memory cache. A trim request forwards its
 * level so the cache chooses how much to drop, and a low-memory signal empties the cache.
 * Configuration changes are ignored.
 */
package imagecache;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public class MemoryAwareImageLoader extends imageloader.ImageLoader implements ComponentCallbacks2 {
    public MemoryAwareImageLoader(imageloader.ImageLoaderConfig configuration, ImageCache cache, long caller) {
        super(configuration, cache, caller);
    }

    @Override
    public void onTrimMemory(int level) {
        if (this.memoryCache != null) {
            this.memoryCache.trimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        if (this.memoryCache != null) {
            this.memoryCache.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
