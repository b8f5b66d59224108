/*
 * EBK3ChapterItem carrying three extra strings on the chapter's files, sizes and words, set
 * through public fields.
 */
package com.torbedor.iReader.JNI.parser;

public class SerialEpubChapterItem extends EBK3ChapterItem {
	public String mChapFiles; //章节的文件信息
	public String mChapSizes;
	public String mChapWords;
	public SerialEpubChapterItem(String name, int chapId)
	{
		super(name, chapId);
	}
}
