/*
 * Keeps bitmaps in a byte-bounded LRU cache, plus weak references to evicted ones, so a bitmap
 * still held elsewhere can be found again and re-cached.
 */
package imagecache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BitmapCache extends BoundedCache<String, Bitmap> implements ImageCache {
    public HashMap<String, WeakReference<Bitmap>> weakReferences = new HashMap();

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public synchronized Bitmap get(String key) {
        Bitmap picture = super.get(key);
        // On a miss, the weak entry is consumed; a live, unrecycled bitmap is put back into the
        // bounded cache, which may evict others.
        if (picture == null) {
            WeakReference<Bitmap> referenceValue = this.weakReferences.get(key);
            if (referenceValue != null) {
                picture = referenceValue.get();
                this.weakReferences.remove(key);
                if (picture != null) {
                    if (picture.isRecycled()) {
                        picture = null;
                    } else {
                        this.put(key, picture);
                    }
                }
            }
        }
        return picture;
    }

    @Override
    public void entryRemoved(String key, Bitmap oldValue) {
        super.entryRemoved(key, oldValue);
        // Every eviction leaves a weak reference under its key, including a bitmap that put()
        // refuses for its size.
        this.weakReferences.put(key, new WeakReference(oldValue));
    }

    @Override
    public int sizeOf(Bitmap value) {
        int size = 0;
        if (value != null) {
            size = value.getByteCount();
        }

        return size;
    }

    @Override
    public void trimMemory(int level) {
        // At level 60 or above everything is evicted; from 40 to 59 the cache shrinks to half its
        // bytes, for example from 10 MB to 5 MB.
        if (level >= 60) {
            this.clear();
        } else if (level >= 40) {
            this.trimToSize(this.size() / 2);
        }

    }
}
