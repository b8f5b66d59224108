/*
 * Process-wide registry of download tasks, keyed by file path, kept in insertion order in a
 * LinkedHashMap and saved to a DownloadDatabase. getInstance builds it lazily; the constructor
 * loads every stored task and installs a DownloadResultHandler as the listener, which setListener
 * may replace. Callers add, start, pause, delete and query tasks through the synchronized public
 * methods. finishTask and the protected startTaskAction, stopTaskAction and updateTaskRecord
 * persist records and forward DownloadListener actions. Query methods return null, not an empty
 * list, when no task is registered at all.
 */
package com.torbedor.iReader.fileDownload;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/********************************************************************************
 * Summary:
 * <p>
 * 负责任务对外接口，包括暂停、继续、添加、删除 以及任务信息维护 持久化
 */
public class DownloadManager {
    /**
     * The key is DownloadInfo.getFilePath(), and insertion order is the order in which queries
     * return tasks.
     */
    private LinkedHashMap<String, DownloadTask> tasks;
    private DownloadListener listener;
    private DownloadDatabase taskStore;

    private static DownloadManager instance;

    private DownloadManager() {
        tasks = new LinkedHashMap<String, DownloadTask>();
        taskStore = new DownloadDatabase();
        // Fills the map from storage before any caller sees the instance, so lookups right after
        // getInstance find persisted tasks.
        taskStore.loadAll(tasks);

        initDefaultListener();
    }

    /**
     * Builds the singleton on the first call under the class lock; the inner null check stops two
     * threads that both passed the outer check from creating two managers.
     */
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
     * Closes the store and stops the service whose intent DownloadResultHandler builds; any
     * exception is swallowed.
     */
    public synchronized void stopService(Context context) {
        try {
            taskStore.close();
            context.stopService(DownloadResultHandler.createServiceIntent(context));
        } catch (Exception e) {
        }
    }

    /**
     * 获取指定状态的任务列表
     */
    public synchronized ArrayList<DownloadTask> getTasksByStatus(int status) {
        return filterTasksByStatus(status);
    }

