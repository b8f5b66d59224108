/*
 * Callback that reports sidebar open and close changes, including the right side beginning to open
 * or close.
 */
package com.torbedor.iReader.Slide;

public interface SlideStateListener {
	static enum SlideState{
		LeftOpen,
		LeftClose,
		RightClose,
		RightOpen,
		RightBeginOpen,
		RightBeginClose
	}
	
	void onSlideStateChanged(SlideState state);
}
