/*
 * Loads one book's record, bookmarks and highlights from the local database by row id and renders
 * the marks as JSON array strings. Call load() first: it fills the fields, derives uniqueCheck,
 * then builds the two maps whose keys embed uniqueCheck. The JSON methods only read those maps, so
 * they return "[]" before a load or after a failed one.
 */
package bookdata;

import bookmark.BookMark;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import bookutil.BookUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookDetail {
    public long id;
    public int type;
    public int bookId;
    public String readPosition;
    public float readPercent;
    public long readTime;
    public String name;
    public String fileName;
    public String uniqueCheck;

    // bookmarks
    public LinkedHashMap<String, MarkEntry> bookmarks;
    // highlights
    public LinkedHashMap<String, MarkEntry> highlights;

    /**
     * Only stores the row id; every other field keeps its default until load() succeeds.
     */
    public BookDetail(long bookId) {
        id = bookId;
    }

    /**
     * Returns false and leaves every field untouched when no book row matches id. On success, id
     * is overwritten with the row's own id and both mark maps are rebuilt from scratch, so calling
     * it again discards earlier map contents.
     */
    public boolean load() {
        DBAdapter adapter = DBAdapter.getInstance();
        BookItem bookItem = adapter.queryBook(id);
        if (bookItem == null) {
            return false;
        }

        id = bookItem.mID;
        type = bookItem.mType;
        bookId = bookItem.mBookID;
        readPosition = bookItem.mReadPosition;
        readTime = bookItem.mReadTime;
        fileName = bookItem.mFile;
        readPercent = bookItem.mReadPercent;
        name = bookItem.mName;
        // uniqueCheck must be set before the two loaders run, because every bookmark and highlight
        // key is built from it.
        uniqueCheck = BookUtils.bookKey(bookItem);
        loadBookmarks();
        loadHighlights();
        return true;
    }

    /**
     * Rebuilds highlights as a LinkedHashMap, so entries keep the comparator's sorted order when
     * highlightsJson iterates them; a null list from the database counts as empty.
     */
    private void loadHighlights() {
        highlights = new LinkedHashMap<String, MarkEntry>();
        List<BookHighLight> highlightList = DBAdapter.getInstance().queryHighLightsList(id);
        int len = (null == highlightList) ? 0 : highlightList.size();
        // Lists of zero or one element skip the sort; otherwise the returned list is reordered in
        // place.
        if (len > 1) {
            Collections.sort(highlightList, BookUtils.highlightComparator());
        }
        for (int i = 0; i < len; i++) {
            BookHighLight hl = highlightList.get(i);
            String key = BookUtils.highlightKey(uniqueCheck, hl.positionS, hl.positionE);
            MarkEntry sm = new MarkEntry();
            sm.id = hl.id;
            sm.markTime = hl.style;
            sm.type = 1;
            // If highlightKey returns a key already present, put replaces the earlier value while
            // the entry keeps its first position in iteration order.
            highlights.put(key, sm);
        }
    }

    private void loadBookmarks() {
        bookmarks = new LinkedHashMap<String, MarkEntry>();
        List<BookMark> bookmarkList = DBAdapter.getInstance().queryBookMarksA(id);
        int len = (null == bookmarkList) ? 0 : bookmarkList.size();
        if (len > 1) {
            Collections.sort(bookmarkList, BookUtils.bookmarkComparator());
        }
        for (int i = 0; i < len; i++) {
            BookMark r = bookmarkList.get(i);
            // Keys combine uniqueCheck with the bookmark position; a repeated key overwrites the
            // earlier entry but keeps its place.
            String key = BookUtils.bookmarkKey(uniqueCheck, r.position);
            MarkEntry sm = new MarkEntry();
            sm.id = r.id;
            sm.markTime = r.markTime;
            sm.type = 1;
            bookmarks.put(key, sm);
        }

    }

    /**
     * Each entry becomes an object from formatMark, joined by commas in map order; a null or empty
     * map yields just "[]".
     */
    public String bookmarksJson() {
        StringBuilder json = new StringBuilder();
        json.append('[');
        if (bookmarks != null) {
            Iterator<Map.Entry<String, MarkEntry>> it
                    = bookmarks.entrySet().iterator();
            StringBuilder b = new StringBuilder();
            while (it.hasNext()) {
                Map.Entry<String, MarkEntry> entry = it.next();
                MarkEntry mark = entry.getValue();
                b.append(formatMark(entry.getKey(), mark.markTime));
                b.append(",");
            }
            // Drops the trailing comma left after the last entry, e.g. two marks give "{a},{b},"
            // and become "{a},{b}".
            if (b.length() > 0) {
                json.append(b
                        .deleteCharAt(b.length() - 1).toString());
            }
        }
        json.append(']');
        return json.toString();
    }

    public String highlightsJson() {
        StringBuilder json = new StringBuilder();
        json.append('[');
        if (highlights != null) {
            Iterator<Map.Entry<String, MarkEntry>> it
                    = highlights.entrySet().iterator();
            StringBuilder b = new StringBuilder();
            while (it.hasNext()) {
                Map.Entry<String, MarkEntry> entry = it.next();
                MarkEntry mark = entry.getValue();
                b.append(formatMark(entry.getKey(), mark.markTime));
                b.append(",");
            }
            if (b.length() > 0) {
                json.append(b
                        .deleteCharAt(b.length() - 1).toString());
            }
        }
        json.append(']');
        return json.toString();
    }

    /**
     * Writes the key verbatim between quotes and marktime as a bare number, e.g. key k and time 5
     * give {"uniquecheck":"k","marktime":5}.
     */
    private String formatMark(String uniquecheck, long marktime) {
        StringBuilder s = new StringBuilder();
        s.append("{");
        s.append("\"uniquecheck\":\"").append(uniquecheck).append("\",");
        s.append("\"marktime\":").append(marktime);
        s.append("}");
        return s.toString();
    }
}
