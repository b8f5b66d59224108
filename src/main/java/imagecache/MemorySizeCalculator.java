/*
 * Works out a memory cache size in bytes from the screen size and the app's memory class. The
 * Builder gathers the Context, its ActivityManager and the tuning values, then calls the
 * constructor. The constructor takes the smaller of a screen-based target and a cap from
 * calculateMaxSize, and the result is read through getMaxSize.
 */
package imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

public final class MemorySizeCalculator {
    public static final int BYTES_PER_MB = 1048576;
    public static final int BYTES_PER_PIXEL = 4;
    public static final float DEFAULT_POOL_MULTIPLIER = 0.4F;
    public static final float DEFAULT_MAX_SIZE_MULTIPLIER = 0.33F;
    public static final int DEFAULT_MEMORY_CACHE_SCREENS = 4;
    public static final int POOL_SCREENS = 2;
    public static final String CACHE_NAME = "novel";
    public final int maxSize;
    public Context context;

    public MemorySizeCalculator(Context context, ActivityManager activityManager, float memoryCacheScreens, float bitmapPoolScreens, float maxSizeMultiplier) {
        this.context = context;
        int maxSize = this.calculateMaxSize(activityManager);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Bytes for one full screen of 4-byte pixels: 1080 by 1920 gives 8,294,400, and four
        // screens give 33,177,600.
        int screenSize = metrics.widthPixels * metrics.heightPixels * 4;
        int targetMemCacheSize = Math.round((float) screenSize * memoryCacheScreens);
        // The target is used only when it fits under the cap; with a 256 MB memory class the cap
        // is 67,108,864, so the 33,177,600 above is kept.
        if (targetMemCacheSize <= maxSize) {
            this.maxSize = targetMemCacheSize;
        } else {
            this.maxSize = maxSize;
        }

    }

    public int getMaxSize() {
        return this.maxSize;
    }

    private int calculateMaxSize(ActivityManager activityManager) {
        // getMemoryClass() is in megabytes; converting it to bytes lets it be compared with the 32
        // MB and 64 MB thresholds below.
        int memoryClassBytes = Math.min(activityManager.getMemoryClass() * 1048576, 2147483647);

        // Under 32 MB the cap is 4 MB, under 64 MB it is 6 MB, and otherwise it is a quarter of
        // the memory class, so 256 MB gives 64 MB.
        if (memoryClassBytes < 33554432) {
            return 4194304;
        } else {
            return memoryClassBytes < 67108864 ? 6291456 : memoryClassBytes / 4;
        }
    }

    private String formatSize(int bytes) {
        return Formatter.formatFileSize(this.context, bytes);
    }

    public static final class Builder {
        public float maxSizeMultiplier;
        public float bitmapPoolScreens;
        public float memoryCacheScreens;
        public Context context;
        public ActivityManager activityManager;

        public Builder(Context context) {
            this.memoryCacheScreens = 4.0F;
            this.bitmapPoolScreens = 0.4F;
            this.maxSizeMultiplier = 0.33F;
            this.context = context;
            // Looked up by the Context.ACTIVITY_SERVICE name; build() passes it to the
            // constructor, which reads its memory class.
            this.activityManager = (ActivityManager) context.getSystemService("activity");
        }

        public Builder setMaxSizeMultiplier(float maxSizeMultiplier) {
            if (this.maxSizeMultiplier >= 0.0F && this.maxSizeMultiplier <= 1.0F) {
                this.maxSizeMultiplier = maxSizeMultiplier;
                return this;
            } else {
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
        }

        public Builder setMemoryCacheScreens(float memoryCacheScreens) {
            // Zero is accepted and gives a target of 0, so the cache size is 0.
            if (memoryCacheScreens < 0.0F) {
                throw new IllegalArgumentException("memoryCacheScreens 必须大于0");
            } else {
                this.memoryCacheScreens = memoryCacheScreens;
                return this;
            }
        }

        public Builder setBitmapPoolScreens(float bitmapPoolScreens) {
            // Accepted only in the range 0 to 1 inclusive.
            if (bitmapPoolScreens >= 0.0F && bitmapPoolScreens <= 1.0F) {
                this.bitmapPoolScreens = bitmapPoolScreens;
                return this;
            } else {
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
        }

        public MemorySizeCalculator build() {
            return new MemorySizeCalculator(this.context, this.activityManager, this.memoryCacheScreens, this.bitmapPoolScreens, this.maxSizeMultiplier);
        }
    }
}
