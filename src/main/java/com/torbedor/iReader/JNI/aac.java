/*
 * Wraps a native AAC parsing and decoding library behind a Java object that owns one native
 * handle. Each instance gets its handle from create() when it is constructed. The instance methods
 * pass that handle to the matching static native call. Static helpers such as getAacInfo,
 * getHeaderLength and setMemTime take no handle.
 */
package com.torbedor.iReader.JNI;

public class aac {

	public static final int PARSER_ERROR_INVALID_AAC = 11;// 非法封装aac文件
	public static final int PARSER_ERROR_TOKEN_EXPIRE = 10;// token过期
	public static final int PARSER_ERROR_INVALID_SERVER_TIME = 9;// 非法的服务器时间
	public static final int PARSER_ERROR_INVALID_TOKEN = 8;// 非法的token

	/**
	 * Assigned when each instance is constructed, so every instance holds its own native handle,
	 * and every instance method forwards it.
	 */
	private int mPtr = create();

	public static native int getAacInfo(String url, byte[] buffer, int buffItemSize);
	
	private static native int create();

	private static native int init(int nativePtr, String url, String url1);

	private static native void release(int nativePtr);

	private static native void delete(int nativePtr);

	private static native int readData(int nativePtr, byte[] buffer, int minSize,
			int buffSize);
	
	public static native int getHeaderLength(byte[] buffer, int buffSize);
	
	public static native void setMemTime(String url);
	
	private static native int initStream(int nativePtr, byte[] buffer, int buffSize, final byte[] remainBuffer, final int remainSize);
	
	private static native int readStream(int nativePtr, byte[] bufferIn, int bufferInSize, 
			byte[] bufferOut, int bufferOutSize, final int numFrames);
	
	private static native int getErrType(int nativePtr);

	// public
	
	public static synchronized void setMemTimeUtil(String path){
		// The static synchronized modifier takes the class lock, so calls made through this helper
		// run one at a time across threads.
		setMemTime(path);
	}
	
	public int initStream(byte[] buffer, int buffSize, final byte[] remainBuffer, final int remainSize){
		return initStream(mPtr, buffer, buffSize, remainBuffer, remainSize);
	}
	
	public int readStream(byte[] input, int inputSize, byte[] output, int outputSize, final int nf){
		return readStream(mPtr, input, inputSize, output, outputSize, nf);
	}
	
	public int getErrType(){
		return getErrType(mPtr);
	}

	public void finalized() throws Throwable {

		delete(mPtr);
		super.finalize();
	}

	static {
		// This runs when the class initializes, before any instance field calls create(), so the
		// native methods are bound before first use.
		System.loadLibrary("tingReader");
	}


}
