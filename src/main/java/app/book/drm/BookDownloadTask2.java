/*
 * Downloads one book file, keeps its bookshelf database row in step with the download, and fetches
 * a DRM token first when one is required. Completion works as a bitmask gate: onFinish sets bit 1,
 * BookDrmListener sets bit 2, and markStepDone finishes the book only once every bit in
 * requiredMask is set. Each lifecycle callback posts a numbered app message and broadcasts a state
 * code through DownloadCallbackHolder. Pause, failure and completion each hand the single download
 * slot to the next queued task in DownloadManager.
 */
package app.book.drm;

import android.os.Bundle;
import android.os.Message;

import app.download.DownloadCallbackHolder;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.core.drm.DrmTokenListener;
import com.torbedor.iReader.core.drm.DalbeToDownloader;
import com.torbedor.iReader.home.BookshelfNavigator;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import dialog.FileItem;
import downloader.DownloadTask;
import resource.BookResourceLoader;

import java.util.HashMap;

class BookDownloadTask2 extends DownloadTask
{
    /**
     * Step bits for markStepDone: MODE_ONE is the file download and MODE_TWO is the DRM token.
     * MODE_THREE serves only as the minimum book version in checkBookVersion.
     */
    private static final int MODE_ONE = 0x01;
    private static final int MODE_TWO = 0x02;
    private static final int MODE_THREE = 0x02;
    int bookId;

    /**
     * 是否需要获取书籍授权
     */
    private boolean drmAuthorized, drmAuthNeeded;
    /**
     * 步骤完成进度标志
     */
    private int doneMask, requiredMask;
    /**
     * 书籍资源标志
     */
    private boolean isBookResource;

    private DrmTokenListener drmListener = new BookDrmListener(this);

    public BookDownloadTask2()
    {
        requiredMask = MODE_ONE;
        doneMask = 0;
    }

    /**
     * Must run before the task is added to a manager. The DRM step joins requiredMask only when
     * the params carry getDRMAuth, the path's file type is 5 and checkBookVersion passes.
     * restoreTasks passes getDRMAuth false, so restored tasks never wait for a token.
     */
    public void initialize(int bookId, String url, String path, int totalSize, HashMap<String, Object> o)
    {
        super.initTask(URL.appendUserParams(url), path, totalSize, true);
        setParams(o);
        this.bookId = bookId;
        isBookResource = isBookResourceType(o.get("resourceType"));
        if ((null != o) && (null != o.get("getDRMAuth")) && (5 == FileItem.getFileType(path)))
        {
            drmAuthorized = checkBookVersion(o.get("bookVersion"), ((Boolean) o.get("getDRMAuth")).booleanValue());
            // drmAuthorized is used up by the first onProgress call, while drmAuthNeeded keeps the
            // answer for checkDrm.
            drmAuthNeeded = drmAuthorized;
            if (drmAuthorized)
            {
                requiredMask |= MODE_TWO;
            }
        }
    }

    /**
     * True only for a version of at least 2 (the value of MODE_THREE) with the auth flag set. For
     * example, version 3 with true gives true, while version 1 or a missing version gives false. A
     * version that is not an Integer makes the cast throw.
     */
    private boolean checkBookVersion(Object version, boolean getDRMAuth)
    {
        if (version == null)
            return false;

        return (Integer) version >= MODE_THREE && getDRMAuth;
    }

    private boolean isBookResourceType(Object resourceType)
    {
        if (resourceType == null)
        {
            return false;
        }
        return (Integer) resourceType == 1;
    }

    /**
     * Posts message 224 and lets the base class start. It then calls onProgress once, so the DRM
     * check begins without waiting for the first progress callback.
     */
    @Override
    public void onStart()
    {
        reportPrepare();
        Message message = Message.obtain();
        message.what = 224;
        Bundle bbundle = new Bundle();
        bbundle.putSerializable("downloadInfo", downloadInfo);
        message.setData(bbundle);
        if (downloadInfo.kind == 1)
            reportProgress(downloadInfo.progress);

        APP.sendMessage(message);
        super.onStart();
        onProgress();
    }

