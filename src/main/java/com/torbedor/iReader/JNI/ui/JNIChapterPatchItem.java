/*
 * Holds chapter patch content. The constructor throws IllegalArgumentException if the ID, path or
 * data is null, and leaves forbidSelfPage false.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIChapterPatchItem
{
	public String itemID;
	public String htmlPath;
	public byte[] htmlData;
	public boolean forbidSelfPage;//是否单独成页。false表示跟其他样式一样拼接；true表示独占单页
	public JNIChapterPatchItem(String id, String path, byte[] data)
	{
		if(id == null || path == null || data == null)
			throw new IllegalArgumentException();
		itemID = id;
		htmlPath = path;
		htmlData = data;
	}
}
