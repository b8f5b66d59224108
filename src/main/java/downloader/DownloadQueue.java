package downloader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tasks keyed by their file path, in the order they were added. At most getMaxRunning() of them
 * run at a time; a finished or failed task leaves the queue.
 */
public class DownloadQueue
{
    public Map<String, DownloadTask> tasks;

    public void initQueue()
    {
        tasks = new LinkedHashMap<>();
    }

    public int getMaxRunning()
    {
        return 1;
    }

    public synchronized int getRunningCount()
    {
        int count = 0;
        for (DownloadTask task : tasks().values())
        {
            if (task.downloadInfo.status == DownloadInfo.STATUS_RUNNING)
            {
                count++;
            }
        }
        return count;
    }

    public synchronized boolean hasTask(String path)
    {
        return path != null && tasks().containsKey(path);
    }

    /**
     * The state of the task queued under the path, or null.
     */
    public synchronized DownloadInfo getTask(String path)
    {
        DownloadTask task = tasks().get(path);
        return task == null ? null : task.downloadInfo;
    }

    public synchronized void addTask(DownloadTask task)
    {
        putTask(task.downloadInfo.path, task);
    }

    public synchronized void putTask(String path, DownloadTask task)
    {
        task.controller = this;
        tasks().put(path, task);
    }

    public synchronized void removeTask(String path)
    {
        tasks().remove(path);
    }

    public synchronized boolean isDownloading(String path)
    {
        DownloadTask task = tasks().get(path);
        return task != null && task.downloadInfo.status == DownloadInfo.STATUS_RUNNING;
    }

    /**
     * Stops the transfer; the task stays in the queue and can be started again.
     */
    public synchronized void cancelTask(String path)
    {
        DownloadTask task = tasks().get(path);
        if (task != null)
        {
            task.cancel();
        }
    }

    public synchronized void deleteTask(String path)
    {
        cancelTask(path);
        tasks().remove(path);
        startNext();
    }

    public synchronized void cancelAll()
    {
        ArrayList<DownloadTask> all = new ArrayList<>(tasks().values());
        tasks().clear();
        for (DownloadTask task : all)
        {
            task.cancel();
        }
    }

    /**
     * Starts waiting tasks, oldest first, while fewer than getMaxRunning() run.
     */
    public synchronized void startNext()
    {
        Iterator<DownloadTask> it = new ArrayList<>(tasks().values()).iterator();
        while (it.hasNext() && getRunningCount() < getMaxRunning())
        {
            DownloadTask task = it.next();
            if (task.downloadInfo.status == DownloadInfo.STATUS_WAITING)
            {
                task.start();
            }
        }
    }

    public synchronized void onTaskFinish(String path)
    {
        tasks().remove(path);
    }

    public synchronized void onTaskFail(String path)
    {
        tasks().remove(path);
    }

    /**
     * Pauses the task under the path if it is running (a tap on a downloading book on the shelf).
     */
    public synchronized void pauseTask(String path)
    {
        DownloadTask task = tasks().get(path);
        if (task != null && task.downloadInfo.status == DownloadInfo.STATUS_RUNNING)
        {
            task.pause();
        }
    }

    void onTaskEnd(DownloadTask task)
    {
        if (task.downloadInfo.status == DownloadInfo.STATUS_DONE)
        {
            onTaskFinish(task.downloadInfo.path);
        } else
        {
            onTaskFail(task.downloadInfo.path);
        }
        startNext();
    }

    protected Map<String, DownloadTask> tasks()
    {
        if (tasks == null)
        {
            initQueue();
        }
        return tasks;
    }
}
