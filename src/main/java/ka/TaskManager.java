/*
 * Keeps download tasks in a concurrent map keyed by string and acts on them by info.status:
 * isRunning and countRunning treat 1 as running, isPaused tests for 2, isWaiting tests for 3, and
 * pauseAll skips 4. Most methods hold the instance monitor. maxConcurrent caps running tasks at
 * one, so changeTaskStatus and startNextWaiting start a task only when none counts as running.
 * initTasks must run first; otherwise the methods that don't check tasks for null throw
 * NullPointerException.
 */
package ka;

import com.torbedor.iReader.tools.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.DownloadRegistry;

/***
 * . 下载任务管理器
 */
public class TaskManager {
    /***
     * . 任务
     */
    public Map<String, DownloadTask> tasks;
    /***
     * . 是否正在暂停全部任务
     */
    public boolean pausingAll;

    public synchronized void add(DownloadTask task) {

        // The key is task.info.path, unlike put, which takes the key as an argument; an existing
        // entry with the same key is replaced.
        tasks.put(task.info.path, task);

    }

    public TransferInfo getInfo(String url) {
        DownloadTask download = tasks.get(url);
        // Same as findInfo but without taking the monitor; a missing key gives null.
        return download != null ? download.info : null;
    }

    public synchronized void cancelTask(String path) {
        DownloadTask task = tasks.get(path);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeEntry(String url) {
        // Does nothing before initTasks, unlike most lookups here.
        if (tasks != null) {
            tasks.remove(url);
        }
    }

    public synchronized void resumeTask(String url) {
        DownloadTask download = tasks.get(url);
        if (download != null) {
            download.resume();
        }
    }

    public synchronized void startTask(String url) {
        DownloadTask download = tasks.get(url);
        if (download != null) {
            download.start();
        }
    }

    public synchronized void restartTask(String path, String target) {

        DownloadTask task = tasks.get(path);

        if (task != null) {
            if (target != null) {
                // A null target keeps the current one, and the task is started in either case.
                task.setTarget(target);
            }
            task.start();
        }
    }

    public synchronized void put(String url, DownloadTask task) {
        tasks.put(url, task);
    }

    public synchronized boolean contains(String url) {
        return tasks != null && tasks.get(url) != null;
    }

    public void initTasks() {
        if (tasks == null) {
            tasks = new ConcurrentHashMap<String, DownloadTask>();
            // Takes effect only on the first call, so later calls keep the existing tasks and the
            // current pausingAll.
            pausingAll = false;
        }
    }

    public void removeTask(String url) {

        DownloadTask task;

        synchronized (this) {
            // The registry entry is released and the map entry removed while holding the monitor;
            // destroy runs after the monitor is released, so other calls aren't blocked while the
            // task is torn down.
            DownloadRegistry.getInstance().release(url);
            task = tasks.get(url);
            tasks.remove(url);
        }
        if (task != null) {
            task.destroy();
        }
    }

    public synchronized boolean isWaiting(String url) {
        DownloadTask download = tasks.get(url);
        return download != null ? download.info.status == 3 : false;
    }

    public synchronized void clear() {
        tasks.clear();
    }

    public synchronized int size() {
        return tasks.size();
    }

    public synchronized void updateTarget(String url, String target) {

        DownloadTask download = tasks.get(url);

        if (download != null) {
            download.setTarget(target);
        }
    }

    public synchronized void pauseTask(String url) {
        DownloadTask download = tasks.get(url);
        if (download != null) {
            download.pause();
        }
    }

    public synchronized boolean isPaused(String url) {
        DownloadTask download = tasks.get(url);
        return download != null ? download.info.status == 2 : false;
    }

    public synchronized void destroyAll() {
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            if (task != null) {
                task.destroy();
            }
        }
        tasks.clear();
    }

    public synchronized void pauseAll() {
        // Stays true while tasks are paused, so if a pause leads back into startNextWaiting on
        // this thread (the monitor is reentrant), that call returns at once.
        pausingAll = true;
        if (tasks != null) {
            for (String key : tasks.keySet()) {
                DownloadTask task = tasks.get(key);
                if (task != null) {
                    if (task.info.status != 2
                            && task.info.status != 4) {
                        task.pause();
                    }
                }
            }
        }
        pausingAll = false;
    }

    public synchronized boolean isRunning(String url) {
        DownloadTask download = tasks.get(url);
        return download != null ? download.info.status == 1 : false;
    }

    public synchronized int countRunning() {
        int count = 0;
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            // A task with a null info is skipped rather than counted.
            if (task.info != null && task.info.status == 1) {
                ++count;
            }
        }
        return count;
    }

    public synchronized void resumeWith(String url, String target) {
        DownloadTask download = tasks.get(url);
        if (download != null) {
            // Unlike restartTask, an empty target is also ignored; resume is called either way.
            if (target != null && !target.equals("")) {
                download.setTarget(target);
            }
            download.resume();
        }
    }

    public synchronized void changeTaskStatus(String url) {
        DownloadTask download = tasks.get(url);

        if (download == null) {
            return;
        }
        // 状态 1 或 3 时暂停, 状态 2 时视运行数量重新开始
        switch (download.info.status) {
            case 1:
            case 3:
                download.pause();
                break;
            case 2:
                // With maxConcurrent 1, switching a paused task while another task runs gives
                // countRunning 1 >= 1, so the task is cancelled instead of started; status 0, 4 or
                // any other value leaves the task unchanged.
                if (countRunning() >= maxConcurrent()) {
                    download.cancel();
                } else {
                    download.start();
                }
        }
        LOG.I("ireader2", "changeTaskStatus end");
    }

    public synchronized void startNextWaiting() {
        if (pausingAll) {
            return;
        }
        // ConcurrentHashMap doesn't keep insertion order, so which waiting task starts is not
        // fixed; each call starts at most one.
        if (countRunning() >= maxConcurrent()) {
            return;
        }
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            if (task.info.status == 3) {
                task.start();
                return;
            }
        }
    }

    public synchronized int countByResource(int resourceKey) {
        if (tasks == null) {
            return 0;
        }
        int count = 0;
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            if (task != null) {
                Object res = task.getExtra("resourceId");
                // Only an Integer resourceId can match, and only tasks with status 1 or 3 count;
                // for example, two tasks with resourceId 7, one running and one paused, give
                // countByResource(7) == 1.
                if (res instanceof Integer) {
                    if ((task != null && task.info != null)
                            && (task.info.status == 1
                            || task.info.status == 3)
                            && ((Integer) res == resourceKey)) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    /** 同时运行的任务上限 */
    public int maxConcurrent() {
        // changeTaskStatus and startNextWaiting read this limit; a subclass can override it to
        // allow more running tasks.
        return 1;
    }

    public synchronized TransferInfo findInfo(String url) {
        DownloadTask download = tasks.get(url);
        return download != null ? download.info : null;
    }
}
