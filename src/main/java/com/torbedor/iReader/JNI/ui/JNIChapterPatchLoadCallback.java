package com.torbedor.iReader.JNI.ui;

import java.util.List;

/**
 * Per-chapter footer content. The item list must be non-null, while the ad array may be null.
 */
public interface JNIChapterPatchLoadCallback 
{
	//return data must != null
	List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex);
	
	/**
	 * 章节尾部广告，只对导读章节有效。
	 * @return 如果该章为导读章，返回广告列表；如果不是导读章或无广告，返回null或size=0
	 */
	JNIAdItem[] loadChapterFooterAdItem(int chapterIndex);
}
