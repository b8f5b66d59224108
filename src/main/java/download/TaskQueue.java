/*
 * Holds one book's chapter page loaders in a TreeMap keyed by chapterId and schedules them against
 * a limit of two loaders at status 1. Callers pack an action, a chapter id and an optional loader
 * list into a Command and pass it to handleCommand, which runs the matching routine under the
 * tasks lock. Scheduling reads each loader's getInfo().status, and the scheduling routines skip
 * status 4. Deleting or clearing chapters also removes the matching header task from
 * CartoonHeadManager.
 */
package download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

class TaskQueue {
    /**
     * Keys are chapter ids, so every walk over this map runs in ascending chapter order.
     */
    protected final TreeMap<Integer, PageLoader> tasks = new TreeMap();
    protected boolean paused;
    /**
     * The book-level path part, handed to PATH.getEpubPath and PATH.getCartoonZyhPath together
     * with a chapter id.
     */
    private String dir;

    protected TaskQueue(String dir) {
        this.dir = dir;
    }

    /**
     * Returns a new list, so changes to it leave the map untouched. A list of one element or none
     * is returned unsorted.
     */
    protected ArrayList<PageLoader> getSortedTasks() {
        ArrayList list = new ArrayList(tasks.values());
        if (list.size() < 2) {
            return list;
        } else {
            Collections.sort(list, new TaskComparator(this));
            return list;
        }
    }

    /**
     * Returns a new list; when it holds two or more loaders, CartoonUtil.sortChapterList decides
     * their order.
     */
    protected ArrayList<PageLoader> getActiveTasks() {
        ArrayList list = new ArrayList();
        Iterator iterator = tasks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PageLoader loader = (PageLoader) entry.getValue();
            if (loader.getInfo().status != 4) {
                list.add(loader);
            }
        }

