/*
 * Holds one table-of-contents entry: its title, its path inside the archive, whether it has
 * children and its nesting level, read back through final getters. The shared ROOT item uses ".."
 * for both title and path, so isParentLink recognises it.
 */
package chm;

public final class TocItem
{
    public static final TocItem ROOT = new TocItem("..", "..", false);
    
	// Entry's path within the CHM archive (/index.htm etc.)
    protected String localPath;
	// Entry title
    protected String title;
    // the entry has child items
    protected boolean expanded;
    //nesting level
    protected int level;
    
    
    /**
     * Default constructor
     */
    public TocItem()
    {
    }
    
    /**
     * Leaves the child flag false.
     */
    public TocItem(String title, String path, int level)
    {
        this.title = title;
        this.localPath = path;
        this.level = level;
    }
    
    /**
     * Leaves the level at 0.
     */
    public TocItem(String title, String path, boolean isExpanded)
    {
        this.title = title;
        this.localPath = path;
        this.expanded = isExpanded;
    }
    
    public final boolean isParentLink()
    {
    	// True for ROOT and for any item whose path is exactly "..".
    	return (null != localPath && localPath.equals("..")); 
    }
    
    @Override
    public final String toString()
    {
    	return title;
    }
    
    public final String getLocalPath()
    {
    	return localPath;
    }
    
    public final String getTitle()
    {
    	return title;
    }
    
    public final boolean hasChildren()
    {
    	return expanded;
    }
    
    public final int getLevel()
    {
    	return level;
    }
}
