/*
 * Queues chapter downloads for reading ahead, on top of the inherited download queue. requestPage
 * always returns the chapter path and decides where the chapter comes from: ChapterDownloadManager
 * when the network flag is off and concurrency is 0, otherwise this queue. Requests beyond the
 * running limit wait in pendingTasks in request order. A queued chapter also gets an order task,
 * and startBatch later gives the task its url and starts it. ChapterTask callbacks call removeTask
 * or onTaskFail and then startNext, which feeds the oldest parked entry back in; every public
 * instance method is synchronized on the instance.
 */
package app.book.drm;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import downloader.DownloadQueue;
import downloader.DownloadTask;

import java.util.LinkedHashMap;
import java.util.Map;

import app.fee.OrderTaskManager;

public class PageCacheManager extends DownloadQueue {
    private static PageCacheManager instance;
    /**
     * Upper bound that setConcurrency clamps to.
     */
    public static final int MAX_CONCURRENCY = 5;
    /**
     * Set to 1 by the constructor; 0 together with no network permission sends requests to
     * ChapterDownloadManager.
     */
    public int concurrency = 0;
    private boolean networkAllowed = false;
    /**
     * Chapters waiting for a free slot, keyed by chapter path; the LinkedHashMap keeps request
     * order, so startNext takes the oldest.
     */
    private Map<String,ChapterTask> pendingTasks = new LinkedHashMap<>();

    private PageCacheManager(){
        this.concurrency = 1;
        this.networkAllowed = false;
        initQueue();
    }

    public static PageCacheManager getInstance() {
        // The whole check runs under the class lock, so at most one instance is created.
        synchronized (PageCacheManager.class) {
            if (instance == null) {
                instance = new PageCacheManager();
            }
            return instance;
        }
    }

    public synchronized void updateNetworkState(int networkType) {
        // The flag is the result of OrderTaskManager.isAutoOrder for the given network type.
        networkAllowed = OrderTaskManager.isAutoOrder(networkType);
    }

    public synchronized boolean isNetworkAllowed() {
        return networkAllowed;
    }

    /**
     * 请求获取。一个请求后，返回响应路径的PATH.CHAP2_PATH
     */
    public synchronized String requestPage(int bookId, int chapterIndex) {
        String path = PATH.getChap2Path(bookId, chapterIndex);
        // A chapter that ChapterDownloadManager is already downloading is left with it.
        if (ChapterDownloadManager.getInstance().isDownloading(path)) {
            return path;
        }
        // A waiting copy in ChapterDownloadManager is dropped before this queue decides where the
        // chapter goes.
        ChapterDownloadManager.getInstance().removeWaitingTask(path);
        // Example: networkAllowed false and concurrency 0 sends the request to
        // ChapterDownloadManager; networkAllowed true, or any non-zero concurrency, uses this
        // queue.
        if (!networkAllowed && concurrency == 0) {
            ChapterDownloadManager.getInstance().requestChapter(bookId, chapterIndex, 1);
        } else {
            // An existing file, or a task already in the queue, needs no new work.
            if (FILE.isExist(path) || hasTask(path)) {
                return path;
            }
            // When the queue is full the request is parked once per path; a second request for a
            // parked path changes nothing.
            if (getRunningCount() >= getMaxRunning()) {
                if (!pendingTasks.containsKey(path)) {
                    ChapterTask task = new ChapterTask();
                    task.prepare(bookId, chapterIndex, "", path);
                    pendingTasks.put(path, task);
                }
            } else {
                // A parked task for this path moves into the queue with its own ids, so it is not
                // created twice.
                if (pendingTasks.containsKey(path)) {
                    ChapterTask task = pendingTasks.remove(path);
                    if (task == null) {
                        return path;
                    }
                    bookId = task.getBookId();
                    chapterIndex = task.getChapterIndex();
                    addTask(task);
                } else {
                    createTask(bookId, chapterIndex, "", null);
                }
                // Only a chapter that entered the queue gets an order task.
                OrderTaskManager.getInstance().addTask(ChapterDownloadManager.getInstance().buildOrderInfoUrl(bookId, chapterIndex), path, 7);
            }

        }
        return path;
    }

    public synchronized void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
        // Setting 0 first clears parked chapters and cancels running ones; values above 5 are
        // stored as 5, and negatives are kept as given.
        if (this.concurrency == 0) {
            reset();
        }
        if (this.concurrency > MAX_CONCURRENCY) {
            this.concurrency = MAX_CONCURRENCY;
        }
    }

    public synchronized int getConcurrency() {
        return concurrency;
    }

    public synchronized void startNext() {
        if (pendingTasks.isEmpty()) return;
        // With no free slot the head entry stays parked and the running count is logged.
        if (getRunningCount() >= getMaxRunning()) {
            LOG.I("chap", "runing count:" + getRunningCount());
            return;
        }
        String url = pendingTasks.keySet().iterator().next();
        ChapterTask pendingTask = pendingTasks.get(url);
        if (pendingTask == null) return;
        // An entry whose task runs in this queue stays in pendingTasks until removeTask or
        // onTaskFail drops it; one handed to ChapterDownloadManager leaves it below.
        if (hasTask(pendingTask.downloadInfo.path)) return;

        int bookId = pendingTask.getBookId();
        int chapterIndex = pendingTask.getChapterIndex();
        // A true isAutoOrder result for the book id queues the chapter here with an order task;
        // false hands it to ChapterDownloadManager.
        if (OrderTaskManager.isAutoOrder(bookId)) {
            createTask(bookId, chapterIndex, "", null);
            OrderTaskManager.getInstance().addTask(ChapterDownloadManager.getInstance().buildOrderInfoUrl(bookId, chapterIndex), url, 7);
        } else {
            pendingTasks.remove(url);
            ChapterDownloadManager.getInstance().requestChapter(bookId, chapterIndex, 1);
        }
    }

    @Override
    public synchronized void removeTask(String id) {
        // The base queue drops the task first, then any parked entry for the same path goes too,
        // so startNext cannot restart a finished chapter.
        super.removeTask(id);
        if (pendingTasks.containsKey(id)) {
            pendingTasks.remove(id);
        }
    }

    /**
     * The path is derived from the ids alone, a task is queued only when none is registered under
     * that path, and the return value is that path.
     */
    private String createTask(int bookId, int chapterIndex, String baseUrl, String destination) {
        String path = PATH.getChap2Path(bookId, chapterIndex);
        ChapterTask task = new ChapterTask();
        task.prepare(bookId, chapterIndex, baseUrl, path);
        if (!hasTask(path)) {
            addTask(task);
        }
        return path;
    }

    @Override
    public synchronized void onTaskFail(String taskId) {
        // As in removeTask, the parked entry for a failed path is dropped as well.
        super.onTaskFail(taskId);
        if (pendingTasks.containsKey(taskId)) {
            pendingTasks.remove(taskId);
        }
    }

    /**
     * Runs the chapter task under the path once its order is settled, from the url the order gave.
     */
    public synchronized void startBatch(String path, String url) {
        // Only a task already in the queue under path is started; an unknown path does nothing.
        DownloadTask task = tasks().get(path);
        if (task == null) return;
        task.setUrl(url);
        task.start();
    }

    public synchronized void reset() {
        // Parked entries are cleared before cancelAll, so a later startNext finds none of them.
        pendingTasks.clear();
        cancelAll();
    }


}
