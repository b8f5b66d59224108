/*
 * Single-method callback that signals a navigation succeeded.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNINavigationCallback 
{
	void onNavigationSuccess();
}
