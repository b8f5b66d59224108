/*
 * Supplies a list of JNITwsJsonData for each chapter, looked up by chapter index.
 */
package com.torbedor.iReader.JNI.ui;

import com.torbedor.iReader.JNI.engine.JNITwsJsonData;

import java.util.List;

public interface JNIChapterTWSDataCallback
{
	//return data must != null
	List<JNITwsJsonData> loadChapterTWSData(int chapterIndex);
}
