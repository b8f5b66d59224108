/*
 * Downloads a book's data to a temporary path through the inherited download task, then either
 * imports the book file at path or first fetches that file with a second HTTP request. prepare
 * must run first: it stores the ids, the final path and the pending flag, and deletes any leftover
 * temp file. onPrepare adds a shelf record for path when none exists. onFinish frees the chapter
 * manager's slot and, only while pending, hands off to importBook or startDownload. After import,
 * updateBookRecord chooses between marking the database record downloaded and opening the book
 * with a chapter message.
 */
package app.book.drm;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;

import app.http.HttpRequest;
import app.eldazo.InternalBookManager;
import downloader.DownloadTask;

public class BookDownloadTask extends DownloadTask {
    private int bookId;
    private int downloadId;
    private String path;
    /**
     * Set by prepare and cleared by clearPending; while false, onFinish stops after freeing its
     * queue slot and neither imports nor downloads.
     */
    private boolean pending;
    /**
     * Requests created by this task; cancel stops, closes and nulls both, so a second cancel does
     * nothing to them.
     */
    private HttpRequest downloader;
    private HttpRequest secondDownloader;
    /**
     * When true, importBook ends with markDownloaded; otherwise it opens the book and sends a
     * chapter message.
     */
    private boolean updateBookRecord = false;
    public static final int TYPE_DEFAULT = 0;
    public static final int RETRY_LIMIT = 5;

    public void prepare(int bookId, int downloadId, String baseUrl, String path, String tmpPath) {
        // initTask gets the base url with user parameters appended and the temp path as its
        // target.
        initTask(URL.appendUserParams(baseUrl), tmpPath, 0, true);
        this.bookId = bookId;
        this.downloadId = downloadId;
        this.path = path;
        this.pending = true;
        // A stale temp file from an earlier run is removed before any download starts.
        FILE.delete(tmpPath);
    }

    public void setUpdateBookRecord(boolean updateBookRecord) {
        this.updateBookRecord = updateBookRecord;
    }

    public void clearPending() {
        pending = false;
    }

    @Override
    public void cancel() {
        // The base cancel runs first, then each request this task created is stopped and dropped.
        super.cancel();
        if (downloader != null) {
            downloader.cancel();
            downloader.close();
            downloader = null;
        }
        if (secondDownloader != null) {
            secondDownloader.cancel();
            secondDownloader.close();
            secondDownloader = null;
        }
    }

    final void importBook() {
        // When APP.isNewBook reports that path is not new, only the progress dialog is hidden and
        // nothing is appended.
        if (!APP.isNewBook(path)) {
            APP.hideProgressDialog();
            return;
        }
        String ext = FILE.getExt(path);
        // Case is ignored, so epub and EPUB both take the epub route; a null or other extension
        // takes the chapter route with the book id.
        if (ext != null && "epub".equalsIgnoreCase(ext)) {
            core.appendEpubFile(path, downloadInfo.path);
        } else {
            core.appendChapFile(path, downloadInfo.path, bookId, null);
        }
        if (updateBookRecord) {
            markDownloaded();
        } else {
            APP.setCurrentBook(path, 2);
            ChapterDownloadManager.sendChapterMessage(path, downloadId, false);
        }
    }

    /**
     * 记录为下载的
     */
    private synchronized void markDownloaded() {
        // The task for path is removed and every other manager task is cancelled before the
        // database record is touched.
        DownloadManager.getInstance().removeTask(path);
        DownloadManager.getInstance().cancelAll();

        BookItem bookItem = DBAdapter.getInstance().queryBook(path);
        // With no record for path, message 120 carries the path and nothing is updated.
        if (bookItem == null) {
            APP.sendObjectMessage(120, path);
            return;
        }

        bookItem.mDownStatus = 0;
        DBAdapter.getInstance().updateBook(bookItem);

        // 是否显示toast
        Object obj = params.get("notShowToast");
        // showToast is false only when params holds a Boolean true under notShowToast; a missing
        // key, false, or a value of any other type keeps the toast.
        boolean showToast = obj != null && ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) ? false : true;
        Message msg = new Message();
        msg.what = 122;
        msg.obj = path;
        // 增加不显示toast标记
        if (!showToast) {
            Bundle bund = new Bundle();
            bund.putBoolean("notShowToast", true);
            msg.setData(bund);
        }
        APP.sendMessage(msg);
    }

    @Override
    public void onFail() {
        // The chapter manager learns of the failure by the temp path, then message 112 carries
        // that same path.
        ChapterDownloadManager.getInstance().onTaskFail(downloadInfo.path);
        APP.sendObjectMessage(112, downloadInfo.path);
    }

    @Override
    public void onFinish() {
        // The slot is freed and the next chapter scheduled before the pending check, so even a
        // cleared task lets the queue move on.
        ChapterDownloadManager.getInstance().removeTask(downloadInfo.path);
        ChapterDownloadManager.getInstance().scheduleNext();
        if (!pending) {
            return;
        }
        // An empty final path leaves nothing to import, so message 111 reports the temp path
        // instead.
        if (path == null || path.length() <= 0) {
            APP.sendObjectMessage(111, downloadInfo.path);
            return;
        }
        // An existing file at path is imported directly; otherwise it is downloaded there first,
        // and the callback holder receives this task.
        if (FILE.isExist(path)) {
            importBook();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        String downUrl = "http://download.example/r/download?type=3&bid=" + bookId;
        downUrl = URL.appendUserParams(downUrl);
        downloader = new HttpRequest();
        // The request is tagged with the download id, and its url carries the book id and the user
        // parameters.
        downloader.setTag(String.valueOf(downloadId));
        downloader.setListener(new FileDownloadCallbackHolder(this));
        downloader.download(downUrl, path);
    }

    @Override
    public void setUrl(String url) {
        // Every url given to this task gets the source parameter for this book appended before the
        // base class stores it.
        super.setUrl(InternalBookManager.getInstance().appendSourceParam(url, bookId));
    }

    @Override
    public void onPrepare() {
        // Nothing is inserted for an empty path or when a record already exists, so a second
        // onPrepare for the same path adds nothing.
        if (path == null || path.length() == 0) return;
        if (DBAdapter.getInstance().queryBook(path) != null) return;

        BookItem book = new BookItem();
        book.mFile = path;
        book.mName = FILE.getNameNoPostfix(path);
        book.mCoverPath = PATH.getCoverJpgPath(path);
        book.mBookID = bookId;
        // Type, status and resource type are fixed values; the record starts with size 0 and takes
        // the class currently selected on the shelf.
        book.mType = 10;
        book.mDownUrl = downloadInfo.url;
        book.mDownStatus = 3;
        book.mDownTotalSize = 0;
        book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        book.mDownloadResType = 1;
        DBAdapter.getInstance().insertBook(book);

    }

}
