/*
 * Downloads one chapter of a book and merges it into the local book file, then opens the book or
 * reports its status. start traces the request and, if the book file is missing, first fetches the
 * book header through an HttpChannel. onPrepare ensures the shelf database has a row for the book.
 * After notifying DownloadManager, onFinish merges the chapter once the book file exists, waiting
 * on fileLock for the header if needed. appendAndOpen does the merge and either posts a status
 * message (silent) or opens the book through an event.
 */
package app.reader.download;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.HashMap;

import report.ChapterMergeReporter;
import util.StringUtils;
import downloader.DownloadTask;

import com.torbedor.net.HttpChannel;

import event.EventBusHelper;

import app.eldazo.InternalBookManager;

public class ChapDownloadTask extends DownloadTask
{
    public static final int PRIORITY_HIGH = 5;
    public static final int TYPE_NORMAL = 0;
    public static final long serialVersionUID = -7244924871683104402L;
    public int bookId;
    public int chapIndex;
    /**
     * Path of the book file that the chapter is merged into, separate from downloadInfo.path,
     * which holds the downloaded chapter.
     */
    public String filePath;
    /**
     * When true, appendAndOpen reports status by message instead of opening the book.
     */
    public boolean silent = false;
    /**
     * Cleared by disableDownload; when false, onFinish only reports to DownloadManager and skips
     * the merge.
     */
    public boolean downloadEnabled;
    /**
     * Set by start only when it fetches the header, so onFail and cancel post
     * EventOpenBookInfoError only for requests that were opening a book.
     */
    public boolean openBookRequested;
    public HttpChannel httpTask;

