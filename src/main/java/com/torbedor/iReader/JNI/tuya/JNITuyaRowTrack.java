/*
 * Read-only native row wrapper. The constructor builds it from bytes and a line height, or adopts
 * an existing handle. Drawing and size queries forward that handle to the static natives with a
 * JNITuyaPainter, and finalize releases it.
 */
package com.torbedor.iReader.JNI.tuya;

//表格行，没有编辑功能
public class JNITuyaRowTrack
{
	public static native long nativeCreateHandle(byte[] buf, float lineHeight);
	public static native void nativeDraw(long handle, JNITuyaPainter paint);
	public static native float nativeGetWidth(long handle);
	public static native float nativeGetHeight(long handle);
    public static native void nativeReleaseHandle(long handle);
    
    public long mHandle = 0;
    
    public JNITuyaRowTrack(byte[] data, float lineHeight)
    {
    	mHandle = nativeCreateHandle(data, lineHeight);
    }
    
    /**
     * Adopts a handle made elsewhere, and finalize releases it, so each handle should be wrapped
     * by only one object.
     */
    public JNITuyaRowTrack(long handle)
    {
    	mHandle = handle;
    }
    
    public void draw(JNITuyaPainter paint)
    {
    	nativeDraw(mHandle, paint);
    }
    
    public float getWidth()
    {
    	return nativeGetWidth(mHandle);
    }
    
    public float getHeight()
    {
    	return nativeGetHeight(mHandle);
    }
    
    @Override
    public void finalize() throws Throwable
	{
		super.finalize();
		nativeReleaseHandle(mHandle);
	}
}
