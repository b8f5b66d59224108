package chm;

import java.io.UnsupportedEncodingException;

/**
 * Contains information about CHM file directory entry
 */
public final class DirectoryEntry
{
	public static final byte flagNone = 0x00; 
	public static final byte flagRoot = 0x01; 							// absolute path set for the file
	public static final byte flagRootAlt = 0x01;
	public static final byte flagRelative = 0x02; 	// not '/'		// relative path set for the file
	public static final byte flagSpecial = 0x04; 	// '#' or '$'	// special file
	public static final byte flagFile = 0x08; 						// it IS a file
	public static final byte flagFolder = 0x10; 
	
	
	public static final byte maskAll = 0x1F;
	// file types
	public static final byte flagHtml = 0x20;
	public static final byte flagHhc = 0x40;
	
	public static final byte maskFileRoot = 0x09;

    /** 
     * relative (not starting with '/'), absolute (starting with '/'), special (starting with "/#" or "/$")
     */
    public String path;     		// full path to the entry
    
    public byte flags;      		// various flags for the entry
    public byte sectionIndex;    	// index of the section holding the entry
    public int offset;      		// offset for the entry into the section          
    public int size;        		// size of the entry content
    
    /**
     * Reads the entry.
     * @param buffer with the entry data
     * @param offset of the entry in the buffer
     * @param encoding not used, the path is always read as UTF-8
     * @return end offset of the entry
     * @throws UnsupportedEncodingException 
     */
    public int readEntry(byte[] buffer, int offset, String encoding) throws UnsupportedEncodingException
    {
    	long tmp, len;
    	tmp = len = 0;
    	
    	do
    	{
    		checkOffset(buffer, offset);
    		tmp = (tmp << 7) | (buffer[offset] & 0x7F);
    		++offset;
    	}
    	while ((buffer[offset - 1] & 0x80) == 0x80);
		
    	if (tmp < 1 || tmp > buffer.length - offset)
    		throw new UnsupportedEncodingException("Directory entry path exceeds buffer");
    	
    	path = new String(buffer, offset, (int)tmp, "utf8");
    	
    	offset += (int)tmp;
    	
		flags = 0;
		if (buffer[offset-1] == '/') flags |= flagFolder;
    	else
    	{
    		flags |= flagFile;
    		if ((-1 != path.lastIndexOf(".htm")) || (-1 != path.lastIndexOf(".HTM")))
    			flags |= flagHtml;
    		else if ((-1 != path.lastIndexOf(".hhc")) || (-1 != path.lastIndexOf(".HHC")))
    			flags |= flagHhc;
    	}
    	
    	if (path.charAt(0) != '/') flags |= flagRelative;
    	else
    	{
    		if (path.length() > 1 && (path.charAt(1) == '#' || path.charAt(1) == '$'))
    			flags |= flagSpecial;
    		else flags |= flagRoot;
    	}
    		
    	
    	
    	// section number
        tmp = 0;
        
        do 
        {
        	checkOffset(buffer, offset);
        	tmp = tmp << 7 | (buffer[offset] & 0x7F);
			++offset;
        }
        while ((buffer[offset - 1] & 0x80) == 0x80);
    
        sectionIndex = (byte)tmp;

        // entry offset
        tmp = 0;
        do
        {
        	checkOffset(buffer, offset);
        	tmp = tmp << 7 | (buffer[offset] & 0x7F);
			++offset;
        }
        while ((buffer[offset - 1] & 0x80) == 0x80);
        
        if (tmp < 0 || tmp > Integer.MAX_VALUE)
        	throw new UnsupportedEncodingException("Directory entry offset out of range");
        
        this.offset = (int)tmp; 
        
        // entry size
        len = 0;
        do
        {
        	checkOffset(buffer, offset);
        	len = len << 7 | (buffer[offset] & 0x7F);
			++offset;
        }
        while ((buffer[offset - 1] & 0x80) == 0x80);
        
        if (len < 0 || len > Integer.MAX_VALUE)
        	throw new UnsupportedEncodingException("Directory entry size out of range");
        
        this.size = (int)len;
    	
    	return offset;
    }
    
    private static void checkOffset(byte[] buffer, int offset) throws UnsupportedEncodingException
    {
    	if (offset < 0 || offset >= buffer.length)
    		throw new UnsupportedEncodingException("Directory entry exceeds buffer");
    }
    
    public boolean isDirectory()
    {
    	return flags == (flagRoot | flagFolder);
    }
    
    // a file reached by an absolute path
    public boolean isRootFile()
    {
    	return ((flags & maskFileRoot) == maskFileRoot);
    }
    
    public boolean isRelative()
    {
    	return ((flags & flagRelative) == flagRelative);
    }
    
    public boolean isSpecial()
    {
    	return ((flags & flagSpecial) == flagSpecial);
    }
    
    public boolean isHtml()
    {
    	return ((flags & flagHtml) == flagHtml);
    }
    
    public boolean isHhc()
    {
    	return ((flags & flagHhc) == flagHhc);
    }
    
    public String getParentPath()
    {
    	if (null != path)
    	{
    		int pos = path.lastIndexOf('/');
    		if (-1 != pos) return path.substring(0, pos); 
    	}
    	
    	return "";
    }
    
    public String getFileName()
    {
    	if (null != path)
    	{
    		int pos = path.lastIndexOf('/');
    		if (-1 != pos) return path.substring(pos+1); 
    	}
    	
    	return null;
    }
    
    /**
     * Check if entry path matches provided string, ignoring case.
     * A string one character longer than the path has its first character dropped.
     * @param filePath
     */
    public boolean matchesPath(String filePath)
    {
    	if (null == path || null == filePath) return false;
    	
    	if (filePath.length() - path.length() == 1) filePath = filePath.substring(1);
    	
		return path.equalsIgnoreCase(filePath);
    }
}
