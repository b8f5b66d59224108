/*
 * Deletes the books currently selected on the shelf on a background thread and reports progress
 * through the given Handler. The constructor stores the handler and whether on-disk files go too.
 * startTask clears the cancel flag and starts the thread, and cancel may be called from another
 * thread to stop before the next book. run walks the selection inside one database transaction.
 * For each book it removes caches, download tasks, index and DRM files, and optionally the book
 * file and cover, then the database row and the selection mark, and finally records analytics
 * events.
 */
package app.eldazo;

import android.graphics.Bitmap;
import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import app.reader.download.DownloadManager;
import app.book.drm.PaidDownloadManager;
import dialog.BookHolder;
import download.LocalTextCache;
import download.PageLoaderManager;
import util.BitmapUtil;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class DeleteBookThread extends Thread {

    private Handler handler;
    private boolean cancelled = false;
    /**
     * When false, the book file, cover, chapter cache, cartoon files and the file at the DRM file
     * path stay on disk. Caches, index, download tasks and database rows are removed either way.
     */
    private boolean deleteFiles = false;
    public static final String THREAD_NAME = "Thread_DeleteBook";

    public DeleteBookThread(Handler handler, boolean deleteFiles) {
        super("---" + THREAD_NAME + "---");
        this.handler = handler;
        this.deleteFiles = deleteFiles;
    }

    public void startTask() {
        cancelled = false;
        start();
    }

    @Override
    public void run() {
        super.run();

        // Message 201 goes out before any work and 202 after it, even when the selection is empty
        // or null, so the receiver always gets both.
        this.handler.sendEmptyMessage(201);
        LinkedHashMap<Long, BookHolder> map = BookShelfSelector.getInstance().copySelectedMap();

        if (map != null && map.size() > 0) {
            int count = 0;
            // The adapter lock plus one transaction group all row deletions. endTransaction in
            // finally runs even if a step throws. setTransactionSuccessful is reached whenever the
            // loop ends normally, including after a cancel break, so the books finished before
            // cancelling are marked successful.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                try {

                Iterator<Map.Entry<Long, BookHolder>> iterator = map.entrySet().iterator();
                // String of built-in book ids, read once and used below only to choose the
                // analytics event name.
                String builtIn = SPHelperTemp.getInstance().getString(
                        "file_internal_books", "");
                while (iterator.hasNext()) {
                    Map.Entry<Long, BookHolder> entry = iterator.next();

                    Long id = entry.getKey();
                    BookHolder value = entry.getValue();

                    // A cancel takes effect between books: the book in progress finishes and the
                    // loop exits before the next one.
                    if (cancelled) {//取消删除
                        break;
                    }

                    // Drops a pending 204 so that at most one per-book progress message is queued
                    // at a time.
                    DeleteBookThread.this.handler.removeMessages(204);


                    // No book row for this id means only a shelf entry exists. The entry is
                    // deleted, its class is cleared unless it is a system class, and the id is
                    // unselected; count is not raised.
                    BookItem book = DBAdapter.getInstance().queryBook(id);
                    if (book == null) {// remove shelfItem
                        String className = DBAdapter.getInstance().queryShelfItemClassById(id);
                        DBAdapter.getInstance().deleteShelfItemBookById(id);
                        if (!DBAdapter.isSystemClassName(className)) {
                            LinkedList<String> classNames = new LinkedList<String>();
                            classNames.add(className);
                            DBAdapter.getInstance().clearInvalidClass(classNames);
                        }
                        BookShelfSelector.getInstance().unselect(id);
                        continue;
                    }
                    String mFile = book.mFile;

                    // Cartoon-type holders also drop page loader tasks and the local text cache.
                    // Their book directory, cps file and the filtered files in the esn and cartoon
                    // cache directories go only when deleteFiles is set.
                    if (CartoonUtil.isSpecialValue(value.type)) {
                        PageLoaderManager.getInstance().removeAll(value.bookId + "");

                        String path = PATH.getCartoonBookDir(value.bookId + "");
                        if (deleteFiles) {
                            FILE.deleteDirectory(new File(path));
                            FILE.delete(PATH.getCartoonCpsPath(value.bookId + ""));
                            File file = new File(PATH.getEsnDir());
                            if (file.exists() && file.isDirectory()) {
                                // listFiles returns null on an I/O error or when the path is not a
                                // directory, hence the null check.
                                File[] fs = file.listFiles(new MessageHandler(this, value));
                                if (fs != null) {
                                    for (File f : fs) {
                                        FILE.delete(f.getAbsolutePath());
                                    }
                                }
                            }

                            File cacheFile = new File(PATH.getCartoonCacheDir());
                            if (cacheFile.exists() && cacheFile.isDirectory()) {
                                File[] fs = cacheFile.listFiles(new StartupRunnable(this, value));
                                if (fs != null) {
                                    for (File f : fs) {
                                        FILE.delete(f.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        LocalTextCache.getInstance().remove(value.bookId + "");
                    }

                    if (deleteFiles) {
                        String drmPath = DrmRequestHelper.getDrmFilePath(value.bookId);
                        FILE.delete(drmPath);
                    }
                    // Runs before the net-book check, so the download task is removed even for
                    // entries that are skipped below.
                    DownloadManager.getInstance().removeTask(mFile);

                    // Entries whose file equals the net book marker stop here. There is no cache,
                    // index or row deletion, the id stays selected and count is not raised.
                    if (mFile.equals(InternalBookManager.NET_BOOK_PATH)) {
                        continue;
                    }
                    // 删除缓存
                    FILE.delete(PATH.getBookCachePath(mFile) + ".cache");
                    // Runs regardless of deleteFiles, so files under the book's DRM directory are
                    // cleared even when the book file is kept.
                    FILE.deleteFilesInDirectory(DrmRequestHelper.getDrmDirPath(book.mBookID));

                    if (book.mDownStatus != 0)
                        DownloadManager.getInstance().cancelTask(book.mFile);
                    FILE.delete(PATH.getIndexPath(book.mBookID));

                    if (deleteFiles && book != null) {
                        FILE.delete(mFile);
                        FILE.delete(book.mCoverPath);

                        // The loader's cached cover bitmap at shelf cover size is recycled once
                        // its file is deleted, unless isBitmapRecycled reports it as already
                        // recycled.
                        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(
                                book.mCoverPath, BookImageView.COVER_WIDTH,
                                BookImageView.COVER_HEIGHT);
                        if (!BitmapUtil.isBitmapRecycled(bitmap)) {
                            bitmap.recycle();
                        }

                        clearChapterCache(book.mBookID);
                    }

                    // The row is deleted by the database id mID, while files are keyed by mBookID
                    // and mFile.
                    DBAdapter.getInstance().deleteBook(book.mID);


                    BookShelfSelector.getInstance().unselect(id);


                    File dir = new File(PATH.getRecommendDirFor(book.mFile));
                    if (dir.exists() && dir.isDirectory()) {
                        FILE.deleteDirectory(dir);
                    }
                    // count covers only books that reached this point. It is reported as the
                    // mu0203 event after the transaction ends.
                    count++;

                    PaidDownloadManager.getInstance().cancelTask(mFile);
                    DeleteBookThread.this.handler.sendEmptyMessage(204);

                    // A plain substring test against the stored string decides between the
                    // built-in and the ordinary delete event.
                    if (builtIn.contains(String.valueOf(book.mBookID))) {
                        BEvent.gaEvent(DeleteBookThread.THREAD_NAME, "manage_sbook_delete",
                                String.valueOf(book.mBookID), null);
                    } else {
                        BEvent.gaEvent(DeleteBookThread.THREAD_NAME, "manage_book_delete",
                                String.valueOf(book.mBookID), null);
                    }

                }
                DBAdapter.getInstance().setTransactionSuccessful();
                } finally {
                DBAdapter.getInstance().endTransaction();
                }
            }
            BEvent.event("mu0203", String.valueOf(count));
        }

        // Skips clearing if the selection copy was null.
        if (map != null) {
            map.clear();
        }
        this.handler.sendEmptyMessage(202);
    }

    private void clearChapterCache(long bookId) {
        FILE.clearChapCache(bookId);
    }


    /**
     * Sets the flag read at the top of each loop pass; it does not interrupt work already under
     * way for the current book.
     */
    public void cancel() {
        cancelled = true;
    }
}
