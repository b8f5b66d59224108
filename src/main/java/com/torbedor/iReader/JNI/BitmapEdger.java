/*
 * Finds a cut-edge rectangle for an Android bitmap by handing the bitmap to native code through a
 * long handle. The static entry point maps the bitmap's config to a type code and creates a handle
 * for that type. It then feeds all edges of the bitmap in and reads the region back, passing the
 * bitmap's width and height. The handle is released only when the object is finalized.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class BitmapEdger {
    
    public static RectF getBitmapCutEdgeRegion(Bitmap bitmap) {
        int type = getBitmapType(bitmap);
        BitmapEdger edg = new BitmapEdger(type);
        edg.addAllEdge(edg.mHandle,bitmap);
        return edg.getCutEdgeRegion(edg.mHandle, bitmap.getWidth(), bitmap.getHeight());
    }
    
    /**
     * Only ARGB_8888, which maps to BITMAP_TYPE_RGBA8888, and RGB_565 are accepted; any other
     * config throws IllegalArgumentException.
     */
    public static int getBitmapType(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        
        if (config == Bitmap.Config.ARGB_8888) {
            return BITMAP_TYPE_RGBA8888;
        }
        else if (config == Bitmap.Config.RGB_565) {
            return BITMAP_TYPE_RGB565;
        }
        else {
            throw new IllegalArgumentException("BitmapEdger not support bitmap with config:" + config.toString());
        }
    }

    public BitmapEdger(int Type) {
        mHandle = createHandle(Type);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        releaseHandle(mHandle);
    }
    public long mHandle;

    private native void addEdge(long handle, int edge, Bitmap bitmap);
    private native void addAllEdge(long handle,Bitmap bitmap);
    private native RectF getCutEdgeRegion(long handle, int width, int height);
    private native boolean isEdgeFinish(long handle, int edge);
    public static native long createHandle(int type);
    public static native void releaseHandle(long handle);
    
    public static final int BITMAP_TYPE_RGBA8888 = 0;
    public static final int BITMAP_TYPE_ARGB8888 = 1;
    public static final int BITMAP_TYPE_RGB565 = 2;
}
