package dialog;

/**
 * One book of the internal (bundled) book list, as read from its XML resource.
 */
public class BookInfo2 {
    /** The file name of the book. */
    public String name;
    /** "1" when the book is pre-selected. */
    public String selected;
    public int display;
    public String bookId;
    public String resPath;
    public String coverName;
    public int resourceId;
    public String resourceName;
    public int resType;
}
