/*
 * Schedules single-chapter cache downloads with at most one running, parking any overflow in an
 * insertion-ordered map keyed by chapter file path. resolveChapPath is the entry point. It either
 * leaves the chapter to the whole-book download, skips it when its file or task already exists,
 * parks it, or starts it and registers an order with OrderTaskManager. When a ChapCacheDownload
 * finishes, onTaskFinish drops its parked entry and startNextTask pulls the oldest parked chapter;
 * a failure removes the entry, and reset empties the map. The public methods that touch
 * pendingTasks or maxTasks are synchronized on the singleton.
 */
package app.reader.download;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import downloader.DownloadQueue;
import app.fee.OrderTaskManager;

public class ChapDownloadQueue extends DownloadQueue
{
    public static final int KIND_PATH = 1;
    public static final int KIND_NOVEL = 1;
    public static ChapDownloadQueue instance;
    /**
     * 是否可以下载
     */
    public boolean available = false;
    /**
     * LinkedHashMap keeps insertion order, so the first key is always the oldest parked request;
     * resolveChapPath parks a path at most once.
     */
    public Map<String, ChapCacheDownload> pendingTasks = new LinkedHashMap<>();
    /**
     * Set through setMaxTasks and clamped to at most 1; a value of 0 combined with available being
     * false routes requests to the whole-book download.
     */
    public int maxTasks = 1;

    public ChapDownloadQueue()
    {
        available = false;
        initQueue();
    }

