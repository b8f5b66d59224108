/*
 * Holds process-wide static maps that cache page entries, list items, measured text layouts and
 * width-cut text lines, so every caller reads and writes the same shared state. clearAll is the
 * one bulk reset.
 */
package app.bookstore;

import android.text.StaticLayout;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;

import java.util.HashMap;

public class CacheRegistry {

    public static HashMap<String, PageEntry> pageInfos = new HashMap<String, PageEntry>();
    public static HashMap<String, PageEntry> readingPages = new HashMap<String, PageEntry>();
    public static HashMap<String, PageEntry> readPages = new HashMap<String, PageEntry>();
    public static HashMap<String, PageEntry> bookPages = new HashMap<String, PageEntry>();
    public static HashMap<String, CommonItemBean> storyItems = new HashMap<String, CommonItemBean>();
    public static HashMap<String, CommonItemBean> novelItems = new HashMap<String, CommonItemBean>();

    /**
     * Layouts keyed by a numeric id, kept apart from the string-keyed text and subject layouts
     * below.
     */
    public static HashMap<Long, StaticLayout> layoutsById = new HashMap<Long, StaticLayout>();

    public static HashMap<String, StaticLayout> textLayouts = new HashMap<String, StaticLayout>();
    public static HashMap<String, StaticLayout> subjectLayouts = new HashMap<String, StaticLayout>();

    /**
     * Empties the page, item and most layout maps; textLayouts and the five TextLine caches keep
     * their entries through this call.
     */
    public static void clearAll() {
        pageInfos.clear();
        readingPages.clear();
        bookPages.clear();
        storyItems.clear();
        novelItems.clear();

        readPages.clear();
        layoutsById.clear();
        subjectLayouts.clear();
    }

    /**
     * Label plus an x/y offset stored per string key; the label starts empty rather than null.
     */
    public static class PageEntry {
        public String label = "";
        public float offsetX;
        public float offsetY;
    }

    /**
     * Item texts already cut to the width of their view, keyed by the full text, with the
     * height of their line.
     */
    public static HashMap<String, TextLine> nameCache = new HashMap<String, TextLine>();
    public static HashMap<String, TextLine> authorCache = new HashMap<String, TextLine>();
    public static HashMap<String, TextLine> chapterCountCache = new HashMap<String, TextLine>();
    public static HashMap<String, TextLine> storyBookNameCache = new HashMap<String, TextLine>();
    public static HashMap<String, TextLine> storyAuthorCache = new HashMap<String, TextLine>();

    /**
     * A cut text and the height of its line, the value type of the name, author, chapter-count and
     * story caches.
     */
    public static class TextLine {
        public String text;
        public float height;
    }
}
