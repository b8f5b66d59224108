/*
 * One book or magazine to check, with its book id, chapter count, kind and optional integer extras
 * such as the magazine id.
 */
package app.chapter;

import java.util.HashMap;
import java.util.Map;

public class UpdateItem
{
    public static final String KEY_MAGIC_ID = "magicId";
    
    public enum ItemKind {
        EBK3,
        MAGIC
    }
    
    public int bookId;
    public int chapterCount;
    public ItemKind kind;
    
    private Map<String, Integer> extras;
    
    public void setExtra(String tag, Integer value)
    {
        if (extras == null)
            extras = new HashMap<String, Integer>();
        extras.put(tag, value);
    }
    
    /**
     * Returns -1 when no extra has been set, which callers treat as having no magazine id.
     */
    public int getExtra(String tag)
    {
        if (extras == null || extras.isEmpty())
            return -1;
        
        return extras.get(tag);
    }
}
