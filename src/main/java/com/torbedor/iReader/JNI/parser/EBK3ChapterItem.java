/*
 * Chapter entry that adds an edit version, a chapter index and a deleted flag. The constructor
 * sets only mChapterIndex, leaving the inherited mId 0 until setIndex is called.
 */
package com.torbedor.iReader.JNI.parser;

public class EBK3ChapterItem extends ChapterItem {
	
	public int mEditVersion;
	public int mChapterIndex;
	public boolean mDeleted;   //是否被删除标识
	
	public EBK3ChapterItem(String name, int chapterId)
	{
		super(name);
		this.mChapterIndex = chapterId;
	}
	
	public int getChapIndex()
	{
		return mChapterIndex;
	}
	
	public int getEditVersion()
	{
		return mEditVersion;
	}
	
	public boolean isDeleted()
	{
		return mDeleted;
	}
	
	public void setDeleted(boolean set)
	{
		mDeleted = set;
	}
	
	public void setEditVersion(int version)
	{
		mEditVersion = version;
	}
	
	public void setIndex(int index)
	{
		// Writes both fields so getId and getChapIndex return the same value afterwards.
		mChapterIndex = mId = index;
	}
}
