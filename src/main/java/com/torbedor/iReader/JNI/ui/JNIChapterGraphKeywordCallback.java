package com.torbedor.iReader.JNI.ui;

import java.util.List;

/**
 * Called once per chapterIndex. Return an empty list, not null, when there are no keywords.
 */
public interface JNIChapterGraphKeywordCallback 
{
	//return data must != null
	List<String> loadChapterGraphKeyword(int chapterIndex);
}
