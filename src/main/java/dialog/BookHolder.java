package dialog;

/**
 * One book (or folder entry) of the shelf as read from the shelf table: its ids, names, paths,
 * reading state and shelf order, with the cover's download state.
 */
public class BookHolder {

    /** Row id in the book table. */
    public long id;
    public int bookId;
    public String name;
    /** Pinyin of the name and the ext_txt3 column, read by the shelf search to match the keyword. */
    public String pinyin;
    public String extTxt3;
    public String author;
    public int type;
    public String language;
    public String path;
    public String coverPath;
    /** true when the user set a cover of their own. */
    public boolean isCustomCover;
    public int color;
    public int readProgress;
    public boolean hasNewChapter;
    public String readSummary;
    public String readPosition;
    public String readPercent;
    /** The shelf folder (class) the book is in. */
    public String className;
    public long shelfOrder;
    public long shelfOrderInFolder;
    public int downTotalSize;
    public BookCoverInfo coverInfo;
    /** Key of the download shown on the cover (coverInfo.key), kept when the cover is set. */
    public int coverKey;
    /** Network address of the cover, for books whose cover isn't stored yet. */
    public String coverUrl;
    /** The resource (magazine, cartoon) the book belongs to, read from the catalog table. */
    public int resourceType;
    public String resourceName;
    public int resourceId;
    public int resourceVersion;
}
