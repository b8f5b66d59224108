/*
 * Owns one native handle, created in the constructor and passed to the decode and encode natives.
 * getHandle exposes the same value so JNITuyaSingleTrackEditor.decode can hand it to native code.
 * finalize releases the handle.
 */
package com.torbedor.iReader.JNI.tuya;

public class JNITuyaRWHead 
{
	public static native long nativeCreateHandle();
	public static native void nativeReleaseHandle(long handle);
	public static native int nativeDecode(long handle, byte[] buf, int spanNum);
	public static native byte[] nativeEncode(long handle);
	
	public long mHandle = 0;
	public JNITuyaRWHead()
	{
		mHandle = nativeCreateHandle();
	}
	
	public int decode(byte[] data, int spanNum)
	{
		return nativeDecode(mHandle, data, spanNum);
	}
	
	public byte[] encode()
	{
		return nativeEncode(mHandle);
	}
	
	@Override
	public void finalize() throws Throwable
	{
		nativeReleaseHandle(mHandle);
		super.finalize();
	}
	
	public long getHandle()
	{
		return mHandle;
	}
	
	/**
	 * Loads the native library when the class initializes, before any native method here can run.
	 */
	static
	{
        System.loadLibrary("UiControl");
	}
}
