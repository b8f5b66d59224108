/*
 * Keeps the state of one open comic book. The constructor gets the book record from
 * BookOpener.ensureBook and at once starts a CatalogLoadThread, whose callback fills chapters and
 * updates the record's name, author and finished status. Read positions are strings that
 * BookOpener.parseOpenPosition splits into chapter and offset; setCurrentPosition stores them and
 * updateProgress turns them into a saved progress value. loadPage and cachePages fetch page lists
 * and prefetch upcoming pages, and CartCache keeps at most two open cartcore objects. release
 * cancels both loaders, stops the book's downloads, flushes chapter records and clears the header
 * and cart caches.
 */
package aa;

import android.text.TextUtils;

import cartoondata.ChapterRecords;
import ba.DownloadManager;
import ba.CartoonHeadManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.reader.ui.ToastHelper;

import util.StringUtil;

public class BookSession {
    /**
     * Loader that loadPage uses to fetch a chapter's page list; release cancels it.
     */
    public CartoonLoader dorleTix;
    public CartoonPageLoader pageLoader;
    /**
     * Null until the catalog callback runs. After that it is the catalog's own list, so it shares
     * that list's contents.
     */
    public List<ChapterInfo> chapters;
    public String bookId;
    public int currentPage;
    public int currentOffset;
    public int totalCount;
    public int pageSize;
    public BookItem bookItem;
    /**
     * Keys of pages cachePages has already requested, so the same page is not requested twice
     * while it stays in the prefetch window.
     */
    public ArrayList<String> loadedPages = new ArrayList<>();
    public static final int FLAG_TWO = 2;

    public BookSession(String bookId, int currentPage, int oset) {
        this.bookId = bookId;
        dorleTix = new CartoonLoader();
        pageLoader = new CartoonPageLoader();

        bookItem = BookOpener.ensureBook(bookId, currentPage, oset);//这里打开书，构造出了bookItem
        bookItem.mNewChapCount = -1;
        // Loading starts inside the constructor, so the callback can fire on the loader thread
        // before the caller holds the session.
        startLoading();
    }

    private boolean isBookOver() {
        return bookItem != null && bookItem.mBookOverStatus == 1;
    }

    private int getChapterCount() {
        return chapters == null ? 0 : chapters.size();
    }

    public String getBookId() {
        return bookId;
    }

    public void updateProgress() {
        int totalChapter = getChapterCount(), currentPageCount = 0;
        if (chapters != null && totalChapter > 0 && pageSize > 0) {
            // If the last chapter id equals the chapter count, ids start at 1 and currentPage - 1
            // is the zero-based chapter. If it equals count - 1, ids start at 0. For any other
            // numbering the chapter part stays 0.
            if (chapters.get(totalChapter - 1).chapterId == totalChapter) {
                currentPageCount = currentPage - 1;
            } else if (chapters.get(totalChapter - 1).chapterId == totalChapter - 1) {
                currentPageCount = currentPage;
            }

            // Example: 10 chapters with ids 1..10, currentPage 3, currentOffset 4, pageSize 10
            // gives v = 2 + 5/10 = 2.5 and total = 2.5 / 10 * 10000000 = 2500000.
            float v = currentPageCount + (currentOffset + 1) * 1f / pageSize;
            int total = (int) (v / totalChapter * 10000000);
            // A negative result is not stored, but the record below is still saved.
            if (total >= 0) {
                bookItem.mReadFullProgress = total;
            }
        }
        APP.post(() -> BookOpener.updateBook(bookItem));
    }

    public int getCurrentChapterIndex() {
        return getChapterIndexOf(getCurrentPosition());
    }

    public long getBookDbId() {
        return bookItem == null ? -1 : bookItem.mID;
    }

    public int getCurrentOffsetIndex() {
        return parseOffsetOf(getCurrentPosition());
    }

