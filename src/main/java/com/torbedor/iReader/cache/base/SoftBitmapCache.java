/*
 * Keeps bitmaps in a Hashtable under string keys. Each bitmap is held through a soft reference, so
 * the garbage collector may reclaim it when memory runs low. Disk loading, clearing and memory
 * trimming do nothing here.
 */
package com.torbedor.iReader.cache.base;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * 使用SoftReference缓存，响应速度快，对系统内存使用较为激进
 */
public class SoftBitmapCache implements imagecache.AuthorCallback {
	private Hashtable<String, SoftBitmapRef> cacheMap = new Hashtable<String, SoftBitmapRef>();
	private ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<Bitmap>();
	
	public SoftBitmapCache(){
		
	}
	
	@Override
	public Bitmap put(String key, Bitmap bm) {
		// The reference is registered with refQueue. A later put with the same key replaces the
		// earlier entry.
		SoftBitmapRef ref = new SoftBitmapRef(bm, refQueue);
		cacheMap.put(key, ref);
		// Reads back through the new reference, so the result is null only if the bitmap was
		// already reclaimed.
		return ref.get();
	}

	
	@Override
	public Bitmap get(String key) {
	    Bitmap bm = null;
	    try {
            SoftBitmapRef ref = (SoftBitmapRef)cacheMap.get(key);
            // A missing key, a reclaimed reference or a recycled bitmap all yield null, and any
            // exception is swallowed and also gives null.
            bm = ref !=null? ref.get():null;
            if(bm!=null&&bm.isRecycled())
                bm = null;
        } catch (Exception e) {
        }
        return bm;
	}

	@Override
	public Bitmap loadFromDisk(String key) {
		return null;
	}

	@Override
	public void clear() {
	}

	@Override
	public void trimMemory(int level) {
	}
	
	private class SoftBitmapRef extends SoftReference<Bitmap> {
		protected SoftBitmapRef(Bitmap bm, ReferenceQueue<? super Bitmap> q) {
			super(bm, q);
		}
	}

}
