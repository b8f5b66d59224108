/*
 * Declares native calls that work on a long handle returned by Init and passed to every other
 * instance method; the two static methods take no handle.
 */
package com.torbedor.iReader.JNI;

public class JNICartCore {
    public native long Init();
    public native int Open(long handle, String UrlStr);
    public native void Close(long handle);
    public native String GetHeader(long handle);
    public native int DecodeData(long handle, int pageIndex, int bufferLen, byte[] buffer, int bufferIndex);
    public native int GetImageData(long handle, int imgWidth, byte[] buffer, int bufferIndex);
    public native void SetToken(long handle, String token);
    public static native String DecodeHeader(String token);
    public static native String GetEpubHeader(String UrlStr);
    static{
        System.loadLibrary("UiControl");
    }
}
