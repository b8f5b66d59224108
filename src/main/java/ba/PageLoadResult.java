package ba;

import android.graphics.Bitmap;

/**
 * One cartoon page load result, sent to the reading screen with message 910015 (loaded) or 910016
 * (failed): the book, chapter and page (code) it is for, the decoded bitmap when there is one, and
 * the fetch status and URL of the last request.
 */
public class PageLoadResult {
    public String bookId;
    public int chapterId;
    public int code;
    public Bitmap icon;
    public int status;
    public String url;

    public PageLoadResult(String bookId, int chapterId, int code) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.code = code;
    }
}
