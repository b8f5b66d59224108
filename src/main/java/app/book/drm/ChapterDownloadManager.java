/*
 * Schedules single-chapter downloads on top of NetController; each task is keyed by the chapter
 * path from PATH.getChap2Path. Direct requests create a task and hand an order-info URL to
 * OrderTaskManager at once. Queued requests wait in waitingTasks until scheduleNext starts the
 * oldest one while the running count is below getMaxRunning, which is 1. startTask,
 * startTaskWithUrl and startTaskNow bypass the queue and cancel any page-cache task for the same
 * key. A per-book chapter limit drops queued requests at or beyond the smallest recorded chapter
 * count.
 */
package app.book.drm;

import android.os.Bundle;
import android.os.Message;

import app.fee.OrderTaskManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import downloader.NetController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * book chapter download manager
 */
public class ChapterDownloadManager extends NetController {

    /**
     * Requests in this mode start immediately and promote a queued request for the same chapter.
     */
    public static final int MODE_DIRECT = 0;

    /**
     * Any mode other than MODE_DIRECT is queued in waitingTasks and later started by scheduleNext.
     */
    public static final int MODE_QUEUED = 1;

    private static final int MAX_CONCURRENT = 1;

    /**
     * Set to true by requestChapter and to false by the three start methods, so isFromQueue
     * reports which entry point ran last.
     */
    private boolean fromQueue = false;

    private static ChapterDownloadManager instance = null;

    /**
     * Insertion order lets scheduleNext take the oldest request first. Keying by chapter path
     * means each chapter waits at most once.
     */
    private Map<String, PendingTask> waitingTasks = new LinkedHashMap<String, PendingTask>();

    /**
     * Maps a book id to the smallest chapter count recorded for it; an absent book reads as 0,
     * meaning no limit.
     */
    private Map<Integer, Integer> chapterLimits = new HashMap<Integer, Integer>();

    private ChapterDownloadManager() {
    }

    /**
     * The lock covers both the check and the creation, so every caller receives the same manager.
     */
    public static ChapterDownloadManager getInstance() {
        synchronized (ChapterDownloadManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ChapterDownloadManager();
            return instance;
        }
    }

    /**
     * Keeps the smallest count. With 50 stored, recording 40 replaces it and 60 does not.
     * Recording 0 over 50 also replaces it, which removes the limit.
     */
    public void recordChapterLimit(int bookID, int totalChapters) {
        int existing = getChapterLimit(bookID);
        if (0 == existing || totalChapters < existing) {
            chapterLimits.put(bookID, totalChapters);
        }
    }

    public int getChapterLimit(int bookID) {
        if (chapterLimits.containsKey(bookID)) {
            return chapterLimits.get(bookID);
        }
        return 0;
    }

    /**
     * Returns the chapter key in every case. An active download or an existing wait entry returns
     * early, except that a direct request promotes the waiting entry. Otherwise a queued request
     * is appended, or a direct request creates the task and adds an order task with 4.
     * scheduleNext then runs in both cases.
     */
    public synchronized String requestChapter(int bookID, int chapterIndex, int mode) {
        fromQueue = true;

        String taskKey = PATH.getChap2Path(bookID, chapterIndex);

        if (mode == MODE_DIRECT) {
            PageCacheManager.getInstance().cancelTask(taskKey);
        }

        if (isDownloading(taskKey)) {
            return taskKey;
        }

        if (waitingTasks.containsKey(taskKey)) {
            if (mode == MODE_DIRECT) {
                promoteWaitingTask(taskKey);
            }
            LOG.I("chap", "isHaveTask:" + taskKey);
            return taskKey;
        }

        if (mode != MODE_DIRECT) {
            PendingTask pending = new PendingTask();
            pending.bookId = bookID;
            pending.chapterIndex = chapterIndex;
            pending.mode = mode;
            waitingTasks.put(taskKey, pending);
        } else {
            createTask(bookID, chapterIndex, "", null);
            OrderTaskManager.getInstance().addTask(buildOrderInfoUrl(bookID, chapterIndex), taskKey, 4);
        }

        scheduleNext();
        return taskKey;
    }

