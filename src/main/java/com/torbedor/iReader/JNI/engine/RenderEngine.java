/*
 * Wraps a native render engine. The constructor creates a handle, each instance method forwards to
 * the matching static native call with that handle, and finalize releases the handle before
 * calling the superclass finalizer. drawPage points a single reused AndroidVDC at the given Canvas
 * and lets native code draw into it.
 */
package com.torbedor.iReader.JNI.engine;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class RenderEngine {

    /**
     * Returns the native result unchanged; the page navigation methods pass their booleans through
     * the same way.
     */
    public boolean openBook(String filePath) {
        return openBook(mHandler, filePath);
    }


    public void drawPage(Canvas canvas) {
        mVDC.setCanvas(canvas);
        drawPage(mHandler, mVDC);
    }
    
    public void setLayoutPageSize(float w, float h) {
        setLayoutPageSize(mHandler, w, h);
    }

    public void setLayoutPageEdge(float top, float right, float bottom, float left) {
        setLayoutPageEdge(mHandler, top, right, bottom, left);
    }

    public boolean gotoPrevPage() {
        return gotoPrevPage(mHandler);
    }
    
    public boolean gotoNextPage() {
        return gotoNextPage(mHandler);
    }
    
    public void setResDownloader(ResDownloader downloader) {
        
    }
    
    public void notifyResDownloadOver() {
        
    }
    
    public RenderEngine() {
        mHandler = createHandler();
    }
    
    @Override
    public void finalize() throws Throwable {
        releaseHandler(mHandler);
        super.finalize();
    }
    
    public long mHandler;
    
    /**
     * Shared across drawPage calls, so each call rebinds it to the new Canvas.
     */
    public AndroidVDC mVDC = new AndroidVDC();
    
    public static native long createHandler();
    public static native void releaseHandler(long handler);

    public static native void drawPage(long handler, AndroidVDC vdc);

    public static native boolean openBook(long handler, String filePath);
    public static native void setLayoutPageSize(long handler, float w, float h);
    public static native void setLayoutPageEdge(long handler, float left, float top, float right,float bottom);
    public static native boolean gotoPrevPage(long handler);
    public static native boolean gotoNextPage(long handler);
}
