/*
 * Downloads one book file and tracks its completion as a bitmask of steps: the file step is always
 * required, and prepare adds a DRM token step when the file type is 5, GET_DRM_AUTH is true and
 * BOOK_VERSION is 2 or more. The download callbacks broadcast state codes through
 * DownloadCallbackHolder, send app messages carrying the DownloadInfo and keep the book's database
 * record in line with the file path. onProgress starts the DRM request once. onFinish and the DRM
 * listener each report their step to onStepDone, which finalizes the record and hands the book on
 * only when every required step has arrived.
 */
package app.reader.download;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.drm.DalbeToDownloader;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.core.drm.DrmTokenListener;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.task.TaskMgr;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.HashMap;

import app.bookdetail2.BookDetailController;
import downloader.DownloadInfo;
import downloader.DownloadTask;
import event.EventBusHelper;
import dialog.FileItem;
import app.download.DownloadCallbackHolder;

public class BookDownloadTask extends DownloadTask {
    public static final long serialVersionUID = 2719015457600043816L;
    //需要发起DRM鉴权请求
    public boolean drmRequested;
    //需要获取DRM鉴权
    public boolean needsDrm;
    //资源类型是否为1
    public boolean needsResourceType;
    //当前书籍的唯一id
    public int bookId;
    //打开的章节id
    public int version;

    /**
     * Bit values OR-ed into requiredSteps and completedSteps; FLAG_DRM_AUTH and FLAG_DRM_READY
     * share the value 2, so the step prepare requires is the one the DRM path reports.
     */
    public static final int FLAG_FILE_READY = 1;
    public static final int FLAG_DRM_READY = 2;
    public static final int FLAG_DRM_AUTH = 2;

    /**
     * requiredSteps starts with only the file bit and becomes 1 | 2 = 3 when DRM is needed;
     * completedSteps gathers reported bits inside onStepDone.
     */
    public int requiredSteps = 1;
    public int completedSteps = 0;

    /**
     * Registers the URL, with the app's URL parameters appended, and the file name with the base
     * task. It returns early, leaving DRM off, when GET_DRM_AUTH is absent or the file type is not
     * 5. drmRequested copies needsDrm so that onProgress fires the request just once.
     */
    public void prepare(int bookid2, String url, String fileName2, int type2, HashMap<String, Object> params) {
        super.initTask(URL.appendURLParam(url), fileName2, type2, true);
        setParams(params);
        bookId = bookid2;
        needsResourceType = checkResourceType(params.get(MapKeys.RESOURCE_TYPE));
        if (params == null || params.get(MapKeys.GET_DRM_AUTH) == null || 5 != FileItem.getFileType(fileName2)) {
            return;
        }
        needsDrm = checkNeedsDrm(params.get(MapKeys.BOOK_VERSION), ((Boolean) params.get(MapKeys.GET_DRM_AUTH)).booleanValue());
        drmRequested = needsDrm;
        if (needsDrm) {
            requiredSteps |= FLAG_DRM_AUTH;
        }
    }

    /**
     * Example: version 3 with isNeed true gives true; version 1, or no version at all, gives false
     * whatever isNeed is. A value that is not an Integer fails the cast.
     */
    private boolean checkNeedsDrm(Object drmVersion, boolean isNeed) {
        if (drmVersion == null) {
            return false;
        }
        return ((Integer) drmVersion).intValue() >= 2 && isNeed;
    }

    /**
     * True only for an Integer equal to 1; null gives false.
     */
    private boolean checkResourceType(Object resourceType) {
        if (resourceType == null) {
            return false;
        }
        return ((Integer) resourceType).intValue() == 1;
    }