    /**
     * Starts at most one waiting request per call. The entry is removed before the checks, so a
     * request that is already downloading, or beyond the book's limit, is simply dropped.
     */
    public synchronized void scheduleNext() {
        LOG.I("chap", "waiting count:" + waitingTasks.size());

        if (waitingTasks.isEmpty()) {
            return;
        }

        if (getRunningCount() >= getMaxRunning()) {
            LOG.I("chap", "runing count:" + getRunningCount());
            return;
        }
        LOG.I("chap", "waiting start");
        Iterator<String> it = waitingTasks.keySet().iterator();
        String taskKey = it.next();
        PendingTask pending = waitingTasks.get(taskKey);
        waitingTasks.remove(taskKey);

        if (isDownloading(taskKey)) {
            LOG.E("chap", "startNextWaitingTask:" + getTask(taskKey));
            return;
        }

        int bookID = pending.bookId;
        int chapterIndex = pending.chapterIndex;
        int limit = getChapterLimit(bookID);
        // Example: with a limit of 30, index 30 is dropped, and so is every waiting request of
        // that book whose mode is MODE_QUEUED.
        if (limit > 0 && chapterIndex >= limit) {
            cancelTasksOf(bookID, MODE_QUEUED);
            return;
        }

        createTask(bookID, chapterIndex, "", null);
        OrderTaskManager.getInstance().addTask(buildOrderInfoUrl(bookID, chapterIndex), taskKey, 3);
    }

    /**
     * Turns a waiting request straight into a task and ignores both the running limit and the
     * chapter limit.
     */
    private void promoteWaitingTask(String taskKey) {
        PendingTask pending = waitingTasks.get(taskKey);
        if (null == pending) {
            return;
        }
        waitingTasks.remove(taskKey);

        int bookID = pending.bookId;
        int chapterIndex = pending.chapterIndex;
        createTask(bookID, chapterIndex, "", null);
        OrderTaskManager.getInstance().addTask(buildOrderInfoUrl(bookID, chapterIndex), taskKey, 4);
    }

    /**
     * Prepares a task with the given URL and name and queues it without OrderTaskManager. If the
     * key is already downloading, it returns that key unchanged.
     */
    public synchronized String startTask(int bookID, int chapterIndex, String resName, String resUrl) {
        fromQueue = false;

        String taskKey = PATH.getChap2Path(bookID, chapterIndex);
        if (isDownloading(taskKey)) {
            LOG.E("chap", "startTask:" + getTask(taskKey));
            return taskKey;
        }

        PageCacheManager.getInstance().cancelTask(taskKey);

        BookDownloadTask task = new BookDownloadTask();
        task.prepare(bookID, chapterIndex, resUrl, resName, taskKey);
        task.clearPending();
        addTask(task);
        queueTask(taskKey);
        return taskKey;
    }

    /**
     * A nonempty resUrl sends the order through OrderTaskManager with 2; otherwise the created
     * task is queued directly.
     */
    public synchronized String startTaskWithUrl(int bookID, int chapterIndex, String resName, String resUrl, String extra) {
        fromQueue = false;

        String taskKey = PATH.getChap2Path(bookID, chapterIndex);
        if (isDownloading(taskKey)) {
            LOG.E("chap", "startTask:" + getTask(taskKey));
            return taskKey;
        }

        PageCacheManager.getInstance().cancelTask(taskKey);

        String taskPath = createTask(bookID, chapterIndex, extra, resName);

        if (null != resUrl && resUrl.length() > 0) {
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(resUrl), taskPath, 2);
        } else {
            queueTask(taskPath);
        }