    /**
     * 获取全部下载任务
     */
    public synchronized ArrayList<DownloadTask> getAllTasks() {
        // Returns null rather than an empty list when no task exists; otherwise it returns a new
        // list, which the caller can change without affecting the map.
        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<DownloadTask> rets = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks.values()) {
            rets.add(task);
        }
        return rets;
    }

    /**
     * 获取指定类型的下载任务
     */
    public synchronized List<DownloadInfo> getTasksByType(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Set<Entry<String, DownloadTask>> entrys = tasks.entrySet();
        Iterator<Entry<String, DownloadTask>> iter = entrys.iterator();
        List<DownloadInfo> rets = new ArrayList<DownloadInfo>();
        while (iter.hasNext()) {
            DownloadTask task = iter.next().getValue();
            if (task.info.type == type) {
                rets.add(task.info);
            }
        }
        return rets;
    }

    /**
     * 获取指定类型指定状态的下载任务
     */
    public synchronized ArrayList<DownloadInfo> getTasksByTypeAndStatus(int status, int type) {
        // Arguments are (status, type), the reverse of the order in the method name; swapping them
        // silently matches the wrong tasks.
        if (tasks.isEmpty()) {
            return null;
        }

        Set<Entry<String, DownloadTask>> entrys = tasks.entrySet();
        Iterator<Entry<String, DownloadTask>> iter = entrys.iterator();
        ArrayList<DownloadInfo> rets = new ArrayList<DownloadInfo>();
        while (iter.hasNext()) {
            DownloadTask task = iter.next().getValue();
            if (task.info.type == type && task.info.downloadTask.status == status) {
                rets.add(task.info);
            }
        }
        return rets;
    }

    /**
     * 获取指定类型未完成的下载任务
     */
    public synchronized ArrayList<DownloadInfo> getUnfinishedTasksByType(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Set<Entry<String, DownloadTask>> entrys = tasks.entrySet();
        Iterator<Entry<String, DownloadTask>> iter = entrys.iterator();
        ArrayList<DownloadInfo> rets = new ArrayList<DownloadInfo>();
        while (iter.hasNext()) {
            DownloadTask task = iter.next().getValue();
            // Completion is judged by info.isDone, not by the download status code.
            if (task.info.type == type && !task.info.isDone) {
                rets.add(task.info);
            }
        }
        return rets;
    }

    /**
     * 获取指定类型已完成的下载任务
     */
    public synchronized ArrayList<DownloadInfo> getFinishedTasksByType(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Set<Entry<String, DownloadTask>> entrys = tasks.entrySet();
        Iterator<Entry<String, DownloadTask>> iter = entrys.iterator();
        ArrayList<DownloadInfo> rets = new ArrayList<DownloadInfo>();
        while (iter.hasNext()) {
            DownloadTask task = iter.next().getValue();
            if (task.info.type == type && task.info.isDone) {
                rets.add(task.info);
            }
        }
        return rets;
    }

    /**
     * 获取指定ID的任务
     */
    public synchronized DownloadTask getTask(String filePath) {
        // An empty path or unknown key gives null, so callers must check the result before use.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return null;
        }
        return tasks.get(filePath);
    }

    /**
     * 获取指定ID的任务信息
     */
    public synchronized DownloadInfo getTaskInfo(String filePath) {

        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return null;
        }
        return tasks.get(filePath).info;
    }

    /**
     * 暂停任务
     */
    public synchronized void pauseTask(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return;
        }
        tasks.get(filePath).dispatch();
    }

    /**
     * 恢复暂停状态下的任务
     */
    public synchronized void resumeTask(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return;
        }

        DownloadTask task = tasks.get(filePath);
        if (task.info.downloadTask.status == 1) {
            task.onPause();
        }
    }

    /**
     * 新增任务
     *
     * @param info 任务的详细信息
     * @return 返回新任务
     */
    public synchronized DownloadTask addTask(DownloadInfo info) {
        if (info == null) {
            return null;
        }

        DownloadTask task = null;
        // An existing entry with the same path keeps its DownloadTask and download state, and
        // copyFrom refreshes only the display fields; a new path creates a fresh DownloadTask.
        // Either way the record is saved to the store.
        if (tasks.containsKey(info.getFilePath())) {
            task = tasks.get(info.getFilePath());
            task.info.copyFrom(info);
        } else {
            task = new DownloadTask(info);
        }

        if (task == null) {
            return null;
        }

        tasks.put(info.downloadTask.filePath, task);

        taskStore.saveTask(task);
        return task;
    }

    public synchronized DownloadTask addTaskWithStatus(DownloadInfo info, int status) {
        if (info == null) {
            return null;
        }

        DownloadTask task = null;
        if (tasks.containsKey(info.getFilePath())) {
            task = tasks.get(info.getFilePath());
            task.info.copyFrom(info);
        } else {
            task = new DownloadTask(info);
        }

        if (task == null) {
            return null;
        }

        // Same as addTask, except that the given status is applied to the task before it is stored
        // and saved.
        task.setStatus(status);
        tasks.put(info.downloadTask.filePath, task);
        taskStore.saveTask(task);

        return task;
    }

    /**
     * 任务激活操作
     */
    public synchronized DownloadTask activateTask(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return null;
        }
        DownloadTask task = tasks.get(filePath);
        // A task already at status 1 is returned unchanged instead of being started again.
        if (task.info.downloadTask.status != 1) {
            task.start();
        }

        return task;
    }

    /**
     * 任务删除操作，不附带数据库操作
     */
    public synchronized DownloadTask deleteTask(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        if (tasks.isEmpty() || !tasks.containsKey(filePath)) {
            return null;
        }
        DownloadTask task = tasks.get(filePath);
        // The task stays in the map and the store; only its resources and temp file are released,
        // then the listener gets ACTION_DELETE followed by ACTION_FINISH.
        task.onRelease();
        String tmepFilePath = task.info.downloadTask.tempFilePath;
        FILE.delete(tmepFilePath);

        notifyCompleted(task.info);

        return task;
    }

    /**
     * @param filePath
     * @param alsoRecords 如果为真，则同时删除数据库记录与缓存
     */
    public synchronized DownloadTask removeTask(String filePath, boolean alsoRecords) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        DownloadTask result = null;
        try {
            result = deleteTask(filePath);
            // With alsoRecords, the store row and map entry are removed even when deleteTask found
            // nothing; a NullPointerException from either step makes the method return null.
            if (alsoRecords) {
                taskStore.deleteTask(filePath);
                tasks.remove(filePath);
            }
        } catch (NullPointerException e) {
            return null;
        }

        return result;
    }

    /**
     * 设置下载任务的监听
     */
    public synchronized void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public synchronized void initDefaultListener() {
        listener = new DownloadResultHandler();
    }

    public synchronized boolean hasActiveTasks() {
        // Checks for tasks at status 1; getTasksByStatus returns null for an empty map, hence the
        // null check.
        ArrayList<DownloadTask> runningTasks = getTasksByStatus(1);
        return runningTasks != null && !runningTasks.isEmpty();
    }

    public void finishTask(String filePath) {
        DownloadTask task = tasks.get(filePath);
        if (task == null)
            return;

        // With no listener it returns before persisting, whereas startTaskAction persists first
        // and checks the listener afterwards.
        if (listener == null) {
            return;
        }

        taskStore.persist(task);
        listener.onTaskAction(task.info, DownloadListener.ACTION_FINISH);
    }

    protected void startTaskAction(String filePath) {
        DownloadTask task = tasks.get(filePath);
        if (task == null)
            return;

        taskStore.persist(task);

        if (listener == null) {
            return;
        }

        listener.onTaskAction(task.info, DownloadListener.ACTION_START);
    }

    /**
     * Only notifies the listener; nothing is persisted on stop.
     */
    protected void stopTaskAction(String filePath) {
        if (listener == null)
            return;

        DownloadTask task = tasks.get(filePath);
        if (task == null)
            return;

        listener.onTaskAction(task.info, DownloadListener.ACTION_STOP);

    }

    /**
     * Uses saveTask, the same call addTask makes, rather than the persist call used on start and
     * finish.
     */
    protected void updateTaskRecord(String filePath) {
        DownloadTask task = tasks.get(filePath);
        if (task == null)
            return;

        if (taskStore != null)
            taskStore.saveTask(task);
    }

    /**
     * A deletion fires two actions in this order, DELETE then FINISH, so the listener receives
     * both for one call.
     */
    private void notifyCompleted(DownloadInfo info) {
        if (listener == null || info == null) {
            return;
        }

        listener.onTaskAction(info, DownloadListener.ACTION_DELETE);
        listener.onTaskAction(info, DownloadListener.ACTION_FINISH);
    }

    /**
     * Called only from the synchronized getTasksByStatus, so the map is read under the manager
     * lock.
     */
    private ArrayList<DownloadTask> filterTasksByStatus(int status) {
        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<DownloadTask> rets = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks.values()) {
            if (task.info.downloadTask.status == status) {
                rets.add(task);
            }
        }
        return rets;
    }

    /**
     * Restarts TYPE_RESTORABLE tasks that are marked done but whose file no longer exists.
     * activateTask re-enters the same lock and does not add or remove map entries itself, so the
     * iteration stays valid.
     */
    public synchronized void removeMissingTasks() {
        if (tasks.isEmpty()) {
            return;
        }

        Set<Entry<String, DownloadTask>> entrys = tasks.entrySet();
        Iterator<Entry<String, DownloadTask>> iter = entrys.iterator();
        // 已完成但本地文件丢失的任务重新激活
        while (iter.hasNext()) {
            DownloadTask task = iter.next().getValue();
            if (task.info.type == DownloadInfo.TYPE_RESTORABLE && (!FILE.isExist(task.info.getFilePath()))
                    && task.info.isDone == true) {
                activateTask(task.info.downloadTask.filePath);
            }
        }
    }
}
