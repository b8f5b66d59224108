/*
 * Declares one callback that takes a width and a height.
 */
package com.torbedor.iReader.read.ui;

public interface SizeChangeListener {
	public abstract void onSizeChanged(int width, int height);
}
