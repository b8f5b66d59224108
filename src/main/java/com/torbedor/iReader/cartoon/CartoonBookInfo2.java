/*
 * Holds one cartoon book's metadata and its ordered chapter list, which parseBookInfo in the same
 * package fills through the protected methods. Reads and writes of the list lock on the list
 * object, and getChapters hands out that same list instance.
 */
package com.torbedor.iReader.cartoon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonBookInfo2 implements Serializable
{
	String bookId;
	public String bookName;
	public String displayName;//显示名
	int totalPageCount;
	String author;
	String contentSign;
	int version;
	
	List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
	
	/**
	 * Protected, so instances come from package code such as CartoonUtil.parseBookInfo, which
	 * assigns the fields directly.
	 */
	protected CartoonBookInfo2(){
		
	}
	
	protected void addChapter(ChapterInfo info)
	{
		synchronized (chapters)
		{
			chapters.add(info);
		}
	}
	
	protected void insertChapters(int location, List<ChapterInfo> list)
	{
		synchronized (chapters)
		{
			chapters.addAll(location, list);
		}
	}
	
    public List<ChapterInfo> getChapters()
    {
    	synchronized (chapters)
		{
    		return chapters;
		}
    }
    
    public int getChapterCount()
    {
    	synchronized (chapters)
		{
    		return chapters.size();
		}
    }
}