    /**
     * resolve the index of chapter.
     *
     * @param chapter read position
     * @return index of chapter, or -1 for an empty position
     */
    public int getChapterIndexOf(String chapter) {
        if (StringUtil.isNullString(chapter)) {
            return -1;
        }
        return BookOpener.parseOpenPosition(chapter)[0];
    }

    /**
     * resolve the page offset of a read position.
     *
     * @param chapter read position
     * @return page offset, or -1 for an empty position
     */
    public int parseOffsetOf(String chapter) {
        if (StringUtil.isNullString(chapter)) {
            return -1;
        }
        return BookOpener.parseOpenPosition(chapter)[1];
    }

    public void startLoading() {
        CatalogLoadThread.LoadParams p = new CatalogLoadThread.LoadParams(true, true, bookId);
        CatalogLoadThread pictureListUtils = new CatalogLoadThread(p);
        pictureListUtils.setCallback(listener);

        pictureListUtils.start();
    }

    public void stopFetch() {
        if (pageLoader != null) {
            pageLoader.stop();
        }
    }

    public String getCurrentPosition() {
        return bookItem == null ? "" : bookItem.mReadPosition;
    }

    public BookItem getBookItem() {
        return bookItem;
    }

    public void setCurrentPosition(int currentPage, int offset) {
        this.currentPage = currentPage;
        this.currentOffset = offset;
        BookOpener.setReadPosition(bookItem, currentPage, offset);
    }

