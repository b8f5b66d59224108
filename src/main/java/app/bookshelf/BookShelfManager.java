/*
 * A process-wide singleton that keeps the shelf's books in three in-memory collections. bookMap is
 * keyed by id in insertion order, recentList holds the newest additions first, and systemBooks is
 * the subset whose class name DBAdapter reports as system. The mutators keep the three in step
 * under the object lock, and adding, removing or clearing books posts a count update to each
 * CountCallback on the main thread. It also holds the edit mode and view state, and read-state
 * changes go synchronously to StoryCallback listeners. reset empties the state and drops the
 * singleton so that getInstance builds a fresh one.
 */
package app.bookshelf;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import dialog.BookHolder;
import app.shelf.ShelfView;
import shelf.ShelfState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookShelfManager {
    /**
     * Public and mutable; reset sets it back to null, so the next getInstance call constructs a
     * new manager.
     */
    public static BookShelfManager instance;
    /**
     * Creates the shared instance on first use, checking for null again inside the class lock so
     * two racing threads do not both construct one.
     */
    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Newest-added first, because addBook inserts at the head; updateBook and removeFromRecentById
     * search it by id.
     */
    public LinkedList<BookHolder> recentList = new LinkedList<>();
    /**
     * Primary store keyed by book id, iterated in insertion order; its size is the count reported
     * to CountCallback listeners.
     */
    public LinkedHashMap<Long, BookHolder> bookMap = new LinkedHashMap<>();
    /**
     * Subset of bookMap holding only books whose className DBAdapter reports as system; addBook
     * and markSystemBook fill it.
     */
    public LinkedHashMap<Long, BookHolder> systemBooks = new LinkedHashMap<>();
    /**
     * Changed only through addCountListener, removeCountListener and reset, all under the object
     * lock.
     */
    public final LinkedList<CountCallback> countListeners = new LinkedList<>();
    public static final int MAX_SHARE_BOOKS = 100;
    public ShelfView.EditMode readState = ShelfView.EditMode.Normal;
    public ShelfState.ViewState viewState = ShelfState.ViewState.Normal;

    public interface CountCallback {
        void onCountChanged(int newCount);
    }

    /**
     * Posts one runnable per listener to the main looper, so callbacks run later on the UI thread
     * even when the change came from a worker thread. Each runnable reads bookMap.size() when it
     * runs rather than when it is posted, so several quick changes can deliver the same final
     * count more than once.
     */
    private synchronized void notifyCountChanged() {
        Handler mainHandler = new Handler(APP.getAppContext().getMainLooper());
        for (CountCallback callback : countListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCountChanged(bookMap.size());
                }
            });
        }
    }

    /**
     * True only when both the edit mode and the view state are Normal, which is the same answer
     * isAllNormal gives.
     */
    public synchronized boolean isNormal() {
        return getReadState() == ShelfView.EditMode.Normal &&
                getViewState() == ShelfState.ViewState.Normal;
    }

    public synchronized ShelfView.EditMode getReadState() {
        return readState;
    }

    public synchronized boolean isStoryNormal() {
        return readState == ShelfView.EditMode.Normal;
    }

    public synchronized boolean isAllNormal() {
        return isStoryNormal() && isViewNormal();
    }

    // 原子操作：获取书籍数量
    public synchronized int getBookCount() {
        return bookMap.size();
    }
    public synchronized boolean isViewNormal() {
        return viewState == ShelfState.ViewState.Normal;
    }

    // 克隆书籍表
    public synchronized LinkedHashMap<Long, BookHolder> cloneBookMap() {
        // Shallow copy: the map is new but the BookHolder objects are shared.
        return (LinkedHashMap<Long, BookHolder>) bookMap.clone();
    }
    /**
     * Builds a new list in map order, skipping any book whose bookId prints as "0", and stops at
     * MAX_SHARE_BOOKS. The toast shows only when another eligible book turns up after the cap is
     * reached: with 120 eligible books, 100 are returned and one toast shows, while exactly 100
     * shows none.
     */
    public synchronized ArrayList<BookHolder> getShareList() {
        ArrayList<BookHolder> list = new ArrayList<>();
        for (Map.Entry<Long, BookHolder> bookEntry : bookMap.entrySet()) {
            BookHolder book = bookEntry.getValue();
            if ("0".equalsIgnoreCase(String.valueOf(book.bookId))) {
                continue;
            }
            if (list.size() >= MAX_SHARE_BOOKS) {
                APP.showToast(APP.getString(R.string.bookshelf_share_most_book));
                break;
            }
            list.add(book);
        }
        return list;
    }
    public synchronized int getSystemBookCount() {
        return systemBooks.size();
    }
    /**
     * An unknown id does nothing and sends no notification; otherwise the book leaves all three
     * collections before listeners are told.
     */
    public synchronized void removeBook(Long bookId) {
        if (!bookMap.containsKey(bookId)) {
            return;
        }
        bookMap.remove(bookId);
        removeFromRecentById(bookId);
        systemBooks.remove(bookId);
        notifyCountChanged();
    }

    /**
     * Null and an id already in bookMap are ignored, so the same id never enters recentList twice
     * through this path.
     */
    public synchronized void addBook(BookHolder book) {
        if (book == null || bookMap.containsKey(book.id)) {
            return;
        }
        bookMap.put(book.id, book);
        recentList.addFirst(book);

        if (DBAdapter.isSystemClassName(book.className)) {
            systemBooks.put(book.id, book);
        }
        notifyCountChanged();
    }

    public synchronized ShelfState.ViewState getViewState() {
        return viewState;
    }

    /**
     * Returns the live list rather than a copy, so callers iterate or change it outside this
     * object's lock.
     */
    public synchronized LinkedList<BookHolder> getRecentList() {
        return recentList;
    }

    public synchronized LinkedHashMap<Long, BookHolder> getBookMap() {
        return bookMap;
    }

    /**
     * The returned list is a new snapshot in map order that holds the same BookHolder objects.
     */
    public synchronized List<BookHolder> getBookList() {
        List<BookHolder> list = new ArrayList<>();
        for (Map.Entry<Long, BookHolder> entry : bookMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }
    /**
     * Considers only books already in bookMap and not yet in systemBooks, and adds them only if
     * DBAdapter reports the class name as system.
     */
    public synchronized void markSystemBook(BookHolder book) {
        if (book == null
                || systemBooks.containsKey(book.id)
                || !bookMap.containsKey(book.id)) {
            return;
        }

        if (DBAdapter.isSystemClassName(book.className)) {
            systemBooks.put(book.id, book);
        }
    }

    public synchronized List<Long> getBookIds() {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, BookHolder> entry : bookMap.entrySet()) {
            ids.add(entry.getKey());
        }
        return ids;
    }

    public synchronized boolean containsBook(Long bookId) {
        return bookMap.containsKey(bookId);
    }

    // 原子操作：清空书籍
    public synchronized void clearBooks() {
        recentList.clear();
        bookMap.clear();
        systemBooks.clear();
        notifyCountChanged();
    }

    public synchronized void updateBook(BookHolder book) {
        // contains uses BookHolder.equals, then the loop matches by id; only info, className and
        // extra are copied.
        if (book == null || !recentList.contains(book)) {
            return;
        }
        // Copies shelfOrderInFolder, className and shelfOrder onto the first entry with a matching
        // id. Membership in systemBooks is not re-evaluated after className changes.
        for (BookHolder r : recentList) {
            if (r != null && r.id == book.id) {
                r.shelfOrderInFolder = book.shelfOrderInFolder;
                r.className = book.className;
                r.shelfOrder = book.shelfOrder;
                break;
            }
        }
    }

    /**
     * Removes only the first entry whose id matches and skips null entries.
     */
    private synchronized void removeFromRecentById(Long bookId) {
        BookHolder removeItem = null;
        for (BookHolder r : recentList) {
            if (r == null) {
                continue;
            }
            if (r.id == bookId) {
                removeItem = r;
                break;
            }
        }
        if (removeItem != null) {
            recentList.remove(removeItem);
        }
    }

    /**
     * Leaves bookMap and recentList unchanged and sends no count notification.
     */
    public synchronized void removeSystemBook(Long bookId) {
        systemBooks.remove(bookId);
    }

    public synchronized void removeCountListener(CountCallback callback) {
        countListeners.remove(callback);
    }

    public synchronized void addCountListener(CountCallback callback) {
        countListeners.add(callback);
    }


    public interface StoryCallback {
        void onReadStateChanged(ShelfView.EditMode state);
    }

    /**
     * Not guarded by the lock that setReadState uses; the copy-on-write list lets listeners be
     * added or removed during a notify.
     */
    public List<StoryCallback> storyListeners = new CopyOnWriteArrayList<>();


    public  void removeStoryListener(StoryCallback callback) {
        if (callback != null) {
            storyListeners.remove(callback);
        }
    }

    public void clearStoryListeners() {
        storyListeners.clear();
    }


    // 原子操作：设置阅读状态并通知监听
    public synchronized void setReadState(ShelfView.EditMode state) {
        // Listeners run synchronously on the calling thread while the lock is held, and each
        // receives the new mode.
        readState = state;
        for (StoryCallback callback : storyListeners) {
            callback.onReadStateChanged(readState);
        }
    }
    /**
     * Clears the count listeners but leaves storyListeners in place. Code still holding this
     * object keeps an emptied manager that getInstance no longer returns.
     */
    public synchronized void reset() {
        // 重置所有同步集合
        recentList.clear();
        bookMap.clear();
        systemBooks.clear();
        countListeners.clear();
        readState = ShelfView.EditMode.Normal;
        viewState = ShelfState.ViewState.Normal;

        instance = null;

    }
    // 原子操作：设置视图状态
    public synchronized void setViewState(ShelfState.ViewState newState) {
        // Unlike setReadState, this tells no listener about the change.
        viewState = newState;
    }
    public void addStoryListener(StoryCallback callback) {
        if (callback != null) {
            storyListeners.add(callback);
        }
    }
}