    /**
     * onFail also uses this. After message 226 and the paused broadcast, it asks the manager to
     * start the next queued task.
     */
    @Override
    public void pause()
    {
        super.pause();
        Message message = Message.obtain();
        message.what = 226;
        APP.sendMessage(message);
        reportPaused();
        DownloadManager.getInstance().startNext();
    }

    @Override
    public void onWait()
    {
        LOG.I("ebk3", "waiting");
        super.onWait();
        reportWaiting();
    }

    /**
     * Deleting the row by path keeps restoreTasks from bringing the book back.
     */
    @Override
    public void cancel()
    {
        super.cancel();
        reportCancel();
        DBAdapter.getInstance().deleteBook(downloadInfo.path);
    }

    /**
     * Sets only the download bit. The book completes here only when no DRM step is required or the
     * token step has already finished.
     */
    @Override
    public void onFinish()
    {
        markStepDone(1);
    }

    /**
     * Creates or updates the row for the new file. If a row with this book id points at a
     * different file, the task re-registers under that file's path and restarts there. Downstatus
     * 3 marks the row as unfinished for restoreTasks until markStepDone sets it to 0.
     */
    @Override
    public void onFileCreated()
    {
        String oldPath = downloadInfo.path;
        BookItem book = DBAdapter.getInstance().queryBook(downloadInfo.path, String.valueOf(bookId));
        boolean isAdded = true;
        if (book == null)
        {
            isAdded = false;
            book = new BookItem();
            book.mFile = downloadInfo.path;
        }
        else
        {
            if (!book.mFile.equals(oldPath))
            {
                DownloadManager.getInstance().cancelTask(downloadInfo.path);
                downloadInfo.path = book.mFile;
                DownloadManager.getInstance().addTask(this);
                DownloadManager.getInstance().startDownload(downloadInfo.path);
            }
        }
        book.mName = FILE.getNameNoPostfix(downloadInfo.path);
        book.mCoverPath = PATH.getCoverJpgPath(downloadInfo.path);
        book.mBookID = bookId;
        book.mDownUrl = downloadInfo.url;
        book.mReadTime = System.currentTimeMillis();
        boolean b = "epub".equalsIgnoreCase(FILE.getExt(book.mFile));
        book.mType = b ? 5 : 9;
        book.mDownStatus = 3;
        book.mDownTotalSize = 0;
        // Resource params that are missing or of the wrong type fall back to 0 or an empty name.
        Object obj = this.params.get("resourceId");
        book.mResourceId = (obj != null && obj instanceof Integer) ? (Integer) obj : 0;
        obj = this.params.get("resourceName");
        book.mResourceName = (obj != null && obj instanceof String) ? (String) obj : "";
        obj = this.params.get("resourceType");
        book.mResourceType = (obj != null && obj instanceof Integer) ? (Integer) obj : 0;
        obj = this.params.get("resourceVersion");
        book.mResourceVersion = (obj != null && obj instanceof Integer) ? (Integer) obj : 0;
        if (book.mResourceType == 1)
        {
            BEvent.event("down_issue", book.mBookID);
        }
        long ret = -1;
        if (isAdded)
        {
            ret = DBAdapter.getInstance().updateBook(book);

        }
        else
        {
            book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            ret = DBAdapter.getInstance().insertBook(book);
        }
        // Only a non-negative result from updateBook or insertBook leads to the toast and the
        // feature task.
        if (ret >= 0)
        {
            obj = this.params.get("notShowToast");
            // Only a Boolean true silences the toast; null or any other type still shows it.
            if (obj == null || !(obj instanceof Boolean) || !(Boolean) obj)
            {
                APP.showToast(book.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                UiKeyConstants.logInfo("toast2Log", book.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                TaskMgr.getInstance().addFeatureTask(27);
            }
            if (APP.getCurrActivity() instanceof BookshelfNavigator)
            {
                RatingPromptHelper.starPromptShown = true;
            }
        }
    }

    /**
     * Posts message 121 on every progress callback. Because drmAuthorized is cleared before
     * checkDrm runs, only the first call requests the token.
     */
    @Override
    public void onProgress()
    {
        Message message = new Message();
        message.what = 121;
        Bundle bbundle = new Bundle();
        bbundle.putSerializable("downloadInfo", downloadInfo);
        message.setData(bbundle);
        if (downloadInfo.kind == 1)
            reportProgress(downloadInfo.progress);

        APP.sendMessage(message);
        if (drmAuthorized)
        {
            drmAuthorized = false;
            checkDrm();
        }
    }

    @Override
    public void onFail()
    {
        pause();
        reportError();
        APP.sendObjectMessage(124, this.downloadInfo.path);
        APP.sendObjectMessage(120, this.downloadInfo.path);
    }

    /**
     * Saves the reported total size to the row by path, and restoreTasks reads it back as
     * downtotalsize. If the row is missing, the size is only logged.
     */
    @Override
    public void onFileTotalSize()
    {
        BookItem bookItem = DBAdapter.getInstance().queryBook(downloadInfo.path);
        if (bookItem == null)
        {
            LOG.E("ebk3", "onFileTotalSize db error");
            return;
        }
        bookItem.mDownTotalSize = downloadInfo.totalSize;
        LOG.E("onFileTotalSize:", "onFileTotalSize:" + bookItem.mDownTotalSize);
        DBAdapter.getInstance().updateBook(bookItem);
    }

    /**
     * An existing DRM file for this book satisfies the step at once. Otherwise DRMHelper asks for
     * the token, and BookDrmListener marks the step on success and on error alike.
     */
    private void checkDrm()
    {
        if (drmAuthNeeded)
        {
            if (FILE.isExist(DrmRequestHelper.getDrmFilePath(bookId)))
            {
                markStepDone(MODE_TWO);
            }
            else
            {
                DRMHelper drm = new DRMHelper();
                drm.setCallback(drmListener);
                drm.requestAuth(bookId, false);
            }
        }
    }

    /**
     * ORs in the given bits and completes once all required bits are set; it is synchronized
     * because both onFinish and BookDrmListener call it. Example: with requiredMask 3, onFinish
     * passes 1 and the mask becomes 1, which is still short. The DRM callback then passes 2, the
     * mask becomes 3, and the book completes.
     */
    synchronized void markStepDone(int doneMask)
    {
        this.doneMask |= doneMask;
        if ((this.doneMask & requiredMask) == requiredMask)
        {
            DownloadManager.getInstance().removeTask(downloadInfo.path);
            BookItem book = DBAdapter.getInstance().queryBook(downloadInfo.path);
            // The task has already been removed from the manager, so a missing row ends as a
            // failure with message 120.
            if (book == null)
            {
                reportError();
                APP.sendObjectMessage(120, downloadInfo.path);
                return;
            }
            book.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(book);
            if (isBookResource)
            {
                book.mResourceType = 1;
                BookResourceLoader r = new BookResourceLoader();
                r.process(book, null, 0);
                // Cleared so that a later completion call does not start a second recommendation load.
                isBookResource = false;
            }

            reportSuccess();
            Object obj = this.params.get("notShowToast");
            // When silent, the flag travels in message 122 and message 123 is skipped.
            boolean silent = obj != null && obj instanceof Boolean && (Boolean) obj;
            Message message = new Message();
            message.what = 122;
            message.obj = downloadInfo.path;
            if (silent)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("notShowToast", true);
                message.setData(bundle);
            }
            APP.sendMessage(message);
            if (!silent)
                APP.sendObjectMessage(123, downloadInfo.path);

            DownloadManager.getInstance().startNext();
            DalbeToDownloader.enqueueFullBook(bookId, 1, true);
        }
    }

    /**
     * State codes used by the report methods: -2 prepare, -1 error, 0 cancel, 1 progress, 2
     * paused, 3 waiting, 4 success. Each is sent with downloadInfo.progress.
     */
    private void reportWaiting()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 3, downloadInfo.progress);
    }

    private void reportPrepare()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, -2, downloadInfo.progress);
    }

    private void reportPaused()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 2, downloadInfo.progress);
    }

    private void reportError()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, -1, downloadInfo.progress);
    }

    private void reportSuccess()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 4, downloadInfo.progress);
    }

    private void reportProgress(float progress)
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 1, downloadInfo.progress);
    }

    private void reportCancel()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 0, downloadInfo.progress);
    }
}
