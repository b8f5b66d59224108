/*
 * Keeps a single shared download queue that tracks one pack download at a time in currentTask; a
 * pack is a range of chapters fetched as one zip. requestPack turns 1-based chapter numbers into
 * 0-based ids and drops pending single-chapter and order work for the first chapter. It then
 * queues a new PackDownloadTask and either starts it at once or hands an order URL to
 * OrderTaskManager. When a finished batch has more chapters left, the task calls restartTask to
 * continue, and onPackEnded tells the reader and clears currentTask. keepActive decides whether
 * new tasks are created inactive, and the callbacks here ignore inactive tasks.
 */
package app.reader.download;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;


import downloader.DownloadQueue;
import app.book.drm.ChapterDownloadManager;

import app.fee.OrderTaskManager;

public final class PackDownloadManager extends DownloadQueue {

    public static final int MAX_RETRY = 3;

    /**
     * Reset to false at the start of every requestPack; otherwise only changed through setLoading.
     */
    public boolean loading = false;
    /**
     * The pack task this manager follows: replaced by requestPack and restartTask, cleared by
     * onPackEnded.
     */
    public PackDownloadTask currentTask;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static PackDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PackDownloadManager.class) {
                if (instance == null) {
                    instance = new PackDownloadManager();
                }
            }
        }
        return instance;
    }

    public void showDownloadProgress(final String bookName, final String path) {

        // A task created while keepActive was false gets no progress dialog.
        if (currentTask != null && !currentTask.isActive()) {
            return;
        }

        APP.showCallbackDialog(bookName, new APP.CancelCallback() {
            @Override
            public void onCancel(Object oInfo) {
                // The dialog hands back the path given as its third argument, which is the queue
                // key. If the book file is already on disk, the pack is treated as ended so the
                // reader still opens the current chapter.
                PackDownloadManager.getInstance().cancelTask((String) oInfo);
                if (currentTaskOf(PackDownloadManager.this) != null && FILE.isExist(currentTaskOf(PackDownloadManager.this).getFilePath())) {
                    int bid = currentTaskOf(PackDownloadManager.this).getBookId();
                    onPackEnded(currentTaskOf(PackDownloadManager.this).getFilePath(),
                            PATH.getChapPath(bid, currentTaskOf(PackDownloadManager.this).getCurrentChapter()), bid, currentTaskOf(PackDownloadManager.this).getCurrentChapter());
                }
            }
        }, path);
    }

    public synchronized void removeCurrentTask() {
        if (currentTask != null)
            removeTask(currentTask.downloadInfo.path);
    }

    /**
     * Negative or zero once restarted: for a first batch of 10..49 whose highest entry gives
     * chapter id 20, the follow-up task has start 20 and current 10, so the offset is 10.
     */
    public synchronized int getStartOffset() {
        if (currentTask == null)
            return 0;
        else
            return currentTask.getStartChapter() - currentTask.getCurrentChapter();
    }

    @Override
    public synchronized boolean isDownloading(String strFile) {
        // Also true while the current pack's download info has status 1, even if the queue itself
        // no longer lists the file.
        return super.isDownloading(strFile) || (currentTask != null && currentTask.downloadInfo != null && currentTask.downloadInfo.status == 1);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Example: end 49 with current 10 gives 39.
     */
    public int getEndOffset() {
        if (currentTask == null)
            return 0;
        else
            return currentTask.getEndChapter() - currentTask.getCurrentChapter();
    }

    public boolean isLoading() {
        return loading;
    }

    public void cancelCurrentTask() {
        if (currentTask != null) {
            String filePath = currentTask.downloadInfo.path;
            if (!util.StringUtil.isEmptyString(filePath))
                cancelTask(filePath);
        }
    }

    /**
     * The current pack's download failed: its task is reported failed to the queue (as the twin
     * PaidDownloadManager.onDownloadError).
     */
    public void notifyError() {
        if (currentTask != null) {
            String filePath = currentTask.downloadInfo.path;
            if (!util.StringUtil.isEmptyString(filePath))
                onTaskFail(filePath);
        }
    }


    /**
     * Chapter numbers are 1-based; returns the pack path, or "" for an invalid range. Example:
     * startChapter 1 and endChapter 50 become ids 0 and 49.
     */
    public synchronized String requestPack(int bookId, String count, int startChapter, int endChapter, String requestPackBookUrl, String pack_book_url, String bookFilePath) {
        // pack_book_url：合集下载地址

        loading = false;
        int startChapterId = startChapter - 1;
        int endChapterId = endChapter - 1;

        if (startChapterId < 0 || endChapterId < 0 || startChapterId >  endChapterId) {
            return "";
        }

        String packFilePath = PATH.getPackPath(bookId, startChapterId);
        String chapFilePath = PATH.getChapPath(bookId, startChapterId);
        // Pending order and single-chapter downloads for the first chapter are dropped so they
        // don't fetch what the pack will deliver.
        OrderTaskManager.getInstance().removeTask(chapFilePath);
        ChapterDownloadManager.getInstance().removeWaitingTask(chapFilePath);

        // A pack already queued for this start chapter is reused rather than duplicated.
        if (hasTask(packFilePath))
            return packFilePath;

        // 新建压缩包下载任务
        currentTask = new PackDownloadTask();
        currentTask.init(bookId, startChapterId, startChapterId, endChapterId, pack_book_url, bookFilePath, packFilePath);
        // With keepActive off the task is queued inactive, so onPackEnded and the dialog ignore
        // it.
        if (!keepActive) {
            currentTask.deactivate();
        }
        addTask(currentTask);

        StringBuffer params = new StringBuffer();
        // count goes to the server as the price parameter.
        params.append("price=" + count);
        params.append("&bookId=" + bookId);

        // requestPackBookUrl为空时直接开始下载
        if (TextUtils.isEmpty(requestPackBookUrl)) {
            // No order URL: the download starts now, and the same range is also enqueued with its
            // 1-based numbers.
            currentTask.start();
            com.torbedor.iReader.core.drm.DalbeToDownloader.enqueueRange(bookId, startChapter, endChapter);
            return packFilePath;
        }

        String finalUrl = requestPackBookUrl;
        if (requestPackBookUrl.indexOf("?") > 0) {
            finalUrl += "&" + params.toString();
        } else {
            finalUrl += "?" + params.toString();
        }

        // In this branch the pack task is queued but not started.
        OrderTaskManager.getInstance().addTask(finalUrl, packFilePath, 6);

        return packFilePath;
    }

    /**
     * Continues from the finished task's latest chapter. It keeps that task's current chapter,
     * end, URL and book path, and its inactive state.
     */
    public synchronized void restartTask(PackDownloadTask finishedTask) {

        int chapterID = finishedTask.getLatestChapter();
        String packFilePath = PATH.getPackPath(finishedTask.getBookId(), chapterID);
        String packFileTmpPath = PATH.getChapPath(finishedTask.getBookId(), chapterID);
        ChapterDownloadManager.getInstance().removeWaitingTask(packFileTmpPath);
        currentTask = null;
        currentTask = new PackDownloadTask();
        if (!finishedTask.isActive()) {
            currentTask.deactivate();
        }
        currentTask.init(finishedTask.getBookId(), finishedTask.getCurrentChapter(), chapterID,
                finishedTask.getEndChapter(), finishedTask.getUrl(), finishedTask.getFilePath(), packFilePath);
        addTask(currentTask);
        if (currentTask != null)
            currentTask.start();
    }

    /**
     * Ignored for inactive tasks. When the book file exists, a reading screen gets message 111
     * with the chapter path; any other screen has its progress dialog hidden and gets a chapter
     * message. currentTask is cleared even when the book file is missing.
     */
    public void onPackEnded(String bookFilePath, String chapFilePath, int bookID, int currentChapter) {

        PackDownloadTask task = currentTask;
        if (task != null && !task.isActive()) {
            return;
        }

        if (FILE.isExist(bookFilePath)) {

            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                Message m = new Message();
                m.what = 111;
                m.obj = chapFilePath;
                APP.sendMessage(m);
            } else {
                APP.hideProgressDialog();
                ChapterDownloadManager.sendChapterMessage(bookFilePath, currentChapter,false);
            }
        }
        currentTask = null;
    }

    /**
     * Static accessor that the anonymous cancel callback uses to read the manager's current task.
     */
    public static PackDownloadTask currentTaskOf(PackDownloadManager manager) {
        return manager.currentTask;
    }

    public void setKeepActive(boolean keepActive) {
        this.keepActive = keepActive;
    }

    public boolean keepActive = true;
    public static PackDownloadManager instance;
}
