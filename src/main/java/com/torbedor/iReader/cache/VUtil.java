package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers of the image loader.
 */
public class VUtil {

    /**
     * The memory cache key of an image: the key itself at full size, and the key with the size
     * ("key#W100H80") for a scaled copy.
     */
    public static String getMemCachKey(String key, int maxWidth, int maxHeight) {
        if (isEmpty(key) || (maxWidth == 0 && maxHeight == 0)) {
            return key;
        }
        return key + "#W" + maxWidth + "H" + maxHeight;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static void recycle(Bitmap bitmap) {
        if (!isRecycled(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Reads the stream to its end; size is only the first guess of the length.
     */
    public static byte[] readBytes(InputStream in, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 1024));
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
