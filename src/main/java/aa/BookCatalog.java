/*
 * Holds a book's catalog: metadata fields plus a chapter list. Adding and counting chapters lock
 * on the list itself.
 */
package aa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookCatalog implements Serializable {

    public static final long serialVersionUID = -6000334797092210353L;
    public String bookId;
    public String author;
    public String bookName;
    public String displayName;
    public String finishFlag;
    public String cs;
    public int version;
    public int totalCount;
    public int totalChapterCount;
    public final List<ChapterInfo> chapters = new ArrayList<>();

    public void addChapter(ChapterInfo item) {
        synchronized (chapters) {
            chapters.add(item);
        }
    }

    public int size() {
        synchronized (chapters) {
            return chapters.size();
        }
    }

    /**
     * Inserts every item starting at pos and shifts the existing chapters back. CatalogLoadThread
     * passes 0 so that cached chapters come before newly downloaded ones.
     */
    public void addChapters(int pos, List<ChapterInfo> items) {
        synchronized (chapters) {
            chapters.addAll(pos, items);
        }
    }

    /**
     * Returns the live list, not a copy. Code that iterates or keeps it works outside the lock.
     */
    public List<ChapterInfo> getChapters() {
        synchronized (chapters) {
            return chapters;
        }
    }

}
