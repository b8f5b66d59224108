/*
 * Chapter list item that adds a path, a depth and a directory flag to the name given to the base
 * item. isParent recognizes the shared PARENT_ENTRY by its ".." path, and the two three-argument
 * constructors set either depth or directory, leaving the other at its default.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

public final class ChapterEntry extends ChapterItem
{
	public static final ChapterEntry PARENT_ENTRY =
            new ChapterEntry("..", "..", false);
	
	boolean marked;
	String  path;
	int     depth;
	boolean directory;
	
	public ChapterEntry()
	{
		super("");
	}
	
	public ChapterEntry(String name, String path, int level)
	{
		super(name);
		mName  = name;
		this.path  = path;
		depth = level;
	}
	
	public ChapterEntry(String name, String path, boolean type)
	{
		super(name);
		mName  = name;
		this.path  = path;
		directory = type;
	}
	
	public final boolean isParent()
	{
		return (path != null) && path.equals("..");
	}
	
	@Override
	public final String toString()
	{
		return mName;
	}
	
	public final String getPath()
	{
		return path;
	}
	
	/**
	 * Offset is always 0 and size is always -1 for these items.
	 */
	public long getOffset()
	{
		return 0;
	}
	
	public long getSize()
	{
		return -1;
	}
	
	public final String labelFor(String name)
	{
		return mName;
	}
	
	public final boolean isDirectory()
	{
		return directory;
	}
	
	public void setMarked(boolean mark)
	{
		marked = mark;
	}
	
	public boolean isMarked()
	{
		return marked;
	}
	
	public final int getDepth()
	{
		return depth;
	}
}
