package searchmodel;

/**
 * A book found by the search; displayBookName comes without the surrounding 《》.
 */
public class BookInfo {
    public int bookId;
    public String author;
    public String picUrl;
    public String description;
    public String fileName;
    public int bookType;
    public int isVip;
    public int bookUv;
    public String[] tags;
    public String displayBookName;
}