    public static ChapDownloadQueue getInstance()
    {
        if (instance == null)
        {
            synchronized (ChapDownloadQueue.class)
            {
                if (instance == null)
                {
                    instance = new ChapDownloadQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 判章节是否存在，不存在，添加到下载队列
     */
    public synchronized String resolveChapPath(int bookID, int chapIndex)
    {
        // Every branch returns this same path, so callers get it whether the chapter is ready,
        // queued, parked or handed to DownloadTaskManager.
        String chapFilePathName = PATH.getChapPathName(bookID, chapIndex);//chap路径
        if (DownloadTaskManager.getInstance().isDownloading(chapFilePathName))//是否在整本流中
        {
            return chapFilePathName;
        }
        else
        {
            DownloadTaskManager.getInstance().cancelTask2(chapFilePathName);
            // With availability off and maxTasks at 0, the chapter goes to DownloadTaskManager
            // instead of this queue.
            if (!available && maxTasks == 0)//整本下载
            {
                DownloadTaskManager.getInstance().addChapTask(bookID, chapIndex, 1);
            }
            else
            {
                if (FILE.isExist(chapFilePathName) || hasTask(chapFilePathName))//chap是否存在
                {
                    //存在的话，跳过
                }
                else
                {
                    // When the queue is full, the request is parked; a repeat request for a path
                    // that is already parked is ignored.
                    if (getRunningCount() >= getMaxRunning())//正在下载的任务书超过最大同时下载数
                    {
                        if (!pendingTasks.containsKey(chapFilePathName))
                        {
                            ChapCacheDownload chapDownloadReq = new ChapCacheDownload();
                            chapDownloadReq.init(bookID, chapIndex, "", chapFilePathName);
                            pendingTasks.put(chapFilePathName, chapDownloadReq);
                        }
                    }
                    else
                    {
                        ChapCacheDownload item;
                        // A parked request for this path is promoted and run instead of a new task
                        // being built, and it keeps its stored book and chapter.
                        if (pendingTasks.containsKey(chapFilePathName))
                        {
                            item = pendingTasks.remove(chapFilePathName);
                            if (item == null)
                            {
                                return chapFilePathName;
                            }

                            bookID = item.getBookId();
                            chapIndex = item.getChapIndex();
                            addTask(item);
                        }
                        else
                        {
                            enqueueChap(bookID, chapIndex, "", null);
                        }

                        // Each chapter started here, whether parked or new, also gets an order
                        // task for its chapter URL under the same path.
                        OrderTaskManager.getInstance().addTask(DownloadTaskManager.getInstance().getChapUrl(bookID, chapIndex), chapFilePathName, 7);
                    }
                }
            }
        }
        return chapFilePathName;
    }

    public synchronized void setMaxTasks(int max)
    {
        this.maxTasks = max;
        // A value of 0 clears parked chapters and cancels queued tasks, and anything above 1 is
        // clamped: setMaxTasks(3) leaves maxTasks at 1.
        if (maxTasks == 0)
        {
            reset();
        }
        if (maxTasks > 1)
        {
            //最大同时下载数
            maxTasks = 1;
        }

    }

    public synchronized boolean isAvailable()
    {
        return available;
    }

    public synchronized void updateAvailability(int channel)
    {
        available = OrderTaskManager.isAutoOrder(channel);
    }

    public synchronized void cancelForChannel(int channel)
    {
        // Iterator.remove drops entries during iteration without a
        // ConcurrentModificationException; only keys whose parsed book id equals channel are
        // removed.
        Iterator<Map.Entry<String, ChapCacheDownload>> it = pendingTasks.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, ChapCacheDownload> entry = it.next();
            String url = entry.getKey();
            ChapCacheDownload task = entry.getValue();

            if (task != null)
            {
                task.cancel();
            }

            if (PATH.parseBookId(url) == channel)
            {
                it.remove();
            }
        }

    }

    public synchronized int getMaxTasks()
    {
        return maxTasks;
    }

    /**
     * Starts at most the oldest parked chapter. An auto-buy entry stays in pendingTasks until
     * onTaskFinish or onTaskFail removes it by path; any other entry is removed when handed off.
     */
    public synchronized void startNextTask()
    {
        if (pendingTasks.isEmpty())
        {
            return;
        }
        if (getRunningCount() >= getMaxRunning())
        {
            LOG.I("chap", "runing count:" + getRunningCount());
            return;
        }

        Iterator<String> it = pendingTasks.keySet().iterator();
        String key = it.next();
        ChapCacheDownload task = pendingTasks.get(key);
        if (task == null)
        {
            return;
        }

        // An entry whose task is already queued is left in place, which keeps a second call from
        // enqueuing a running auto-buy chapter again.
        if (hasTask(task.downloadInfo.path))
        {
            return;
        }
        int bookID = task.getBookId();
        int chapIndex = task.getChapIndex();
        if (OrderTaskManager.isAutoOrder(bookID))//自动购买的
        {
            enqueueChap(bookID, chapIndex, "", null);
            OrderTaskManager.getInstance().addTask(DownloadTaskManager.getInstance().getChapUrl(bookID, chapIndex), key, 7);
            return;
        }

        pendingTasks.remove(key);
        DownloadTaskManager.getInstance().addChapTask(bookID, chapIndex, 1);
    }

    public synchronized void reset()
    {
        pendingTasks.clear();
        cancelAll();
    }

    @Override
    public synchronized void onTaskFinish(String path)
    {
        super.onTaskFinish(path);
        // The parked entry under the same path is dropped, so an auto-buy chapter kept parked
        // while it ran is not started again.
        pendingTasks.remove(path);
    }

    private String enqueueChap(int bookID, int chapIndex, String src, final String token)
    {

        final String chapFilePathName = PATH.getChapPathName(bookID, chapIndex);
        ChapCacheDownload chapDownloadReq = new ChapCacheDownload();
        chapDownloadReq.init(bookID, chapIndex, src, chapFilePathName);

        // If a task for this path is already queued, the new task is discarded and the path is
        // returned unchanged.
        if (hasTask(chapFilePathName)) return chapFilePathName;

        addTask(chapDownloadReq);
        return chapFilePathName;
    }

    @Override
    public synchronized void onTaskFail(String path)
    {
        super.onTaskFail(path);
        pendingTasks.remove(path);
    }
}
