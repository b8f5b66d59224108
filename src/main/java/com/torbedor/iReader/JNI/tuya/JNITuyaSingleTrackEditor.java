/*
 * Wraps one native stroke object by its handle. The default constructor creates the object, each
 * instance method forwards mHandle to the matching static native, and finalize releases it. Stroke
 * attributes and points go in through setStrokeAttr and addPoint, and the stroke can then be
 * scaled, listed or erased within a Region. Its data round-trips through encode and decode, and
 * decode reads with the handle of a JNITuyaRWHead. erasePoints returns an array of editor objects
 * built by native code.
 */
package com.torbedor.iReader.JNI.tuya;

import android.graphics.Region;

//单一线条一段笔迹的类
public class JNITuyaSingleTrackEditor 
{
	public static native long nativeCreateHandle();
    public static native void nativeReleaseHandle(long handle);
    public static native float nativeGetWidth(long handle);
    public static native float nativeGetHeight(long handle);
    public static native void nativeSetStrokeAttr(long handle, int strokeType, int strokeColor, int strokeWidth);
    public static native int nativeGetStrokeType(long handle);
    public static native int nativeGetStrokeColor(long handle);
    public static native int nativeGetStrokeWidth(long handle);
    public static native void nativeAddPoint(long handle, float x, float y, int timestamp, float pressure);
    public static native void nativeScale(long handle, float scaleX, float scaleY);
    public static native JNITuyaTrackPoint[] nativeListPoints(long handle);
    public static native JNITuyaSingleTrackEditor[] nativeErasePoints(long handle, Region rc);
    public static native int nativeDecode(long handle, byte[] buf, int spanNum, long headHandle);
    public static native byte[] nativeEncode(long handle, float sx, float sy);
    
    
    /**
     * Stays zero until a constructor assigns it; every instance method passes this value to native
     * code.
     */
    public long mHandle = 0;
    
    public JNITuyaSingleTrackEditor()
    {
    	mHandle = nativeCreateHandle();
    }
    
    /**
     * Adopts an existing handle. finalize releases whatever handle this object holds, so one
     * handle should have only one wrapper.
     */
    public JNITuyaSingleTrackEditor(long handle)
    {
    	mHandle = handle;
    }
    
    /**
     * rwHead must be non-null, because its handle is read here before the native call; a null
     * argument throws NullPointerException.
     */
    public int decode(byte[] data, int spanNum, JNITuyaRWHead rwHead)
    {
    	return nativeDecode(mHandle, data, spanNum, rwHead.getHandle());
    }
    
    public byte[] encode(float sx, float sy)
    {
    	return nativeEncode(mHandle, sx, sy);
    }
    
    /**
     * Behaves the same as encode(float, float) called with both arguments set to 0.
     */
    public byte[] encode()
    {
    	return nativeEncode(mHandle, 0, 0);
    }
    
    public void setStrokeAttr(int strokeType, int strokeColor, int strokeWidth)
    {
    	nativeSetStrokeAttr(mHandle, strokeType, strokeColor, strokeWidth);
    }
    
    public int getStrokeType()
    {
    	return nativeGetStrokeType(mHandle);
    }
    
    public int getStrokeColor()
    {
    	return nativeGetStrokeColor(mHandle);
    }
    
    public int getStrokeWidth()
    {
    	return nativeGetStrokeWidth(mHandle);
    }
    
    public float getWidth()
    {
    	return nativeGetWidth(mHandle);
    }
    
    public float getHeight()
    {
    	return nativeGetHeight(mHandle);
    }
    
    public void addPoint(float x, float y, int timestamp, float pressure)
    {
    	nativeAddPoint(mHandle, x, y, timestamp, pressure);
    }
    
    public void scale(float scaleX, float scaleY)
    {
    	nativeScale(mHandle, scaleX, scaleY);
    }
    
    @Override
    public void finalize() throws Throwable
    {
    	nativeReleaseHandle(mHandle);
    	super.finalize();
    }
    
    public JNITuyaTrackPoint[] listPoints()
    {
    	return nativeListPoints(mHandle);
    }
    
    /**
     * The Region marks the area to erase. The result is the array of editor objects returned by
     * native code.
     */
    public JNITuyaSingleTrackEditor[] erasePoints(Region rc)
    {
    	return nativeErasePoints(mHandle, rc);
    }
    
    /**
     * Loads the native library when the class initializes, so the natives declared above can link.
     */
    static
	{
        System.loadLibrary("UiControl");
	}
}
