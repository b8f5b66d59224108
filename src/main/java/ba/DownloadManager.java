/*
 * Singleton front for all book download queues, keyed by book id in insertion order. Public calls
 * build a BookTaskQueue.Command and pass it to dispatch, which creates the book's queue on first
 * use and runs the command while holding the map lock. Because these calls are also synchronized,
 * the lock order is this manager, then the map, then the queue's own task map. Queries read queue
 * state without creating a queue, and each postEvent method wraps a task's current state in a
 * DownloadEvent and sends it through APP.sendMessage with its own code.
 */
package ba;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import downloader.DownloadInfo;
import util.StringUtil;

public class DownloadManager {

    public static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                } else {
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * False when the book has no queue; never creates one.
     */
    public synchronized boolean isChapterQueued(String bookId, int i) {
        synchronized (tasks) {
            if (tasks.containsKey(bookId)) {
                BookTaskQueue t = tasks.get(bookId);
                return null != t && t.containsTask(i);
            }
        }
        return false;
    }

    /**
     * start waiting tasks
     *
     * @param bookId
     */
    public synchronized void resume(String bookId) {
        // An empty book id is ignored here, unlike stop or prepare, which pass any id to dispatch.
        if (StringUtil.isNullString(bookId)) return;
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_RESUME;
        dispatch(bookId, cmd);
    }

    /**
     * request to remove the bookId queue
     *
     * @param bookId
     */
    public synchronized void removeQueue(String bookId) {
        synchronized(tasks) {
            // The queue leaves the map without its tasks being cancelled; markStarted only sets a
            // flag on the removed queue.
            BookTaskQueue t = tasks.remove(bookId);
            if (null != t) {
                t.markStarted();
            }
        }
    }

    /**
     * request download
     *
     * @param bookId
     */
    public synchronized void prepare(String bookId) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_PREPARE;
        dispatch(bookId, cmd);
    }

    /**
     * request stop download
     *
     * @param bookId
     */
    public synchronized void stop(String bookId) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_STOP;
        dispatch(bookId, cmd);
    }

    /**
     * request update itself infomation
     *
     * @param bookId
     * @param i
     */
    public synchronized void update(String bookId, int i) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_UPDATE;
        cmd.chapterIndex = i;
        dispatch(bookId, cmd);
    }

    /**
     * Returns the queue's count of tasks whose status is not 4, not only the status-1 tasks; 0
     * when the book has no queue.
     */
    public synchronized int countDownloading(String bookId) {
        synchronized (tasks) {
            if (tasks.containsKey(bookId)) {
                BookTaskQueue q = tasks.get(bookId);
                return q.countActive();
            }
        }
        return 0;
    }

    /**
     * Null when the book has no queue; otherwise a new list of the tasks not at status 4.
     */
    public synchronized ArrayList<DownloadTask> getTasks(String bookId) {
        synchronized(tasks) {
            if (!tasks.containsKey(bookId)) return null;
            BookTaskQueue q = tasks.get(bookId);
            return q == null ? null : q.getWaitingTasks();
        }
    }

    public synchronized DownloadTask createTask(String bookId, int curChapterIndex, String bookName, String bookUrl) {
        return new DownloadTask(bookId, curChapterIndex, bookName, bookUrl);
    }

    /**
     * Null for a null or empty id, for an unknown book, or for a chapter that is not queued.
     */
    public synchronized DownloadInfo getState(String bookId, int chapterIndex) {
        if (bookId == null || bookId.equals("")) return null;
        if (tasks.containsKey(bookId)) {
            return tasks.get(bookId).getState(chapterIndex);
        }
        return null;
    }

    public synchronized DownloadTask createTask(String bookId, int chapterIndex, String chapterUrl) {
        return new DownloadTask(bookId, chapterIndex, chapterUrl);
    }

    /**
     * The action becomes the Command mode: 2 pauses new tasks and 3 calls releaseState on them.
     */
    public synchronized void addTasks(String bookId, ArrayList<DownloadTask> taskList, int action) {
        addTasksWithMode(bookId, taskList, action);
    }

    public void postEvent910006(DownloadTask downloadTask) {
        APP.sendMessage(910006, new DownloadEvent(downloadTask.bookId, downloadTask.chapterIndex, downloadTask.getState()));
    }

    public void postEvent910005(DownloadTask downloadTask) {
        APP.sendMessage(910005, new DownloadEvent(downloadTask.bookId, downloadTask.chapterIndex, downloadTask.getState()));
    }

    /**
     * Queues the list with mode 3 and then starts waiting tasks, all inside one locked command.
     */
    public synchronized void addWaitingTasks(String bookId, ArrayList<DownloadTask> taskList) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_REMOVE_WAIT;
        cmd.payload = taskList;
        dispatch(bookId, cmd);
    }

    public synchronized void resumeTask(DownloadEvent event) {
        if (event == null) return;
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_RESUME;
        dispatch(event.bookId, cmd);
    }

    /**
     * Removes the event's chapter, then lets waiting tasks fill the freed slot.
     */
    public synchronized void removeTask(DownloadEvent event) {
        if (event == null) return;
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_REMOVE;
        cmd.chapterIndex = event.chapterIndex;
        dispatch(event.bookId, cmd);
    }

    public void postEvent910003(DownloadTask downloadTask) {
        APP.sendMessage(910003, new DownloadEvent(downloadTask.bookId, downloadTask.chapterIndex, downloadTask.getState()));
    }

    /**
     * Also reached from DownloadTask's listener on ACTION_CANCEL.
     */
    public synchronized void cancelTask(String bookId, int chapterIndex) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_CANCEL;
        cmd.chapterIndex = chapterIndex;
        dispatch(bookId, cmd);
    }

    public synchronized void removeAllTasks(String bookID) {
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_REMOVE_ALL;
        dispatch(bookID, cmd);
    }

    public void postEvent910004(DownloadTask downloadTask) {
        APP.sendMessage(910004, new DownloadEvent(downloadTask.bookId, downloadTask.chapterIndex, downloadTask.getState()));
    }

    /**
     * 添加任务
     *
     * @param bookId   图书id
     * @param taskList 任务列表
     * @param action     模式
     */
    private void addTasksWithMode(String bookId, ArrayList<DownloadTask> taskList, int action) {
        // Bad input returns before dispatch, so no empty queue is created for it.
        if (bookId == null || bookId.equals("")) return;
        int size = taskList == null ? 0 : taskList.size();
        if (size == 0) {
            return;
        }
        BookTaskQueue.Command cmd = new BookTaskQueue.Command();
        cmd.command = BookTaskQueue.Command.COMMAND_ADD;
        cmd.payload = taskList;
        cmd.mode = action;
        dispatch(bookId, cmd);
    }

    private void dispatch(String bookId, BookTaskQueue.Command command) {
        // Any book id, including one not seen before, gets a queue created here before the command
        // runs.
        if (command == null) return;
        synchronized (tasks) {
            if (!tasks.containsKey(bookId)) {
                BookTaskQueue queue = new BookTaskQueue(bookId);
                tasks.put(bookId, queue);
            }
            BookTaskQueue queue = tasks.get(bookId);
            if (queue != null) {
                queue.execute(command);
            }
        }
    }

    /**
     * Book id to queue; also the lock that dispatch and the queries take.
     */
    public final LinkedHashMap<String, BookTaskQueue> tasks = new LinkedHashMap<>();

}
