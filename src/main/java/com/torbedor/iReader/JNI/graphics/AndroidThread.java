/*
 * Starting this thread calls the static native run with the handle given at construction.
 */
package com.torbedor.iReader.JNI.graphics;

public class AndroidThread extends Thread {

	public long mHanldle;

	public AndroidThread(long handle) {
		mHanldle = handle;
	}

	@Override
	public void run() {
		run(mHanldle);
	}

	public static native void run(long handle);

}