        if (list.size() < 2) {
            return list;
        } else {
            CartoonUtil.sortChapterList(list);
            return list;
        }
    }

    /**
     * Returns null for a chapter that is not queued.
     */
    protected cloudbackup.DownloadInfo getTaskInfo(int chapterId) {
        PageLoader loader = tasks.get(Integer.valueOf(chapterId));
        return loader == null ? null : loader.getInfo();
    }

    protected boolean hasTask(int chapterId) {
        return tasks.containsKey(Integer.valueOf(chapterId));
    }

    protected void pause() {
        paused = true;
    }

    /**
     * Counts every loader except those at status 4, including the ones at status 1.
     */
    protected int countPending() {
        int count = 0;
        Iterator iterator = tasks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PageLoader loader = (PageLoader) entry.getValue();
            if (loader.getInfo().status != 4) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Callers derive free slots as 2 minus this count. Example: one loader at status 1 leaves one
     * slot; two leave none.
     */
    protected int countDownloading() {
        int count = 0;
        Iterator iterator = tasks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PageLoader loader = (PageLoader) entry.getValue();
            if (loader.getInfo().status == 1) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Visits, in chapter order, every loader whose status is neither 4 nor 1 and either loads or
     * cancels it. The slot count is recomputed for each loader rather than once before the loop.
     */
    private void dispatch() {
        synchronized (tasks) {
            Iterator iterator = tasks.entrySet().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                PageLoader loader = (PageLoader) entry.getValue();
                cloudbackup.DownloadInfo info = loader.getInfo();
                if (info.status != 4 && info.status != 1) {
                    // at most two downloads run at the same time
                    int freeSlots = 2 - this.countDownloading();
                    if (freeSlots <= 0) {
                        loader.cancel();
                    } else {
                        loader.load();
                    }
                }
            }
        }
    }

    /**
     * Fills free slots with loaders at status 3 in chapter order, stopping once it has started as
     * many as were free on entry. Example: with one loader at status 1 there is one slot, so only
     * the lowest-numbered chapter at status 3 is loaded. When the net type is -1, nothing is
     * loaded; every visited loader not at status 4 is paused instead, and because started never
     * grows, the loop visits them all.
     */
    private void startWaiting() {
        LOG.I("Tasker", "---startWaiting----");
        synchronized (tasks) {
            int freeSlots = 2 - this.countDownloading();
            if (freeSlots > 0) {
                int started = 0;
                Iterator iterator = tasks.entrySet().iterator();

                while (true) {
                    if (!iterator.hasNext() || started >= freeSlots) {
                        break;
                    }

                    Map.Entry entry = (Map.Entry) iterator.next();
                    PageLoader loader = (PageLoader) entry.getValue();
                    int netType = DeviceInfor.getNetType(APP.getAppContext());
                    cloudbackup.DownloadInfo info = loader.getInfo();
                    if (info != null) {
                        if (netType == -1 && info.status != 4) {
                            loader.pause();
                        } else if (info.status == 3) {
                            ++started;
                            loader.load();
                        }
                    }
                }

            }
        }
    }

    /**
     * Skips a loader when its chapter file already exists under dir or its chapter is already
     * queued, so each chapter is queued once. Mode 2 pauses each new loader, mode 3 cancels it,
     * and any other mode leaves it as passed in. Each added chapter also has its refUrl recorded
     * as its LocalTextCache entry. A null list adds nothing.
     */
    private void addTasks(ArrayList list, int mode) {
        synchronized (tasks) {
            int size = list == null ? 0 : list.size();

            for (int i = 0; i < size; ++i) {
                PageLoader loader = (PageLoader) list.get(i);
                if (!FILE.isExist(PATH.getEpubPath(dir, String.valueOf(loader.chapterId)))) {
                    if (!tasks.containsKey(loader.chapterId)) {
                        switch (mode) {
                            case 2:
                                loader.pause();
                                break;
                            case 3:
                                loader.cancel();
                            default:
                                break;
                        }

                        LocalTextCache.getInstance().putEntry(loader.bookId, loader.chapterId, loader.refUrl);
                        tasks.put(loader.chapterId, loader);
                    }
                }
            }

        }
    }

    /**
     * Pauses each loader not at status 4 and skips loaders with null info; nothing is removed from
     * the map.
     */
    private void stopAll() {
        synchronized (tasks) {
            Iterator iterator = tasks.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                PageLoader loader = (PageLoader) entry.getValue();
                cloudbackup.DownloadInfo info = loader.getInfo();
                if (info != null && info.status != 4) {
                    loader.pause();
                }
            }

        }
    }

    /**
     * Drops the loader without releasing it, unlike deleteTask. ACTION_REMOVE uses this and then
     * refills the free slots.
     */
    private void removeTask(int chapterId) {
        synchronized (tasks) {
            if (tasks.containsKey(chapterId)) {
                tasks.remove(chapterId);
            }

        }
    }

    /**
     * Removes the chapter's header task, which also cancels it, even when the chapter is not
     * queued; only then is the loader released.
     */
    private void deleteTask(int chapterId) {
        synchronized (tasks) {
            CartoonHeadManager.getInstance().removeHead(PATH.getCartoonZyhPath(dir, String.valueOf(chapterId)));
            if (tasks.containsKey(chapterId)) {
                PageLoader loader = tasks.remove(chapterId);
                if (loader != null) {
                    loader.release();
                }
            }

        }
    }

    /**
     * Removal goes through the iterator so the TreeMap walk does not fail with
     * ConcurrentModificationException. Loaders at status 4 are dropped without being released.
     */
    private void removeAll() {
        synchronized (tasks) {
            Iterator iterator = tasks.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                PageLoader loader = (PageLoader) entry.getValue();
                iterator.remove();
                CartoonHeadManager.getInstance().removeHead(PATH.getCartoonZyhPath(dir, String.valueOf(loader.chapterId)));
                if (loader.getInfo().status != 4) {
                    loader.release();
                }
            }

        }
    }

    /**
     * Works as a toggle driven by status. A loader at status 1 is paused and its slot refilled by
     * startWaiting. Status 2 loads when a slot is free and is cancelled otherwise. Status 3 and
     * unknown values load or pause, and status 4 is left as is. freeSlots is read before any
     * pause.
     */
    private void handleTask(int chapterId) {
        synchronized (tasks) {
            int freeSlots = 2 - this.countDownloading();
            if (!tasks.containsKey(chapterId)) {
                return;
            }

            PageLoader loader = tasks.get(chapterId);
            if (loader == null) {
                return;
            }

            switch (loader.getInfo().status) {
                case 1:
                    loader.pause();
                    this.startWaiting();
                    break;
                case 2:
                    if (freeSlots > 0) {
                        loader.load();
                    } else {
                        loader.cancel();
                    }
                    break;
                case 3:
                    if (freeSlots > 0) {
                        loader.load();
                    } else {
                        loader.pause();
                    }
                    break;
                case 4:
                    break;
                default:
                    if (freeSlots > 0) {
                        loader.load();
                    } else {
                        loader.pause();
                    }
            }

        }
    }

    /**
     * The routines called here lock the same monitor again, which Java monitors allow. Actions 6
     * and 10 to 16, and any unknown action, do nothing.
     */
    protected void handleCommand(TaskQueue.Command command) {
        synchronized (tasks) {
            switch (command.action) {
                case 1:
                    addTasks((ArrayList) command.payload, command.position);
                    break;
                case 2:
                    dispatch();
                    break;
                case 3:
                    stopAll();
                    break;
                case 4:
                    deleteTask(command.taskId);
                    break;
                case 5:
                    removeAll();
                    break;
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                default:
                    break;
                case 7:
                    handleTask(command.taskId);
                    break;
                case 8:
                    // ACTION_ADD_WAIT adds any given loaders in cancel mode and then refills the
                    // free slots.
                    ArrayList list = (ArrayList) command.payload;
                    if (list != null && list.size() > 0) {
                        addTasks(list, 3);
                    }

                    startWaiting();
                    break;
                case 9:
                    removeTask(command.taskId);
                    startWaiting();
                    break;
                case 17:
                    startWaiting();
            }

        }
    }

    /**
     * position is the add mode for ACTION_ADD. payload is the ArrayList of PageLoader for
     * ACTION_ADD and ACTION_ADD_WAIT. taskId is the chapter id for ACTION_DELETE, ACTION_RETRY and
     * ACTION_REMOVE.
     */
    protected static class Command {
        protected static final int ACTION_ADD = 1;
        protected static final int ACTION_START = 2;
        protected static final int ACTION_WAIT = 3;
        protected static final int ACTION_DELETE = 4;
        protected static final int ACTION_CLEAR = 5;
        protected static final int ACTION_RETRY = 7;
        protected static final int ACTION_REMOVE = 9;
        protected static final int ACTION_REFRESH = 17;
        protected static final int ACTION_ADD_WAIT = 8;
        protected int position;
        public Object payload;
        protected int action;
        protected int taskId;

    }
}
