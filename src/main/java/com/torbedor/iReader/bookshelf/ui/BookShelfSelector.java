/*
 * Holds one process-wide record of which shelf books are selected, keyed by book id, along with
 * the shelf edit mode. Selecting a book adds it to the id map and puts it at the front of an order
 * list. It is also filed under system books when its class name is a system class, and unselecting
 * undoes all three. Each change to the selection posts one callback per registered listener to the
 * main thread. Every public method locks on the instance, so the maps and list are read and
 * changed by one caller at a time.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Handler;

import dialog.BookHolder;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import app.resources.ResourceIds;
import app.shelf.ShelfView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookShelfSelector {
    private static final int MAX_SHARE_COUNT = 100;
    private static BookShelfSelector instance;
    /**
     * Newest selection first, since select adds at the front; entries are removed by id, not by
     * holder.
     */
    private LinkedList<BookHolder> bookOrderList = new LinkedList<>();
    /**
     * Insertion-ordered map from book id to holder; its size is the selection count, and it is
     * package-visible so CountNotifyRunnable can read that size.
     */
    LinkedHashMap<Long, BookHolder> selectedBooks = new LinkedHashMap<>();
    /**
     * Subset of the selected books whose class name DBAdapter treats as a system class.
     */
    private LinkedHashMap<Long, BookHolder> systemBooks = new LinkedHashMap<>();
    private final LinkedList<OnCountChangeListener> countListeners = new LinkedList<>();
    private ShelfView.EditMode shelfState = ShelfView.EditMode.Normal;

    public interface OnCountChangeListener {
        void onCountChanged(int i);
    }

    private BookShelfSelector() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static BookShelfSelector getInstance() {
        if (instance == null) {
            synchronized (BookShelfSelector.class) {
                if (instance == null) {
                    instance = new BookShelfSelector();
                }
            }
        }
        return instance;
    }

    /**
     * Null holders and ids that are already selected are ignored without notifying, so selecting
     * the same book twice leaves the count at one.
     */
    public synchronized void select(BookHolder bookHolder) {
        if (bookHolder != null) {
            if (!this.selectedBooks.containsKey(Long.valueOf(bookHolder.id))) {
                this.selectedBooks.put(Long.valueOf(bookHolder.id), bookHolder);
                this.bookOrderList.addFirst(bookHolder);
                if (DBAdapter.isSystemClassName(bookHolder.className)) {
                    this.systemBooks.put(Long.valueOf(bookHolder.id), bookHolder);
                }
                notifyCountChanged();
            }
        }
    }

    /**
     * Does nothing for an id that is not selected; otherwise drops it from the map, the order list
     * and the system subset, then notifies.
     */
    public synchronized void unselect(Long l) {
        if (this.selectedBooks.containsKey(l)) {
            this.selectedBooks.remove(l);
            removeFromOrder(l);
            if (this.systemBooks.containsKey(l)) {
                this.systemBooks.remove(l);
            }
            notifyCountChanged();
        }
    }

    /**
     * Removes only the first list entry whose id matches, so the search is by id rather than by
     * holder identity.
     */
    private synchronized void removeFromOrder(Long l) {
        BookHolder bookHolder = null;
        Iterator it = this.bookOrderList.iterator();
        while (true) {
            if (it.hasNext()) {
                BookHolder bookHolder2 = (BookHolder) it.next();
                if (bookHolder2 != null && bookHolder2.id == l.longValue()) {
                    bookHolder = bookHolder2;
                    break;
                }
            } else {
                break;
            }
        }
        if (bookHolder != null) {
            this.bookOrderList.remove(bookHolder);
        }
    }

    /**
     * Proceeds only when the order list contains the holder, then copies folder order, class name
     * and shelf order onto the first entry with the same id; the maps are left alone, so the
     * system subset is not re-evaluated here.
     */
    public synchronized void syncBook(BookHolder holder) {
        if (holder != null) {
            if (this.bookOrderList.contains(holder)) {
                Iterator it = this.bookOrderList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        BookHolder bookHolder = (BookHolder) it.next();
                        if (bookHolder != null && bookHolder.id == holder.id) {
                            bookHolder.shelfOrderInFolder = holder.shelfOrderInFolder;
                            bookHolder.className = holder.className;
                            bookHolder.shelfOrder = holder.shelfOrder;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the id from the system subset only; the book stays selected and no listener is
     * notified.
     */
    public synchronized void removeSystemBook(Long l) {
        if (this.systemBooks.containsKey(l)) {
            this.systemBooks.remove(l);
        }
    }

    /**
     * Adds to the system subset only when the book is already selected, is not yet in the subset,
     * and its class name is a system class; no listener is notified.
     */
    public synchronized void markSystemBook(BookHolder holder) {
        if (holder != null) {
            if (!this.systemBooks.containsKey(Long.valueOf(holder.id)) && this.selectedBooks.containsKey(Long.valueOf(holder.id)) && DBAdapter.isSystemClassName(holder.className)) {
                this.systemBooks.put(Long.valueOf(holder.id), holder);
            }
        }
    }

    public synchronized boolean isSelected(Long l) {
        return this.selectedBooks.containsKey(l);
    }

    /**
     * Notifies listeners even when nothing was selected.
     */
    public synchronized void clearSelection() {
        this.bookOrderList.clear();
        this.selectedBooks.clear();
        this.systemBooks.clear();
        notifyCountChanged();
    }

    public synchronized int getSelectedCount() {
        return this.selectedBooks.size();
    }

    public synchronized int getSystemBookCount() {
        return this.systemBooks.size();
    }

    /**
     * Returns the live map, so callers see later changes; copySelectedMap returns a shallow clone
     * instead.
     */
    public synchronized LinkedHashMap<Long, BookHolder> getSelectedMap() {
        return this.selectedBooks;
    }

    public synchronized LinkedHashMap<Long, BookHolder> copySelectedMap() {
        return (LinkedHashMap) this.selectedBooks.clone();
    }

    public synchronized void addCountListener(OnCountChangeListener onCountChangeListener) {
        this.countListeners.add(onCountChangeListener);
    }

    public synchronized void removeCountListener(OnCountChangeListener onCountChangeListener) {
        this.countListeners.remove(onCountChangeListener);
    }

    /**
     * Builds a new main-looper Handler per call and posts one runnable per listener; each runnable
     * reads the count when it runs on the main thread, not when it was posted.
     */
    private synchronized void notifyCountChanged() {
        Handler handler = new Handler(APP.getAppContext().getMainLooper());
        Iterator it = this.countListeners.iterator();
        while (it.hasNext()) {
            handler.post(new CountNotifyRunnable(this, (OnCountChangeListener) it.next()));
        }
    }

    /**
     * Ids come out in selection order, oldest first, unlike the newest-first order list.
     */
    public synchronized List<Long> getSelectedIds() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (Map.Entry key : this.selectedBooks.entrySet()) {
            arrayList.add((Long) key.getKey());
        }
        return arrayList;
    }

    public synchronized List<BookHolder> getSelectedBooks() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (Map.Entry value : this.selectedBooks.entrySet()) {
            arrayList.add((BookHolder) value.getValue());
        }
        return arrayList;
    }

    public synchronized LinkedList<BookHolder> getBookOrderList() {
        return this.bookOrderList;
    }

    public synchronized ShelfView.EditMode getShelfState() {
        return this.shelfState;
    }

    public synchronized void setShelfState(ShelfView.EditMode mode) {
        this.shelfState = mode;
    }

    /**
     * Walks the selected books oldest first and skips any whose bookId reads as "0". When another
     * shareable book turns up after 100 have been collected, it shows a toast once and stops. With
     * 150 selected books of nonzero id, the first 100 are returned and the toast shows; with
     * exactly 100, no toast appears.
     */
    public synchronized ArrayList<BookHolder> getShareableBooks() {
        ArrayList<BookHolder> arrayList;
        arrayList = new ArrayList<>();
        Iterator it = this.selectedBooks.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BookHolder bookHolder = (BookHolder) ((Map.Entry) it.next()).getValue();
            if (!"0".equalsIgnoreCase(String.valueOf(bookHolder.bookId))) {
                if (arrayList.size() >= 100) {
                    R.string strings = ResourceIds.stringIds;
                    APP.showToast(APP.getString(R.string.bookshelf_share_most_book));
                    break;
                }
                arrayList.add(bookHolder);
            }
        }
        return arrayList;
    }
}