    public boolean isBehindCurrent(String pos) {
        if (StringUtil.isNullString(pos)) {
            return true;
        }

        int[] param = BookOpener.parseOpenPosition(pos);
        int[] current = BookOpener.parseOpenPosition(getCurrentPosition());
        // True only when pos lies after the current position: a later chapter, or the same chapter
        // with a larger offset. With current (3,5), pos (3,6) gives true, while (3,5) and (2,9)
        // give false. An empty pos counts as behind.
        return !(param[0] <= current[0] && (param[0] != current[0] || param[1] <= current[1]));
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ChapterInfo getChapter(int index) {
        int count = chapters == null ? 0 : chapters.size();
        // Any index outside 0..size-1 gives null, and so does every index before the catalog
        // arrives.
        return index < 0 || index >= count ? null : chapters.get(index);
    }

    public String getChapterName(int index) {
        ChapterInfo ci = this.getChapter(index);
        return ci == null ? "" : ci.chapterName;
    }

    public void loadPage(String path, int chapter, int page, int type) {
        // Chapters start at 1. For the special types, the message says whether the book is
        // finished, so the reader can tell the user there is nothing before.
        if (chapter < 1) {
            if (BookOpener.isSpecialType(type)) {
                APP.sendMessage(910020, isBookOver());
            }
            return;
        }

        int count = getChapterCount();
        // This bound applies only once chapters are known. With an empty or missing catalog, any
        // chapter from 1 up goes through.
        if (count != 0 && chapter > count) {
            if (BookOpener.isSpecialType(type)) {
                APP.sendMessage(910019, isBookOver());
            }
            return;
        }

        String description = PATH.getCartoonZyhPath(bookId, String.valueOf(chapter));
        dorleTix.load(path, description, bookId, chapter, page, type);
    }

    public void requestPage(CartoonBookInfo.CartoonChapter entry, int type) {
        if (pageLoader != null && entry != null && entry.book != null) {
            pageLoader.createEntry(entry, bookId, type);
        }
    }

    public void cachePages(CartoonBookInfo ce, String path, int cp, int cc) {
        LOG.I("LOG", "PostionCache:" + cp + "  " + cc);
        if (ce == null) {
            return;
        }

        // The prefetch window is the five pages after the current page index cc. Example: cc 7 in
        // a 10-page chapter gives the range 8..12, where only 8 and 9 exist here.
        int oldOffset = cc + 1;
        int oldFetchSize = 5;
        int endPaint = oldOffset + oldFetchSize;

        int oldMaxPage = ce.getChapterCount();
        int nextPaint = cp + 1;
        int toPage = endPaint > oldMaxPage ? oldMaxPage : endPaint;
        int offset = oldOffset;
        ArrayList<String> tempHandling = new ArrayList<>();
        // Every key in the window goes into tempHandling, even one already requested, so it
        // survives the replacement at the end.
        while (offset < toPage && offset < oldMaxPage) {
            CartoonBookInfo.CartoonChapter cur = ce.getChapter(offset);
            String key = BookOpener.pageCacheKey(path, cp, cur.chapterId);
            tempHandling.add(key);

            if (!loadedPages.contains(key)) {
                loadedPages.add(key);
                requestPage(cur, 10);
            }
            offset++;
        }

        // This is how many window pages spill into the next chapter. In the example, offset stops
        // at 10, so 13 - 10 = 3 pages come from chapter cp + 1, numbered 1..3.
        oldFetchSize = endPaint - offset;

        String nextPath = "";
        if (oldFetchSize > 0) {
            nextPath = PATH.getChapterPath(path, String.valueOf(nextPaint));
            for (int index = 1; index <= oldFetchSize; index++) {
                String key = BookOpener.pageCacheKey(path, nextPaint, index);
                tempHandling.add(key);
                if (!loadedPages.contains(key)) {
                    loadedPages.add(key);
                    // The next chapter's header is its page list. Without it, no page can be
                    // requested directly.
                    CartoonBookInfo oldChapter = CartoonHeadManager.getInstance().peekHeader(PATH.getCartoonZyhPath(path, String.valueOf(nextPaint)));
                    //判断是否有页数列表数据，有，则直接加载下一章章图片；没有，请求加载下一章页数列表数据
                    if (oldChapter == null) {
                        //没有页数列表数据，请求
                        if (CartoonHeadManager.getInstance().isAllowed(path, nextPaint)) {
                            loadPage(nextPath, nextPaint, index, 10);
                            LOG.I("LOG", "PostionCache nextPaint:" + nextPaint + "  PageIndex:" + index);
                            // One loadPage call fetches the whole next-chapter list, so the loop
                            // stops after the first allowed request.
                            break;
                        }
                    } else {
                        CartoonBookInfo.CartoonChapter page = oldChapter.getChapter(index);
                        if (page == null || page.book == null) {
                            // A missing page ends the method here, so loadedPages keeps the keys
                            // added so far instead of being replaced.
                            return;
                        } else {
                            requestPage(page, 10);
                        }
                    }
                }
            }
        }

        // Keys that fell out of the window are forgotten, so those pages can be requested again if
        // the window returns to them.
        loadedPages = tempHandling;
    }

    public void deleteBook() {
        // Integer.parseInt throws NumberFormatException when bookId is not a decimal int.
        DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookId));
        BaseBook.deleteBook(bookItem);
    }

    public boolean addBookmark(String summary) {
        ReadState carry = new ReadState();
        // ReadState fields are reused: summary holds the read position, endTime the book's
        // database id, and note the bookmark text.
        carry.summary = bookItem.mReadPosition;
        carry.endTime = bookItem.mID;
        carry.note = summary;
        carry.updateTime = System.currentTimeMillis();

        // The insert reports failure as -1.
        return !(DBAdapter.getInstance().insertBookMark(carry) == -1);
    }

    public boolean hasBookmark() {
        ReadState ot = new ReadState();
        ot.summary = bookItem.mReadPosition;
        ot.endTime = bookItem.mID;

        // Looks up a bookmark by the same book id and read position pair that addBookmark stores.
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(ot.endTime, ot.summary);
    }

    public void release() {

        // Loading stops before the caches are cleared, so no new header or cart is added after
        // clearCarts.
        if (dorleTix != null) {
            dorleTix.cancel();
        }
        if (pageLoader != null) {
            pageLoader.stop();
        }

        DownloadManager.getInstance().stop(String.valueOf(bookId));

        ChapterRecords.getInstance().flush(bookId);
        DownloadManager.getInstance().removeQueue(bookId);
        CartoonHeadManager.getInstance().clearHeaders();
        CartCache.clearCarts();
    }


    public static class CartCache {
        /**
         * The third argument turns on access order. Each get moves its entry to the end, so the
         * first entry in iteration is the least recently used one.
         */
        public static final Map<String, cartcore> CACHE = new LinkedHashMap<>(0, 1, true);

        public static String getCartPath(String bookId, int chapterId, boolean isOpenCart) {
            return BookOpener.coreKey(bookId, chapterId, isOpenCart);
        }

        public static cartcore getCart(String path) {
            // Because get reorders an access-ordered map, even reads take the lock.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            synchronized (CACHE) {
                return CACHE.get(path);
            }
        }

        public static void putCart(String path, cartcore cc) {
            synchronized (CACHE) {
                // A null cart is never stored.
                if (cc != null) {
                    CACHE.put(path, cc);
                    // At most two carts stay cached; the evicted one is removed from the map
                    // and closed.
                    trimCache(CACHE, 2);
                }
            }
        }

        public static void clearCarts() {
            synchronized (CACHE) {
                for (cartcore cart : CACHE.values()) {
                    // Every cached cart is closed before the map is cleared.
                    if (cart != null) {
                        cart.closeCart();
                    }
                }
                CACHE.clear();
            }
        }

        public static void trimCache(Map<String, cartcore> cache, int keep) {
            if (cache == null || keep < 0) {
                return;
            }
            // synchronized is reentrant, so calling this from putCart while already holding CACHE
            // does not block.
            while (true) {

                synchronized (CACHE) {
                    if (cache.size() <= keep) {
                        break;
                    }
                    // Removes the head entry, which is the least recently used, and closes its
                    // cart. The loop repeats until no more than keep entries remain.
                    Map.Entry<String, cartcore> header = cache.entrySet().iterator().next();
                    if (header != null) {
                        cache.remove(header.getKey());
                        if (header.getValue() != null) {
                            header.getValue().closeCart();
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public CatalogCallback listener = new CatalogCallback() {
        @Override
        public void onCatalogEvent(int type, BookCatalog catalog, String msg) {
            // 3 means a cached catalog was read and 4 means a downloaded one; both are applied,
            // then 910008 is posted. FLAG_TWO is a failed fetch carrying whatever catalog was
            // cached, which may be null; it is applied, then 910009 is posted. Event 1, the start
            // of a fetch, is ignored.
            switch (type) {
                case 3:
                case 4:
                    applyCatalog(catalog);
                    APP.sendMessage(910008, catalog);
                    break;
                case FLAG_TWO:
                    applyCatalog(catalog);
                    APP.sendMessage(910009, catalog);
                    break;
            }

        }
    };

    private void applyCatalog(BookCatalog catalog) {
        if (catalog == null) {
            return;
        }

        // The session shares the catalog's chapter list rather than copying it.
        this.chapters = catalog.getChapters();
        this.totalCount = catalog.totalCount;
        if (!StringUtil.isNullString(catalog.bookName)) {
            bookItem.mName = catalog.bookName;
        }
        if (!StringUtil.isNullString(catalog.author)) {
            bookItem.mAuthor = catalog.author;
        }
        // Only the flag "Y" marks the book finished, and isBookOver reads this status.
        bookItem.mBookOverStatus = catalog.finishFlag != null && catalog.finishFlag.equals("Y") ? 1 : 0;
        BookOpener.updateBook(this.bookItem);
        if (CartoonHelper.isAutoAddToShelf()) {
            if (CartoonHelper.shouldShowAddedToast() && this.bookItem != null) {
                ToastHelper.show(APP.getString(R.string.toast_book_added));
            }
        }
    }
}
