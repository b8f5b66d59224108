/*
 * Single shared manager for paid chapter-pack downloads, built on the inherited NetController task
 * queue. startDownload creates the current PackDownloadTask and either starts it at once or, when
 * an order URL is given, queues an order through OrderTaskManager. OrderTask later starts or fails
 * the pack under the returned key. While the current task is deactivated, showCancelDialog and
 * onFileReady do nothing; otherwise onFileReady clears currentTask after delivery.
 */
package app.book.drm;

import android.os.Message;
import android.text.TextUtils;

import app.fee.OrderTask;
import app.fee.OrderTaskManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.drm.DalbeToDownloader;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import downloader.NetController;

import util.StringUtils;

public final class PaidDownloadManager extends NetController {
    public static final int DEFAULT_TYPE = 3;
    private static PaidDownloadManager instance;
    /**
     * The pack being handled. It is package-visible so CancelCallback2 can read it, and
     * onFileReady sets it back to null.
     */
    PackDownloadTask currentTask;
    private boolean isLocal;
    private boolean paused = false;
    private boolean autoStart = true;

    private PaidDownloadManager() {
    }

    public static PaidDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PaidDownloadManager.class) {
                instance = new PaidDownloadManager();
                return instance;
            }
        }
        return instance;
    }

    public void setPaused(boolean state) {
        paused = state;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * start and end arrive one-based and are made zero-based, so start 1 and end 10 become 0..9,
     * and the pack is keyed by chapter 0 while DalbeToDownloader still gets 1..10. Returns "" for
     * a range below 1 or an inverted range, and the pack path key otherwise.
     */
    public synchronized String startDownload(int bookId, String price, int start, int end, String orderUrl, String baseUrl, String packPath) {
        isLocal = ChapterDownloadManager.getInstance().isFromQueue();
        paused = false;
        start--;
        end--;
        if (start < 0 || end < 0 || start > end)
            return "";
        String chapterPackPath = PATH.getPackPath(bookId, start);
        String filePath = PATH.getChapterPath(bookId, start);
        // Any stale order or waiting chapter task for the first chapter is dropped, so it does not
        // run beside the pack.
        OrderTaskManager.getInstance().removeKey(filePath);
        ChapterDownloadManager.getInstance().removeWaitingTask(filePath);
        if (hasTask(chapterPackPath))
            return chapterPackPath;

        currentTask = new PackDownloadTask();
        currentTask.startPackDownload(bookId, start, start, end, baseUrl, packPath, chapterPackPath);
        // With autoStart off, the task is queued but deactivated, which turns the dialog and
        // delivery calls into no-ops.
        if (autoStart == false)
            currentTask.deactivate();
        addTask(currentTask);
        StringBuffer sb = new StringBuffer();
        sb.append("price=" + price);
        sb.append("&bookId=" + bookId);
        if (TextUtils.isEmpty(orderUrl)) {
            currentTask.start();
            DalbeToDownloader.enqueueRange(bookId, start + 1, end + 1);
        } else {
            // indexOf > 0 picks the separator: "pay?a=1" gets "&price=5&bookId=42" appended, while
            // a URL without ? gets ? first.
            if (orderUrl.indexOf("?") > 0)
                orderUrl = orderUrl + "&" + sb.toString();
            else
                orderUrl = orderUrl + "?" + sb.toString();
            // The task is not started here; OrderTask starts it, or fails it, by this key once the
            // order reply arrives.
            OrderTaskManager.getInstance().addTask(orderUrl, chapterPackPath, OrderTask.TYPE_PACK);
        }
        return chapterPackPath;
    }

    /**
     * Resumes from the old task's max chapter under a new pack key, keeping its type, end chapter,
     * base URL, pack path and inactive state.
     */
    public synchronized void restartTask(PackDownloadTask task) {
        int start = task.getMaxChapter();
        String packPath = PATH.getPackPath(task.getBookId(), start);
        String filePath = PATH.getChapterPath(task.getBookId(), start);
        ChapterDownloadManager.getInstance().removeWaitingTask(filePath);
        currentTask = null;
        currentTask = new PackDownloadTask();
        if (task.isActive() == false)
            currentTask.deactivate();
        currentTask.startPackDownload(task.getBookId(), task.getType(), start, task.getEndChapter(), task.getBaseUrl(), task.getPackPath(), packPath);
        addTask(currentTask);
        if (currentTask != null)
            currentTask.start();
    }

    public synchronized void redownload() {
        if(currentTask != null) {
            startTask(currentTask.downloadInfo.path);
        }
    }

    /**
     * Start chapter minus the task's type value: start 7 and type 3 give 4. Returns 0 without a
     * task.
     */
    public synchronized int getRemainingCount() {
        if (currentTask == null)
            return 0;
        int start = currentTask.getStartChapter();
        int type = currentTask.getType();
        return start - type;
    }

    /**
     * 包含没有下载的
     */
    public int getTotalRemaining() {
        if (currentTask == null)
            return 0;
        int end = currentTask.getEndChapter();
        int type = currentTask.getType();
        return end - type;
    }

    public void showCancelDialog(String message, String key) {
        if (currentTask != null && currentTask.isActive() == false)
            return;
        APP.showCallbackDialog(message, new CancelCallback2(this), key);
    }

    /**
     * Delivery depends on the screen: the TXT reader gets message 111 with the chapter file. Any
     * other screen gets the progress dialog closed and a chapter message for the pack.
     */
    public void onFileReady(String packPath, String filePath, int bookId, int chapterIndex) {
        if (currentTask != null && currentTask.isActive() == false)
            return;
        if (FILE.isExist(packPath)) {
            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                Message msg = new Message();
                msg.what = 111;
                msg.obj = filePath;
                APP.sendMessage(msg);
            } else {
                APP.hideProgressDialog();
                ChapterDownloadManager.sendChapterMessage(packPath, chapterIndex, false);
            }
        }
        currentTask = null;
    }

    public void setAutoStart(boolean auto) {
        autoStart = auto;
    }

    /**
     * Fails the current task under its download path; an empty path is skipped.
     */
    public void onDownloadError() {
        if (currentTask != null) {
            String packPath = currentTask.downloadInfo.path;
            if (!StringUtils.isEmpty(packPath))
                onTaskFail(packPath);
        }
    }
}