    /**
     * Removes the book's database row for the download path and posts the same
     * EventOpenBookInfoError, with book id and chapter version, that onFail posts.
     */
    @Override
    public void cancel() {
        super.cancel();
        notifyStatusIdle();
        DBAdapter.getInstance().deleteBook(downloadInfo.path);
        EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), version));
    }

    /**
     * Logs a failure trace that includes the URL, then pauses through the overridden pause before
     * broadcasting the failed state and posting messages 124 and 120 with the file path.
     */
    @Override
    public void onFail() {
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail",
                bookId + "", null, "0", "0", "error_" + this.downloadInfo.url);
        pause();
        notifyStatusFailed();
        APP.postMessage(124, this.downloadInfo.path);
        APP.postMessage(120, this.downloadInfo.path);
        EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), version));
    }

    /**
     * Each notifyStatus helper sends the book id, a state code and the current progress; this
     * class uses the codes -2, -1 and 0 through 4.
     */
    private void notifyStatusFailed()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, -1, downloadInfo.progress);
    }

    private void notifyStatusIdle()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 0, downloadInfo.progress);
    }

    /**
     * Creates or updates the book's database record once the file exists, inside a Runnable handed
     * to APP.execute.
     */
    @Override
    public void onFileCreated() {
        Runnable io = () ->
        {

            String oldFilePath = downloadInfo.path;

            // The lookup uses both path and book id; change records whether an existing row is
            // updated or a new one is inserted.
            BookItem bookItem = DBAdapter.getInstance().queryBook(downloadInfo.path, String.valueOf(bookId));
            boolean change = true;
            if (bookItem == null)
            {
                bookItem = new BookItem();
                // A new record is marked mAddToShelf 1 unless isThresholdDisabled returns true,
                // which decides whether the toast below can appear.
                if (!BookDetailController.BookDetailOpener.isThresholdDisabled())
                {
                    bookItem.mAddToShelf = 1;
                }
                bookItem.mFile = downloadInfo.path;
                change = false;
            } else if (!bookItem.mFile.equals(oldFilePath))
            {
                // The stored record points at another file, so the task is re-keyed: deleted under
                // the old path, switched to the stored path, then added and started again under
                // it.
                DownloadManager.getInstance().deleteTask(downloadInfo.path);
                downloadInfo.path = bookItem.mFile;
                DownloadManager.getInstance().addTask(BookDownloadTask.this);
                DownloadManager.getInstance().startTask(downloadInfo.path);
            }

            bookItem.mName = FILE.getNameNoPostfix(downloadInfo.path);
            bookItem.mCoverPath = PATH.getCoverJpgByName(downloadInfo.path);
            bookItem.mBookID = bookId;
            bookItem.mDownUrl = this.downloadInfo.url;
            bookItem.mReadTime = System.currentTimeMillis();
			String ext = FILE.getExt(bookItem.mFile);
            // Type is 5 for an epub extension, compared without case, and 9 for anything else,
            // including no extension.
            bookItem.mType = "epub".equalsIgnoreCase(ext) ? 5 : 9;
            // Marks the row unfinished; onStepDone sets mDownStatus back to 0 once every step is
            // done.
            bookItem.mDownStatus = 3;
            bookItem.mDownTotalSize = 0;
            // Each optional resource field falls back to 0 or an empty string when it is absent or
            // of the wrong type.
            if (params != null) {
                Object resourceIdValue = params.get(MapKeys.RESOURCE_ID);
                bookItem.mResourceId = (resourceIdValue instanceof Integer) ? ((Integer) resourceIdValue).intValue() : 0;
                Object resourceNameValue = params.get(MapKeys.RESOURCE_NAME);
                bookItem.mResourceName = (resourceNameValue instanceof String) ? (String) resourceNameValue : "";
                Object resourceTypeValue = params.get(MapKeys.RESOURCE_TYPE);
                bookItem.mResourceType = (resourceTypeValue instanceof Integer) ? ((Integer) resourceTypeValue).intValue() : 0;
                Object resourceVersionValue = params.get(MapKeys.RESOURCE_VERSION);
                bookItem.mResourceVersion = (resourceVersionValue instanceof Integer) ? ((Integer) resourceVersionValue).intValue() : 0;
                Object bookFromType = params.get(MapKeys.BOOK_FROM_TYPE);
                bookItem.mBookFromType = (bookFromType instanceof Integer) ? ((Integer) bookFromType).intValue() : 0;
                Object bookLanguage = params.get(MapKeys.BOOK_LANGUAGE);
                bookItem.mBookLanguage = (bookLanguage instanceof String) ? (String) bookLanguage : "";
            }
            long ret = -1;
            if (change)
            {
                ret = DBAdapter.getInstance().updateBook(bookItem);
            } else
            {
                // Only inserted rows take the current shelf class from the general config.
                bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                ret = DBAdapter.getInstance().insertBook(bookItem);
            }

            // The toast, its log line and feature task 27 follow only a successful write of a row
            // with mAddToShelf 0, and only when NOT_SHOW_TOAST is not true.
            if (ret >= 0 && bookItem.mAddToShelf == 0)
            {
                Object notShowToast = params.get(MapKeys.NOT_SHOW_TOAST);
                boolean flag = notShowToast instanceof Boolean ? (Boolean) notShowToast : false;
                if (!flag)
                {
                    APP.showToast(bookItem.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    UiKeyConstants.logInfo("toast2Log", bookItem.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    TaskMgr.getInstance().addFeatureTask(27);
                }
            }

        };
        APP.execute(io);
    }

    /**
     * Reports the file step, which alone completes a task without DRM; the ready event is posted
     * right after whether or not all steps have finished.
     */
    @Override
    public void onFinish() {
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok",
                bookId + "", null);
        onStepDone(FLAG_FILE_READY);
        EventOpenBookInfoReady readyEvent = new EventOpenBookInfoReady(downloadInfo.path, version);
        readyEvent.setBookId(bookId);
        EventBusHelper.post(readyEvent);
    }


    /**
     * Broadcasts the waiting state 3 after the base wait handling.
     */
    @Override
    public void onWait() {
        LOG.I("ebk3", "waiting");
        super.onWait();
        notifyStatusWaiting();
    }

    private void notifyStatusStarted(float percent)
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 1,downloadInfo.progress);
    }

    /**
     * Sends message 224 with the DownloadInfo and broadcasts state 1 when its status is 1. It then
     * runs the base start and calls onProgress at once, so the DRM and resource-type checks run at
     * least once at start.
     */
    @Override
    public void onStart() {
        notifyStatusError();
        Message msg = Message.obtain();
        msg.what = 224;
        Bundle data = new Bundle();
        data.putSerializable("downloadInfo", downloadInfo);
        msg.setData(data);
        DownloadInfo info = downloadInfo;
        if (info.status == 1) {
            notifyStatusStarted(info.progress);
        }
        APP.sendMessage(msg);
        ReadModelFunKt.traceReadEvent("request_chapter_file_start",
                bookId + "", null);
        super.onStart();
        onProgress();
    }

    /**
     * Runs on each progress report and sends message 121 with the DownloadInfo. Clearing
     * drmRequested limits the DRM request to the first call, and the resource-type lookup repeats
     * until it finds the record.
     */
    @Override
    public void onProgress() {
        Message msg = new Message();
        msg.what = 121;
        Bundle data = new Bundle();
        data.putSerializable("downloadInfo", downloadInfo);
        msg.setData(data);
        DownloadInfo info = downloadInfo;
        if (info.status == 1) {
            notifyStatusStarted(info.progress);
        }
        APP.sendMessage(msg);
        if (drmRequested) {
            drmRequested = false;
            startDrmAuth();
        }
        if (needsResourceType) {
            // This waits until a book record exists for the path.
            BookItem resourceBook = DBAdapter.getInstance().queryBook(downloadInfo.path, String.valueOf(bookId));
            if (resourceBook != null) {
                resourceBook.mResourceType = 1;
                needsResourceType = false;
            }
        }
    }

    /**
     * If the book's DRM file already exists, the DRM step counts as done without a request;
     * otherwise DRMHelper requests auth and answers through drmListener.
     */
    private void startDrmAuth() {
        if (!needsDrm) {
            return;
        }
        if (FILE.isExist(DrmRequestHelper.getDrmFilePath(bookId))) {
            onStepDone(FLAG_DRM_READY);
            return;
        }
        DRMHelper helper = new DRMHelper();
        helper.setCallback(this.drmListener);
        helper.requestAuth(bookId, false);
    }

    /**
     * Both outcomes report FLAG_DRM_READY, so a DRM error does not hold back completion of the
     * download.
     */
    public DrmTokenListener drmListener = new DrmTokenListener() {
        @Override
        public void onError(int errorCode, String errorMsg)
        {
            onStepDone(FLAG_DRM_READY);
        }

        @Override
        public void onSuccess(String retToken) {
            // Stores the Base64 token on the record and writes its decoded bytes to the book's DRM
            // file. Any exception, such as a missing record, is printed, and the step is still
            // reported.
            try {
                BookItem bookItem = DBAdapter.getInstance().queryBook(downloadInfo.path);
                byte[] bytes = Base64Codec.decode(retToken);
                bookItem.mDRMToken = retToken;
                DBAdapter.getInstance().updateBook(bookItem);
                FILE.writeFile(bytes, DrmRequestHelper.getDrmFilePath(getBookId(BookDownloadTask.this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            onStepDone(FLAG_DRM_READY);
        }
    };

    //文件下载与DRM鉴权所需步骤均完成后才算下载结束
    private synchronized void onStepDone(int flag) {
        // Synchronized because the file step and the DRM callback report separately. Trace: with
        // required 3, onStepDone(1) leaves completed 1 and 1 & 3 = 1, so it waits; onStepDone(2)
        // makes 3 and finishes. With required 1 the first call finishes.
        completedSteps = flag | completedSteps;
        if ((completedSteps & requiredSteps) == requiredSteps) {
            // On completion the task leaves the manager; if no record exists for the path, the
            // task broadcasts failure and posts 120 instead of finishing.
            DownloadManager.getInstance().removeTask(downloadInfo.path);
            BookItem bookInfo = DBAdapter.getInstance().queryBook(downloadInfo.path);
            if (bookInfo == null)
            {
                notifyStatusFailed();
                APP.postMessage(120, downloadInfo.path);
                return;
            }
            // Marks the row finished and broadcasts state 4, then sends message 122 with the path,
            // the version in arg1 and the book id in arg2. A true NOT_SHOW_TOAST adds a flag to
            // the message data and skips message 123.
            bookInfo.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(bookInfo);
            notifyStatusPaused();
            Object notShowToast = params.get(MapKeys.NOT_SHOW_TOAST);
            boolean flag1 = notShowToast instanceof Boolean ? (boolean) (Boolean) notShowToast : false;
            Message msg = new Message();
            msg.what = 122;
            msg.obj = downloadInfo.path;
            msg.arg1 = version;
            msg.arg2 = bookId;
            if (flag1) {
                Bundle data = new Bundle();
                data.putBoolean(MapKeys.NOT_SHOW_TOAST, true);
                msg.setData(data);
            }
            APP.sendMessage(msg);
            if (!flag1) {
                APP.postMessage(123, downloadInfo.path);
            }
            // Ends by syncing the manager's records and enqueuing the full book through
            // DalbeToDownloader under this book id.
            DownloadManager.getInstance().syncRecords();
            DalbeToDownloader.enqueueFullBook(bookId, 1, true);
        }
    }

    private void notifyStatusWaiting() {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 3, downloadInfo.progress);
    }

    private void notifyStatusError()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, -2, downloadInfo.progress);
    }

    private void notifyStatusDownloading()
    {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 2, downloadInfo.progress);
    }

    private void notifyStatusPaused() {
        DownloadCallbackHolder.broadcastDownloadState(bookId, 4,downloadInfo.progress);
    }

    /**
     * After the base pause it sends message 226, broadcasts state 2 and syncs the manager's
     * records; onFail also runs this.
     */
    @Override
    public void pause() {
        super.pause();
        Message msg = Message.obtain();
        msg.what = 226;
        APP.sendMessage(msg);
        notifyStatusDownloading();
        DownloadManager.getInstance().syncRecords();
    }

    /**
     * Copies the reported total size onto the book record; when there is no record it only logs.
     */
    @Override
    public void onFileTotalSize()
    {
        BookItem bookInfo = DBAdapter.getInstance().queryBook(downloadInfo.path);
        if (bookInfo == null) {
            LOG.E("ebk3","onFileTotalSize db error");
            return;
        }
        bookInfo.mDownTotalSize = downloadInfo.totalSize;
        LOG.I("onFileTotalSize:","onFileTotalSize:" + bookInfo.mDownTotalSize);
        DBAdapter.getInstance().updateBook(bookInfo);
    }

    /**
     * Lets the anonymous listener read the outer task's book id.
     */
    private static int getBookId(BookDownloadTask task) {
        return task.bookId;
    }
}