        return taskPath;
    }

    /**
     * Same as startTaskWithUrl, except that with no resUrl the task is announced and started at
     * once rather than queued.
     */
    public synchronized String startTaskNow(int bookID, int chapterIndex, String resName, String resUrl, String extra) {
        fromQueue = false;

        String taskKey = PATH.getChap2Path(bookID, chapterIndex);
        if (isDownloading(taskKey)) {
            LOG.E("chap", "startTask:" + getTask(taskKey));
            return taskKey;
        }

        PageCacheManager.getInstance().cancelTask(taskKey);

        String taskPath = createTask(bookID, chapterIndex, extra, resName);
        if (null != resUrl && resUrl.length() > 0) {
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(resUrl), taskPath, 2);
        } else {
            notifyTaskAdded(taskPath);
            startTask(taskPath);
        }
        return taskPath;
    }

    /**
     * Always returns the key, but adds the task only when that key is not already downloading.
     */
    private String createTask(int bookID, int chapterIndex, String extra, String resUrl) {
        String taskKey = PATH.getChap2Path(bookID, chapterIndex);
        BookDownloadTask task = new BookDownloadTask();
        task.prepare(bookID, chapterIndex, extra, resUrl, taskKey);
        if (!isDownloading(taskKey)) {
            addTask(task);
        }
        return taskKey;
    }

    /**
     * The cp parameter is 1-based, so index 0 becomes cp=1.
     */
    public String buildOrderInfoUrl(int bookID, int chapterIndex) {
        return URL.appendUserParams("http://api.books.example/store/u/p/order.php?Act=getOrderTmpInfo&bid=" + bookID + "&cp=" + (chapterIndex + 1) + "&rt=3");
    }

    public synchronized void removeWaitingTask(String taskKey) {
        Iterator<Map.Entry<String, PendingTask>> it = waitingTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PendingTask> entry = it.next();
            String key = entry.getKey();
            if (key != null && key.equals(taskKey)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Iterator.remove allows removal during the loop. An entry is removed only if its key parses
     * to bookID and its mode equals the given mode.
     */
    public synchronized void cancelTasksOf(int bookID, int mode) {
        Iterator<Map.Entry<String, PendingTask>> it = waitingTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PendingTask> entry = it.next();
            String key = entry.getKey();
            if (PATH.parseBookId(key) == bookID) {
                if (waitingTasks.get(key).mode == mode) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Posts message 110. chapterId is stored under both ChapID and ChapIndex, and isFullDownload
     * is stored under OnlineRead.
     */
    public static void sendChapterMessage(String bookPath, int chapterId, boolean isFullDownload) {
        Message msg = new Message();
        msg.what = 110;
        Bundle data = new Bundle();
        data.putString("BookPathName", bookPath);
        data.putInt("ChapID", chapterId);
        data.putInt("ChapIndex", chapterId);
        data.putBoolean("OnlineRead", isFullDownload);
        data.putBoolean("FromWeb", true);
        msg.setData(data);
        APP.sendMessage(msg);
    }

    /**
     * ChapID -1 marks a message for the whole book rather than a chapter.
     */
    public static void sendBookMessage(String bookPath) {
        Message msg = new Message();
        msg.what = 110;
        Bundle data = new Bundle();
        data.putString("BookPathName", bookPath);
        data.putInt("ChapID", -1);
        msg.setData(data);
        APP.sendMessage(msg);
    }

    public static void showConfirmDialog(String message, String taskKey) {
        APP.showCallbackDialog(message, new ChapterCancelCallback(), taskKey);
    }

    public boolean isFromQueue() {
        return fromQueue;
    }

    @Override
    public int getMaxRunning() {
        return MAX_CONCURRENT;
    }

    /**
     * Holds a request until scheduleNext or promoteWaitingTask turns it into a task.
     */
    private class PendingTask {
        public int bookId;
        public int chapterIndex;
        public int mode;
    }
}
