/*
 * Background thread that removes every book in the shelf manager's deleting map, all inside one
 * database transaction held while locked on the DBAdapter instance. It signals the Handler with
 * 201 at the start and 202 at the end. For each fully removed book it sends 204, first dropping
 * any still-queued 204. For each entry it removes database rows, download tasks, caches and
 * chapter files, plus the book file, cover and cartoon files when deleteFiles is set, then records
 * a tracking event. Cancelling stops the loop before the next entry, yet the transaction is still
 * marked successful and the map is still cleared.
 */
package service;

import android.graphics.Bitmap;
import android.os.Handler;

import bean.NameAndCoverBean;

import app.bookshelf.BookShelfManager;

import cartoon.CartoonRecordManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import app.book.drm.DownloadManager;
import app.reader.download.PackDownloadManager;

import app.reader.session.EventTracker;

import files.BookFiles;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import aa.BookOpener;

import util.BitmapUtil;

public class DeleteBookThread extends Thread {
    /**
     * Receives the progress messages 201, 204 and 202 sent from run().
     */
    public final Handler handler;
    /**
     * When true, the book file, cover, book info file and cartoon directories and caches are also
     * deleted; caches, chapter files, data file and media directory are removed either way.
     */
    public boolean deleteFiles;
    /**
     * Checked once at the top of each entry, so a book already in progress is always finished.
     */
    public boolean cancelled = false;
    public static final String THREAD_NAME = "Thread_DeleteBook";

    public DeleteBookThread(Handler h, boolean deleteFiles) {
        super("---" + THREAD_NAME + "---");
        this.handler = h;
        this.deleteFiles = deleteFiles;
    }

    /**
     * Resets the cancel flag before starting; because Thread.start may run only once, a second
     * call throws IllegalThreadStateException.
     */
    public void startDeleting() {
        this.cancelled = false;
        this.start();
    }

    /**
     * Takes effect only at the next entry.
     */
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        // Thread.run with no Runnable target does nothing here.
        super.run();

        // Sent even when there is nothing to delete, so the Handler always sees 201 before 202.
        handler.sendEmptyMessage(201);

