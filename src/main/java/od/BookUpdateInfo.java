/*
 * Plain data holder; chapterCount is kept as a string and parsed where it is used.
 */
package od;

public class BookUpdateInfo {
    public boolean hasUpdate;
    public String bookId;
    public String version;
    public String title;
    public String chapterCount;
    public String url;
    public String format;
}
