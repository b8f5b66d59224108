/*
 * Search callbacks: a start notice, a call for each found position with its quote, and an end
 * notice with a cancel flag.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNISearchCallback 
{
	void onSearchStart();
	void onFind(String keyword, String pagePos, String quoteText);
	void onSearchEnd(boolean userCancel);
}
