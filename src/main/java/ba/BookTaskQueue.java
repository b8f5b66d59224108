/*
 * Holds one book's chapter download tasks, keyed by chapter index, and applies commands to them
 * while holding the lock on that map. DownloadManager builds a Command and calls execute, which
 * hands it to one private handler; the handlers start, pause, cancel, queue or drop tasks, and
 * they read each task's DownloadInfo status to decide. Starts are limited to two minus the number
 * of status-1 tasks. Candidates come in ascending chapter order because the TreeMap iterates that
 * way. Chapters that get queued are also recorded in ChapterQueueStore.
 */
package ba;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import aa.BookOpener;
import downloader.DownloadInfo;

public class BookTaskQueue {

    /**
     * Key of this queue in DownloadManager; also used to build the chapter and head-task paths.
     */
    public String bookId;

    /**
     * Set only by markStarted, which DownloadManager calls on a queue it has just removed.
     */
    public boolean started;

    /**
     * Returns tasks whose status is not 4, then orders them with BookOpener.sortDownloadTasks; a
     * list of zero or one entry skips the sort.
     */
    public ArrayList<DownloadTask> getWaitingTasks() {
        ArrayList<DownloadTask> result = new ArrayList<>();
        for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task.getState().status != 4) {
                result.add(task);
            }
        }
        if (result.size() < 2) return result;
        BookOpener.sortDownloadTasks(result);
        return result;
    }

    public DownloadInfo getState(int chapterIndex) {
        DownloadTask task = tasks.get(chapterIndex);
        return task == null ? null : task.getState();
    }

    /**
     * Counts tasks at status 1; startWaiting, prepareTasks and updateTask subtract this from two
     * to get free slots.
     */
    public int countDownloading() {
        int count = 0;
        for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
            if (entry.getValue().getState().status == 1) {
                count++;
            }
        }
        return count;
    }

    public boolean containsTask(int i) {
        return tasks.containsKey(i);
    }

    private Comparator<DownloadTask> myComparator = new Comparator<DownloadTask>() {
        @Override
        public int compare(DownloadTask t1, DownloadTask t2) {
            return t1.chapterIndex > t2.chapterIndex ? 1 : -1;
        }
    };

    /**
     * Copies the values into a new list, so the caller can reorder it without touching the map,
     * then sorts by ascending chapterIndex.
     */
    public ArrayList<DownloadTask> getSortedTasks() {
        ArrayList<DownloadTask> result = new ArrayList<>(tasks.values());
        if (result.size() < 2) return result;
        Collections.sort(result, myComparator);
        return result;
    }

    /**
     * Same filter as getWaitingTasks; DownloadManager.countDownloading returns this count.
     */
    public int countActive() {
        int active = 0;
        for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
            if (entry.getValue().getState().status != 4) {
                active++;
            }
        }
        return active;
    }

    public BookTaskQueue(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Runs one command under the tasks lock, so commands on this queue never interleave; handlers
     * lock tasks again, which Java monitors allow because they are reentrant. A command value with
     * no case does nothing.
     */
    public void execute(Command cmd) {
        synchronized (tasks) {
            switch(cmd.command) {
                case Command.COMMAND_RESUME: {
                    startWaiting();
                    break;
                }
                case Command.COMMAND_PREPARE: {
                    prepareTasks();
                    break;
                }
                case Command.COMMAND_UPDATE: {
                    updateTask(cmd.chapterIndex);
                    break;
                }
                case Command.COMMAND_ADD: {
                    // The payload must be an ArrayList of DownloadTask; any other type throws
                    // ClassCastException here.
                    addTasks((ArrayList<DownloadTask>)cmd.payload, cmd.mode);
                    break;
                }
                case Command.COMMAND_REMOVE: {
                    // Removing a task can free a slot, so waiting tasks get a chance to start
                    // right after.
                    removeTask(cmd.chapterIndex);
                    startWaiting();
                    break;
                }
                case Command.COMMAND_STOP: {
                    stopTasks();
                    break;
                }
                case Command.COMMAND_CANCEL: {
                    cancelTask(cmd.chapterIndex);
                    break;
                }
                case Command.COMMAND_REMOVE_ALL: {
                    removeAllTasks();
                    break;
                }
                case Command.COMMAND_REMOVE_WAIT: {
                    ArrayList<DownloadTask> list = (ArrayList<DownloadTask>) cmd.payload;
                    if (list != null && list.size() > 0) {
                        // Mode 3 makes addTasks call releaseState on each newly queued task; a
                        // null or empty payload skips adding but still runs startWaiting.
                        addTasks(list, 3);
                    }
                    startWaiting();
                    break;
                }
            }
        }
    }

    private void removeTask(int i) {
        synchronized (tasks) {
            tasks.remove(i);
        }
    }

    /**
     * Cancels the head task for this chapter even when the chapter is not queued, then removes and
     * cancels the queued task if there is one.
     */
    private void cancelTask(int i) {
        synchronized (tasks) {
            String key = PATH.getCartoonZyhPath(bookId, String.valueOf(i));
            CartoonHeadManager.getInstance().cancelTask(key);

            if (!tasks.containsKey(i)) return;
            DownloadTask t = tasks.remove(i);
            if (null != t) {
                t.cancel();
            }
        }
    }

    /**
     * Empties the map through its iterator, which avoids ConcurrentModificationException on the
     * TreeMap. Every removed chapter has its head task cancelled, but the download itself is
     * cancelled only when its status is not 4.
     */
    private void removeAllTasks() {
        synchronized (tasks) {
            Iterator<Map.Entry<Integer, DownloadTask>> it;
            for (it = tasks.entrySet().iterator(); it.hasNext();) {
                Map.Entry<Integer, DownloadTask> entry = it.next();
                DownloadTask task = entry.getValue();
                it.remove();
                String key = PATH.getCartoonZyhPath(bookId, String.valueOf(task.chapterIndex));
                CartoonHeadManager.getInstance().cancelTask(key);

                if (task.getState().status == 4) {
                    continue;
                }
                task.cancel();
            }
        }
    }

    /**
     * Pauses every task except those with no state or status 4; all of them stay in the map.
     */
    private void stopTasks() {
        synchronized (tasks) {
            for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
                DownloadTask task = entry.getValue();
                DownloadInfo state = task.getState();
                if (state == null || state.status == 4) {
                    continue;
                }
                task.pause();
            }
        }
    }

    private void prepareTasks() {
        synchronized (tasks) {
            for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
                DownloadTask entryValue = entry.getValue();
                DownloadInfo state = entryValue.getState();
                if (state.status == 4
                        || state.status == 1) {
                    continue;
                }

                // Free slots are recomputed for each entry, so a task that an earlier prepare() in
                // this loop moved to status 1 is counted. Example: one task at status 1 gives d =
                // 1 and the next eligible task is prepared; once two are at status 1, the rest get
                // releaseState.
                int d = 2 - countDownloading();
                if (d <= 0) {
                    entryValue.releaseState();
                    continue;
                }

                entryValue.prepare();
            }
        }
    }

    /**
     * Prepares status-3 tasks in ascending chapter order until the free slots are used. Example:
     * one task at status 1 gives remain = 1, so the first status-3 task is prepared and the loop
     * returns at the next entry.
     */
    private void startWaiting() {
        LOG.I("Tasker", "---startWaiting----");
        synchronized (tasks) {
            // at most two chapters download at the same time
            int remain = 2 - countDownloading();
            if (remain <= 0) return;
            int started;
            started = 0;
            for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
                if (started >= remain) return;
                DownloadTask task = entry.getValue();
                // The network type is read for each entry. With -1, every task that has a state
                // and a status other than 4 is paused, and started never grows, so the loop runs
                // to the end.
                int netType = DeviceInfor.getNetType(APP.getAppContext());
                DownloadInfo state = task.getState();
                if (state == null) continue;
                if (netType == -1 && state.status != 4) {
                    task.pause();
                    continue;
                }
                if (state.status == 3) {
                    started++;
                    task.prepare();
                }
            }
        }
    }

    /**
     * Toggles one chapter by its status, using free slots counted before the switch. Status 1 is
     * paused and startWaiting may fill the slot. Statuses 2 and 3 and unlisted statuses are
     * prepared when a slot is free. Status 4 is left alone.
     */
    private void updateTask(int i) {
        synchronized (tasks) {
            int remain = 2 - countDownloading();
            if (tasks.containsKey(i)) {
                DownloadTask task = tasks.get(i);
                if (null == task) return;
                switch (task.getState().status){
                    case 1:
                        task.pause();
                        startWaiting();
                        break;
                    case 2:
                        if (remain > 0) {
                            task.prepare();
                        } else {
                            // With no free slot, a status-2 task returns to its wait state,
                            // whereas status 3 and unlisted statuses are paused.
                            task.releaseState();
                        }
                        break;
                    case 3:
                        if (remain > 0) {
                            task.prepare();
                        } else {
                            task.pause();
                        }
                        break;
                    case 4:
                        break;
                    default:
                        if (remain > 0) {
                            task.prepare();
                        } else {
                            task.pause();
                        }
                }
            }
        }
    }

    public void markStarted() {
        started = true;
    }

    /**
     * Skips chapters whose file already exists and chapters already queued, so the first task for
     * an index wins. Mode 2 pauses each new task, mode 3 calls releaseState, and any other mode
     * leaves the state as built.
     */
    private void addTasks(ArrayList<DownloadTask> list, int mode) {
        synchronized (tasks) {
            int length = list == null ? 0 : list.size();

            for (int i = 0; i < length; i++) {
                DownloadTask task = list.get(i);
                // check whether local file exists
                String path = PATH.getChapterPath(bookId, String.valueOf(task.chapterIndex));
                if (FILE.isExist(path)) {
                    continue;
                }

                // check if already in queue
                if (tasks.containsKey(task.chapterIndex)) {
                    continue;
                }

                switch (mode) {
                    case 2:
                        task.pause();
                        break;
                    case 3:
                        task.releaseState();
                        break;
                }

                // Recorded in ChapterQueueStore before the task enters the map; addChapter ignores
                // an empty URL.
                ChapterQueueStore.getInstance().addChapter(task.bookId, task.chapterIndex, task.sourceUrl);
                tasks.put(task.chapterIndex, task);

            }

        }
    }

    /**
     * Keyed by chapterIndex, so iteration runs from the lowest chapter up; also the lock every
     * handler takes.
     */
    public final TreeMap<Integer, DownloadTask> tasks = new TreeMap<>();

    /**
     * Built by DownloadManager: command picks the handler, chapterIndex targets one task, mode
     * applies to adds, and payload carries a task list.
     */
    public static class Command {
        public static final int COMMAND_ADD = 1;
        public static final int COMMAND_PREPARE = 2;
        public static final int COMMAND_STOP = 3;
        public static final int COMMAND_CANCEL = 4;
        public static final int COMMAND_REMOVE_ALL = 5;
        public static final int COMMAND_UPDATE = 7;
        public static final int COMMAND_REMOVE_WAIT = 8;
        public static final int COMMAND_REMOVE = 9;
        public static final int COMMAND_RESUME = 17;
        public int command;
        public int chapterIndex;
        public int mode;
        public Object payload;
    }
}
