package app.host;

import java.util.HashMap;
import java.util.Map;

/**
 * Open state of the books that finished downloading while an activity was showing. A downloaded
 * book (message 122) is opened at most once: the first message marks it, later ones for the same
 * book are dropped until the activity is destroyed and clear runs.
 */
public class AppRuntime {

    /**
     * One-shot gate for opening a book once its download completes; the handler clears it on the
     * first message it lets through.
     */
    public static boolean allowOpenRealBook;

    private static final Map<String, Integer> openStates = new HashMap<>();

    /**
     * A book can be opened while no open state is recorded for it.
     */
    public static synchronized boolean isOpenable(String bookId) {
        return !openStates.containsKey(bookId);
    }

    public static synchronized void setOpenState(String bookId, int state) {
        openStates.put(bookId, state);
    }

    public static synchronized void clear() {
        openStates.clear();
    }
}