    /**
     * Used after a silent merge. It frees the DownloadManager slot first, then posts 120 with the
     * path when no shelf row exists; otherwise it resets the row's mDownStatus to 0 and sends 122
     * with the path, chapter index and book id.
     */
    private synchronized void notifyBookStatus()
    {
        DownloadManager.getInstance().removeTask(filePath);
        DownloadManager.getInstance().startNext();

        BookItem book = DBAdapter.getInstance().queryBook(filePath);
        if (book == null)
        {
            APP.postMessage(120, filePath);
        }
        else
        {
            book.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(book);
            boolean notShowToast = false;
            // notShowToast comes from params and is honoured only when it is a Boolean.
            Object netFrom = params == null ? null : params.get("notShowToast");
            if (netFrom != null && netFrom instanceof Boolean)
            {
                notShowToast = ((Boolean) netFrom).booleanValue();
            }
            Message msg = new Message();
            msg.what = 122;
            msg.obj = filePath;
            msg.arg1 = chapIndex;
            msg.arg2 = bookId;
            // The bundle is attached only when the flag is true, so receivers get no data when
            // toasts are allowed.
            if (notShowToast)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("notShowToast", true);
                msg.setData(bundle);
            }
            APP.sendMessage(msg);
        }

    }

    private void appendAndOpen()
    {
        // Runs only for a book that APP reports as new; otherwise the progress dialog is hidden
        // and nothing is merged.
        if (APP.isNewBook(filePath))
        {
            String extName = FILE.getExt(filePath);

            boolean isMerge;
            ZLError error = new ZLError();
            // EPUB books use the EPUB append, which takes no book id and no ZLError, so error
            // keeps its initial state for them.
            if ("epub".equalsIgnoreCase(extName))
            {
                isMerge = core.appendEpubFile(
                        filePath,
                        downloadInfo.path);
            }
            else
            {
                isMerge = core.appendChapFile(
                        filePath,
                        downloadInfo.path,
                        bookId,
                        error);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("b", bookId + "");
            // chapIndex is zero-based and reported one-based: chapIndex 4 gives "c" = "5", because
            // 4 + 1 is added before the string concatenation.
            params.put("c", chapIndex + 1 + "");
            params.put("m", "ChapDownload_appendAndOpen");

            // A false merge result is still logged as success when the book already contains the
            // chapter; only a chapter still missing is logged as a failure and reported with the
            // chapter file path.
            if (!isMerge)
            {
                params.put("co", error.code + "");
                if (core.hasChap(filePath, chapIndex))
                {
                    statistic.TechEventLog.info("Read", "merge_chapter_file_success", params, error.code + "");
                }
                else
                {
                    statistic.TechEventLog.error("Read", "merge_chapter_file_failure", params, error.code + "");
                    ChapterMergeReporter.report(String.valueOf(bookId), String.valueOf(chapIndex), downloadInfo.path);
                }
            }
            else
            {
                statistic.TechEventLog.info("Read", "merge_chapter_file_success", params);
            }

            LOG.E("bookdetail", " appendAndOpen " + filePath + " filePathName " + downloadInfo.path + " " + bookId);
            LOG.E("bookdetail", " appendAndOpen ret " + isMerge + " error " + error);
            if (silent)
                notifyBookStatus();
            else
            {
                APP.setCurrentBook(filePath, 2);
                EventOpenBookInfoReady msg = new EventOpenBookInfoReady(filePath, chapIndex);
                msg.setChapFilePath(downloadInfo.path);
                msg.setBookId(bookId);
                if (StringUtils.isNotNullString(filePath))
                    EventBusHelper.post(msg);
                // In the non-silent path, a pending DownloadManager task for the book is removed
                // and its shelf row reset to mDownStatus 0, much as notifyBookStatus does for
                // silent merges.
                if (DownloadManager.getInstance().hasTask(filePath))
                {
                    DownloadManager.getInstance().removeTask(filePath);

                    BookItem book = DBAdapter.getInstance().queryBook(filePath);
                    if (book != null)
                    {
                        book.mDownStatus = 0;
                        DBAdapter.getInstance().updateBook(book);
                    }
                }
            }

        }
        else
        {
            APP.hideProgressDialog();
        }
    }

    public void setSilent(boolean silent)
    {
        this.silent = silent;
    }

    public void init(int bookId, int chapIndex, String url, String filePath, String fileName)
    {
        // The URL gets the common parameters before initTask, and any stale file at fileName is
        // deleted so the chapter downloads into an empty target.
        String strUrl = URL.appendURLParam(url);
        super.initTask(strUrl, fileName, 0, true);
        this.bookId = bookId;
        this.chapIndex = chapIndex;
        this.filePath = filePath;
        this.downloadEnabled = true;
        FILE.delete(fileName);
    }

    @Override
    public void start()
    {
        super.start();
        ReadModelFunKt.traceReadEvent("request_chapter_file_start", bookId + "", (chapIndex + 1) + "");
        // Without a book path there is nothing to merge into, so no header is fetched.
        if (!StringUtils.isNotNullString(filePath))
            return;
        if (!FILE.isExist(filePath))
        {
            openBookRequested = true;
            downloadChapter();
        }
    }

    @Override
    public void onPrepare()
    {
        // A shelf row is inserted only when none exists for filePath, so preparing the same book
        // again does not add a duplicate.
        if (this.filePath == null || this.filePath.length() == 0)
            return;
        BookItem iReaderBook = DBAdapter.getInstance().queryBook(this.filePath);
        if (iReaderBook != null)
            return;
        iReaderBook = new BookItem();
        iReaderBook.mFile = this.filePath;
        iReaderBook.mName = FILE.getNameNoPostfix(iReaderBook.mFile);
        iReaderBook.mCoverPath = PATH.getCoverJpgByName(iReaderBook.mFile);
        iReaderBook.mBookID = this.bookId;
        iReaderBook.mType = 10;
        iReaderBook.mDownUrl = this.downloadInfo.url;
        iReaderBook.mDownStatus = 3;
        iReaderBook.mDownTotalSize = 0;
        iReaderBook.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        iReaderBook.mDownloadResType = 1;
        // If params is null, mBookFromType and mBookLanguage keep BookItem's defaults.
        if (this.params != null)
        {
            Object bookFrom = this.params.get("bookFromType");
            if (bookFrom != null && bookFrom instanceof Integer)
            {
                iReaderBook.mBookFromType = ((Integer) bookFrom).intValue();
            }
            else
            {
                // A bookFromType that is missing or not an Integer becomes 0, and a bookLanguage
                // that is not a String becomes empty.
                iReaderBook.mBookFromType = 0;
            }
            Object bookLanguage = this.params.get("bookLanguage");
            if (bookLanguage != null && bookLanguage instanceof String)
            {
                iReaderBook.mBookLanguage = (String) bookLanguage;
            }
            else
            {
                iReaderBook.mBookLanguage = "";
            }
        }
        DBAdapter.getInstance().insertBook(iReaderBook);
    }

    @Override
    public void onFinish()
    {
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", bookId + "", (chapIndex + 1) + "");
        // DownloadManager is notified and the next task started before the merge, so the queue
        // keeps moving even if the merge then waits for the header.
        DownloadManager.getInstance().onTaskFinish(downloadInfo.path);
        DownloadManager.getInstance().startNext();
        if (!downloadEnabled)
        {
            return;
        }

        if (filePath != null && filePath.length() > 0)
        {
            if (FILE.isExist(filePath))
            {
                appendAndOpen();
            }
            else
            {
                // wait up to 10s for the header file download to finish
                synchronized (fileLock)
                {
                    try
                    {
                        // The header callback calls notifyWaiters when it ends. After this wait of
                        // at most 10 * 1000 ms the file is checked again, and if the book is still
                        // missing the chapter stays unmerged with no further report.
                        fileLock.wait(10 * 1000L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    if (FILE.isExist(filePath))
                    {
                        appendAndOpen();
                    }
                }

            }
        }
        else
        {
            // With no book path, the chapter is only announced by message under its own path.
            APP.postMessage(111, downloadInfo.path);
        }
    }

    public void disableDownload()
    {
        downloadEnabled = false;
    }

    @Override
    public void onFail()
    {
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail",
                bookId + "",
                (chapIndex + 1) + "", "0", "0", this.downloadInfo.url);
        DownloadManager.getInstance().onTaskFail(downloadInfo.path);
        APP.postMessage(112,
                downloadInfo.path);
        if (openBookRequested)
            EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapIndex));
    }

    private void downloadChapter()
    {
        // The header is fetched from DOWNLOAD_TYPE3 plus the book id into filePath + ".tmp", so a
        // partly written header never appears at filePath.
        String urlStr = URL.DOWNLOAD_TYPE3 + bookId;
        String strUrl = URL.appendURLParam(urlStr);
        String tmpFilePathName = filePath + ".tmp";

        final HashMap<String, String> params = new HashMap<>();
        params.put("u", strUrl);
        params.put("f", "" + filePath);
        params.put("b", "" + bookId);

        httpTask = new HttpChannel();
        httpTask.setTag(String.valueOf(chapIndex));
        httpTask.setOnHttpEventListener((source, errorType, msg) ->
        {

            switch (errorType)
            {
            // Event 0 fails the whole task through onFail, so a header failure also posts 112 and
            // the open error.
            case 0:
                onFail();
                notifyWaiters();
                params.put("msg", "net error");
                statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                break;
            case 7:
                // Event 7 renames the .tmp file into place. A failed rename, or an empty file
                // after the rename, counts as a failure; the empty file is deleted so a later
                // start sees it missing and fetches it again.
                if (!FILE.rename(tmpFilePathName, filePath))
                {
                    onFail();
                    params.put("msg", "rename fail");
                    statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                }
                else if (FILE.getSize(filePath) <= 0)
                {
                    FILE.delete(filePath);
                    onFail();
                    params.put("msg", "file size error");
                    statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                }
                // notifyWaiters runs on every event-7 outcome as well as on event 0, so a waiting
                // onFinish is signalled whether or not the header arrived.
                notifyWaiters();
                break;
            default:
                break;
            }
        });
        httpTask.download(strUrl, tmpFilePathName);
    }

    @Override
    public void setUrl(String strSrcUrl)
    {
        InternalBookManager urlBuilder = InternalBookManager.getInstance();
        // The source parameter is built from the current bookId field.
        strSrcUrl = urlBuilder.appendSourceParam(strSrcUrl, bookId);
        super.setUrl(strSrcUrl);
    }

    @Override
    public void cancel()
    {
        // The header channel is cancelled, released and cleared, so a second cancel leaves it
        // alone.
        super.cancel();
        if (httpTask != null)
        {
            httpTask.cancel();
            httpTask.release();
            httpTask = null;
        }

        if (openBookRequested)
            EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), chapIndex));

    }

}
