package com.torbedor.iReader.read.Book;

import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;

import java.io.File;

public class Book_PDF {
    public long addedTime;

    public String tag;

    public BookItem bookItem;

	public static Book_PDF convertFrom(String file, BookItem b) 
	{
		Book_PDF book = new Book_PDF();
	    book.bookItem = b;
	    return book;
	}
    
	public void setPinyinCode(String pinyinName)
	{
	}
	
    /**
     * These accessors read the bookItem directly, so they fail if convertFrom was given a null
     * item.
     */
    public String getPinyinCode()
    {
        return bookItem.getPinYin();
    }
	
	public boolean setCoverOnImageView(ImageView view) 
	{
		return true;
	}
	
	public String getBookNameWithoutLastfix()
	{
		String name =  getBookName();
		// The match ignores case but cuts only at the last ".pdf", so "a.pdf.PDF" becomes "a.pdf".
		// A name without the suffix is returned unchanged.
		int l = name.toLowerCase().lastIndexOf(".pdf");
		if (l < 0)
			return name;
		
		return name.substring(0,l);

	}
    public String getBookName()
    {
    	return bookItem.mName;
    }
    
    public String getBookPath() 
    {
        return bookItem.mFile;
    }
    
    public void setBookName(String bookName)
    {
    	bookItem.mName = bookName;
    }
    
    public void setBookPath(String bookPath)
    {
    	bookItem.mFile = bookPath;
    }
    
    public void setFileIdentity(String file) 
    {
        bookItem.mFile = file;
    }
    
    public long getLastReadedTime()
    {
    	return bookItem.mReadTime;	
    }
    
    public void setLastReadedTime(long readTime)
    {
    	bookItem.mReadTime = readTime;
    }
    
    public BookItem toBookItem() {
    	// Every call marks the item as type 12 and fills in a default cover path only when none is
    	// set. The returned object is the shared bookItem, not a copy.
    	bookItem.mType = 12;
    	if(bookItem.mCoverPath == null || "".equals(bookItem.mCoverPath)){
    		bookItem.mCoverPath = PATH.getCoverJpgPath(getBookPath());
    	}    	
    	return bookItem;
    }
    
    public String getFileIdentity() {
        return bookItem.mFile;
    }

    public void setAddedTime(long addedTime) {
    	this.addedTime = addedTime;
    }

    public long getAddedTime() {
        return addedTime;
    }

    /**
     * The path has the form pdf dir + "pagethumbs/" + name + "_" + r + "/thumb_" + i + ".scov".
     * For example, name "a", i=3, r=2 gives ".../pagethumbs/a_2/thumb_3.scov". The directory is
     * created as a side effect.
     */
    public static String getThumbPath(Book_PDF p, int i, int r){
        String session = "_" + r;
        String path =PATH.getPdfPluginDir()+ "pagethumbs/" + p.getBookName()+ session+ "/";
        File f = new File(path);
        if (!f.isDirectory() || !f.exists())
        {
            f.mkdirs();
        }
        String APPEND = ".scov";
        String OUPREF = "thumb_";
        return	path + OUPREF+ i + APPEND;
    }

    public static String getAnnotationDrawingDataPath(Book_PDF p,  int i, int r)
    {
        String session = "_" + r;
        // The layout matches the thumbnail path but sits under "anno/", with a "drawing/"
        // subfolder and the ".scov2" suffix.
        String path = PATH.getPdfPluginDir()+"anno/" +p.getBookName() + session+ "/drawing/";
        File f = new File(path);
        if (!f.isDirectory() || !f.exists())
        {
            f.mkdirs();
        }
        String APPEND = ".scov2";
        String OUPREF = "anno_";
        return	 path	+OUPREF+ i + APPEND;
    }
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
    	this.tag = tag;
    }

    public String getCoverPath() {
        return bookItem.mCoverPath;
    }

    public void setCoverPath(String path) {
    	bookItem.mCoverPath =  path;
    }

    public int getLastPageIndex(){
        // The stored percent field holds a page index here, and the cast drops any fraction.
        return (int)bookItem.mReadPercent;
    }

    public void setLastPageIndex(int readPercent) {
    	bookItem.mReadPercent = readPercent;
    }
}
