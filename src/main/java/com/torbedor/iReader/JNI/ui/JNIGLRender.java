/*
 * Single-method interface for requesting a render pass.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNIGLRender {
	public void requestRender();
}
