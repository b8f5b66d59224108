/*
 * Declares the string-keyed bitmap cache operations an image loader needs, plus trimming by memory
 * level.
 */
package imagecache;

import android.graphics.Bitmap;

public interface ImageCache {
    void clear();

    void trimMemory(int level);

    Bitmap get(String key);

    Bitmap put(String key, Bitmap bitmap);

    Bitmap remove(String key);
}