        // 记录要删除书的信息
        LinkedHashMap<Long, NameAndCoverBean> dataMap = BookShelfManager.getInstance().getDeletingBooks();
        // A null or empty map skips straight to the clear and the 202 message.
        if (dataMap != null && dataMap.size() > 0) {

            // Holding the instance lock keeps other code that synchronizes on the same DBAdapter
            // out while the transaction is open.
            synchronized (DBAdapter.getInstance()) {
                // 开始事务
                DBAdapter.getInstance().beginTransaction();
                try {

                Iterator<Map.Entry<Long, NameAndCoverBean>> iterator = dataMap.entrySet().iterator();
                // Chosen once from the starting size and reused in every tracking event; for
                // example, three entries give the batch label on all three events.
                String delete_type = dataMap.size() > 1 ? "批量删除" : "单条删除";
                while (iterator.hasNext()) {
                    Map.Entry<Long, NameAndCoverBean> entry = iterator.next();

                    Long id = entry.getKey();
                    NameAndCoverBean nameAndCoverBean = entry.getValue();

                    if (cancelled) {
                        break;
                    }

                    // Drops any 204 that has not been handled yet, so at most one progress message
                    // waits in the queue.
                    handler.removeMessages(204);

                    BookItem bookItem = DBAdapter.getInstance().queryBook(id);
                    // A shelf entry without a book row only loses its shelf item, its non-system
                    // class and its manager entry, then the loop moves on to the next one.
                    if (bookItem == null) {
                        String classname = DBAdapter.getInstance().queryShelfItemClassById(id);
                        DBAdapter.getInstance().deleteShelfItemBookById(id);
                        if (!DBAdapter.isSystemClassName(classname)) {
                            LinkedList<String> classnames = new LinkedList<String>();
                            classnames.add(classname);
                            DBAdapter.getInstance().clearInvalidClass(classnames);
                        }
                        BookShelfManager.getInstance().remove(id);
                        continue;
                    }

                    // time holds bookItem.mFile, which is the key for the download task, the cache
                    // path, the media directory and the pack download.
                    String time = bookItem.mFile;

                    // The cartoon branch is picked from the bean's isEncrypted value.
                    if (BookOpener.isCartoon(nameAndCoverBean.isEncrypted)) {
                        ba.DownloadManager
                                .getInstance().removeAllTasks(
                                        String.valueOf(nameAndCoverBean.bookId));
                        String cartoonDir = PATH.getCartoonDirFor(String.valueOf(nameAndCoverBean.bookId));
                        // 删除本地书籍
                        if (deleteFiles) {
                            FILE.deleteDirectory(new File(cartoonDir));
                            FILE.delete(PATH.getCpsPath(String.valueOf(nameAndCoverBean.bookId)));

                            // ESN files belong to this book when their names start with the bookId
                            // and an underscore; for bookId 12, "12_a" is removed but "123_a" is
                            // kept.
                            File esnDir = new File(PATH.getEsnDir());
                            if (esnDir.exists() && esnDir.isDirectory()) {
                                File[] esnCacheFiles = esnDir.listFiles(new FileFilter() {
                                    @Override
                                    public boolean accept(File pathname) {
                                        // 以 {bookId}_ 开头的文件名
                                        String prefix = nameAndCoverBean.bookId + "_";
                                        return pathname.getName().startsWith(prefix);
                                    }
                                });

                                // listFiles returns null on an I/O error, so this guard skips
                                // deletion instead of throwing.
                                if (esnCacheFiles != null) {
                                    for (File esnCacheFile : esnCacheFiles) {
                                        FILE.delete(esnCacheFile.getAbsolutePath());
                                    }
                                }
                            }

                            // Cartoon cache files use the same bookId-underscore prefix rule as
                            // the ESN files.
                            File cacheDir = new File(PATH.getCartoonCacheDir());
                            if (cacheDir.exists() && cacheDir.isDirectory()) {
                                File[] cacheFiles = cacheDir.listFiles(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String filename) {
                                        // 以 {bookId}_ 开头的文件名
                                        String prefix = nameAndCoverBean.bookId + "_";
                                        return filename.startsWith(prefix);
                                    }
                                });

                                if (cacheFiles != null) {
                                    for (File cacheFile : cacheFiles) {
                                        FILE.delete(cacheFile.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        // The cartoon record is deleted whether or not deleteFiles is set.
                        CartoonRecordManager.getInstance().delete(String.valueOf(nameAndCoverBean.bookId));
                    }

                    if (deleteFiles) {
                        FILE.delete(BookFiles.getBookInfoPath(nameAndCoverBean.bookId));
                    }

                    DownloadManager.getInstance().removeTask(time);

                    // Entries whose mFile is "Net_Book_Path" skip everything below, so no book row
                    // deletion, shelf removal, 204 message or tracking event happens for them.
                    if (time.equals("Net_Book_Path")) {
                        continue;
                    }
                    // From here to the data path, cache, chapter files and chapter MD5 rows are
                    // removed regardless of deleteFiles.
                    FILE.delete(PATH.getBookCachePath(time) + ".cache");
                    FILE.deleteFilesInDirectory(BookFiles.getChapterDir(bookItem.mBookID));
                    DBAdapter.getInstance().deleteChapMD5(String.valueOf(bookItem.mBookID));
                    // A nonzero download status means a download exists, so it is cancelled by its
                    // file key.
                    if (bookItem.mDownStatus != 0) {
                        DownloadManager.getInstance().cancelTask(bookItem.mFile);
                    }
                    FILE.delete(PATH.getBookDataPath(bookItem.mBookID));

                    if (deleteFiles && bookItem != null) {
                        FILE.delete(time);
                        FILE.delete(bookItem.mCoverPath);
                        // The cover is looked up at shelf cover size in the Volley cache, and a
                        // valid cached bitmap is recycled to free its memory.
                        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(bookItem.mCoverPath,
                                BookImageView.BOOK_COVER_WIDTH,
                                BookImageView.BOOK_COVER_HEIGHT);

                        if (!BitmapUtil.isInvalid(bitmap)) {
                            bitmap.recycle();
                        }
                        clearChapCache(bookItem.mBookID);
                    }
                    // The book row is deleted before the shelf manager entry, so the manager never
                    // drops a book whose row deletion has not run.
                    DBAdapter.getInstance().deleteBook(bookItem.mID);

                    BookShelfManager.getInstance().remove(id);
                    // The media directory is derived from mFile and deleted only if it exists as a
                    // directory.
                    File mediaFile = new File(PATH.getMediaDir(bookItem.mFile));
                    if (mediaFile.exists() && mediaFile.isDirectory()) {
                        FILE.deleteDirectory(mediaFile);
                    }
                    PackDownloadManager.getInstance().remove(time);
                    handler.sendEmptyMessage(204);

                    String book_type = getBookTypeName(nameAndCoverBean);
                    // is_watch is true when readProgress is positive, and read_progress is scaled
                    // by 1E07; for example, 5000000 becomes "0.5".
                    EventTracker.INSTANCE
                            .track("bookshelf_delete",
                            "delete_type",
                            delete_type,
                            "book_type",
                            book_type,
                            "book_name",
                            nameAndCoverBean.bookName,
                            "book_id",
                            String.valueOf(nameAndCoverBean.bookId),
                            "is_watch",
                            nameAndCoverBean.readProgress > 0,
                            "read_progress",
                            String.valueOf(nameAndCoverBean.readProgress / 1E07F));
                }

                // 结束事务
                DBAdapter.getInstance().setTransactionSuccessful();
                } finally {
                // Runs even when an exception escapes the loop, so every beginTransaction is
                // matched by endTransaction.
                DBAdapter.getInstance().endTransaction();
                }
            }

        }
        // Skips clearing if the map was null.
        if (dataMap != null) {
            // Clears the map returned by getDeletingBooks, including after a cancel, which drops
            // entries that were never processed.
            dataMap.clear();
        }
        // Sent after clearing, also after a cancel; it is not reached if an exception escapes the
        // transaction block.
        handler.sendEmptyMessage(202);
    }

    /**
     * Starts from the bookstore label and switches to the local label when bookId is zero or
     * negative; for example, bookId 0 gives the local label and bookId 1024 keeps the default, and
     * a null bean also keeps the default.
     */
    private String getBookTypeName(NameAndCoverBean nameAndCoverBean) {
        String book_type = "书城书";
        if (nameAndCoverBean == null)
            return book_type;
        try {
            String prebookIds = "";
            if (prebookIds != null && prebookIds.contains(String.valueOf(nameAndCoverBean.bookId)))
                book_type = "预置书";
            if (nameAndCoverBean.bookId <= 0)
                book_type = "本地书";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return book_type;
    }

    /**
     * Passes the bookId together with the shared chapter directory from PATH.
     */
    private void clearChapCache(long bookId) {
        FILE.clearChapCache(bookId, PATH.getChapDir());
    }
}
