/*
 * Callbacks that report the start, the percentage progress and the end of dividing pages.
 */
package com.torbedor.iReader.JNI.engine;

public interface JNIDividePageCallback {

	void onStart();
	void onChange(int percent);
	void onEnd();
}
