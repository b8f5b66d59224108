/*
 * Holds a chapter's id, name, level, length, word count and missing flag. The name-only
 * constructor leaves id 0 and sets level to DEFAULT_LEVEL 1, while the full constructor takes the
 * level as given. mLen and mWordCount have no accessors and are reached only as public fields.
 */
package com.torbedor.iReader.JNI.parser;

public class ChapterItem
{
	public int mId;
	public int mLen;
	public int mWordCount;
	public String mName;
	public int mLevel;
	public boolean mMissing;
	
	public static final int DEFAULT_LEVEL = 1;
	
	public ChapterItem(String name)
	{
		this.mName = name;
		this.mLevel = DEFAULT_LEVEL;
	}
	
	public ChapterItem(String name, int id, int level, boolean isMissing)
	{
		this.mId = id;
		this.mName = name;
		this.mLevel = level;
		this.mMissing = isMissing;
	}
	
	public int getId()
	{
		return mId;
	}
	
	public String getName()
	{
		return mName;
	}	
	
	public boolean isMissing()
	{
		return mMissing;
	}
	
	public void setId(int id)
	{
		mId = id;
	}	
	
	public void setMissing(boolean missing)
	{
		mMissing = missing;
	}	
	
	public void setName(String name)
	{
		mName = name;
	}	
}
