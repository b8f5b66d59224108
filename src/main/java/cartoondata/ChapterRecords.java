package cartoondata;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Text records kept per cartoon chapter (one preferences file per book). Removals are held in
 * memory until flush writes them for that book.
 */
public class ChapterRecords {

    public static final String PREFS_PREFIX = "cartoon_chapter_records_";

    private static final ChapterRecords INSTANCE = new ChapterRecords();

    private final Map<String, HashSet<Integer>> pendingRemovals = new HashMap<>();

    private ChapterRecords() {
    }

    public static ChapterRecords getInstance() {
        return INSTANCE;
    }

    /**
     * The record of the chapter, or "" when there is none or it is waiting to be removed.
     */
    public synchronized String getRecord(String bookId, int chapterId) {
        HashSet<Integer> removed = pendingRemovals.get(bookId);
        if (removed != null && removed.contains(chapterId)) {
            return "";
        }
        SharedPreferences prefs = prefsOf(bookId);
        return prefs == null ? "" : prefs.getString(String.valueOf(chapterId), "");
    }

    public synchronized void removeRecord(String bookId, int chapterId) {
        HashSet<Integer> removed = pendingRemovals.get(bookId);
        if (removed == null) {
            removed = new HashSet<>();
            pendingRemovals.put(bookId, removed);
        }
        removed.add(chapterId);
    }

    /**
     * Writes the pending removals of the book.
     */
    public synchronized void flush(String bookId) {
        HashSet<Integer> removed = pendingRemovals.remove(bookId);
        SharedPreferences prefs = prefsOf(bookId);
        if (removed == null || prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Integer chapterId : removed) {
            editor.remove(String.valueOf(chapterId));
        }
        editor.apply();
    }

    private static SharedPreferences prefsOf(String bookId) {
        Context context = APP.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_PREFIX + bookId, Context.MODE_PRIVATE);
    }
}
