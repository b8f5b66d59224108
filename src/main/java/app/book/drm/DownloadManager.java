/*
 * A singleton download queue for books and pack resources, built on NetController, that allows one
 * running download at a time. restoreTasks rebuilds tasks from book rows whose downstatus is not
 * 0. The add methods create a task, then either hand its path to OrderTaskManager when an order
 * URL is given, or announce the task and start or queue it. Tasks call back into this manager to
 * free the slot and start the next one.
 */
package app.book.drm;

import android.database.Cursor;

import app.fee.OrderTaskManager;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import downloader.DownloadTask;
import downloader.NetController;

import java.util.HashMap;

public class DownloadManager extends NetController
{

    public static final int TYPE_NORMAL = 0;
    private static final int TYPE_SILENT = 1;
    private static DownloadManager instance;
    private boolean suspended;
    private boolean redownload;

    private DownloadManager()
    {
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static DownloadManager getInstance()
    {
        synchronized (DownloadManager.class)
        {
            if (instance != null)
                return instance;
            else
                instance = new DownloadManager();
        }

        return instance;
    }

    /**
     * Rebuilds a task for each unfinished book row, most recently read first. Resource fields come
     * from the row's catalog entry when one exists; a failed lookup is printed and leaves them
     * out. Rows with ext_int2 = 1 become queued resource tasks, and all others become book tasks
     * of kind 2.
     */
    @Override
    public void restoreTasks()
    {
        super.restoreTasks();
        Cursor c = null;
        Cursor cRes = null;
        c = DBAdapter.getInstance().queryBooks("downstatus <> 0", "readlasttime desc", null);
        int count = c != null ? c.getCount() : 0;
        if (count <= 0)
        {
            if (c != null)
                c.close();
            return;
        }

        c.moveToFirst();

        for (int i = 0; i < count; i++)
        {
            int bookId = c.getInt(c.getColumnIndex("bookid"));
            String url = c.getString(c.getColumnIndex("downurl"));
            String filePath = c.getString(c.getColumnIndex("path"));
            int totalSize = c.getInt(c.getColumnIndex("downtotalsize"));
            int isChap2 = c.getInt(c.getColumnIndex("ext_int2"));
            HashMap<String, Object> o = new HashMap<String, Object>();

            // Always false here, so restored book tasks skip the DRM step.
            o.put("getDRMAuth", false);
            try
            {
                cRes = DBAdapter.getInstance().queryCatalogItemById(c.getLong(c.getColumnIndex("_id")));
                if (cRes != null && cRes.moveToFirst())
                {
                    o.put("resourceName", cRes.getString(cRes.getColumnIndex("resource_name")));
                    o.put("resourceId", cRes.getInt(cRes.getColumnIndex("resource_id")));
                    o.put("resourceType", cRes.getInt(cRes.getColumnIndex("resource_type")));
                    o.put("resourceVersion", cRes.getInt(cRes.getColumnIndex("resource_version")));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                Util.close(cRes);
            }
            if (isChap2 == 1)
            {
                startResourceTask(bookId, url, PATH.getChap2Path(bookId, 0), filePath);
                queueTask(filePath);
            }
            else
            {
                startBookTask(bookId, url, filePath, totalSize, 2, o);
            }
            c.moveToNext();
        }
        c.close();
    }

    /**
     * Passes a null file path, so the queueing branch leaves the task's URL unchanged.
     */
    public synchronized void startDownload(String path)
    {
        startDownload(path, null);
    }

    /**
     * Queues the task when a download is already running (getMaxRunning is 1), first calling
     * updateUrl with the file path when one is given. Otherwise the base class starts it.
     */
    @Override
    public synchronized void startDownload(String url, String filePath)
    {
        if (getRunningCount() >= 1)
        {
            if (filePath != null && filePath.length() > 0)
            {
                updateUrl(url, filePath);
            }
            queueTask(url);
        }
        else
        {
            super.startDownload(url, filePath);
        }
    }

    /**
     * Returns the path unchanged if a task already exists for it. With a non-empty order URL, the
     * task is only registered and OrderTaskManager receives it. Otherwise the task is announced
     * and started, or queued if a download is running. addBookAndResume behaves the same way.
     */
    public synchronized String addBookByUrl(int bookId, String path, int totalSize, String orderUrl, String downUrl, HashMap<String, Object> o)
    {
        if (hasTask(path))
            return path;
        addBookDefault(bookId, downUrl, path, totalSize, o);
        if (orderUrl != null && orderUrl.length() > 0)
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(orderUrl), path, 1);
        else
        {
            notifyTaskAdded(path);
            startDownload(path);
        }
        return path;
    }

    /**
     * Works like addBookByUrl, except that without an order URL the task is always queued rather
     * than started.
     */
    public synchronized String addBookAndPend(int bookId, String path, int totalSize, String orderUrl, String downUrl, HashMap<String, Object> o)
    {
        if (hasTask(path))
            return path;
        addBookDefault(bookId, downUrl, path, totalSize, o);
        if (orderUrl != null && orderUrl.length() > 0)
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(orderUrl), path, 1);
        else
        {
            notifyTaskAdded(path);
            queueTask(path);
        }
        return path;
    }

    public synchronized String addBookAndResume(int bookId, String path, int totalSize, String orderUrl, String downUrl, HashMap<String, Object> o)
    {
        if (hasTask(path))
            return path;
        addBookDefault(bookId, downUrl, path, totalSize, o);

        if (orderUrl != null && orderUrl.length() > 0)
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(orderUrl), path, 1);
        else
        {
            notifyTaskAdded(path);
            startDownload(path);
        }
        return path;
    }

    /**
     * Registers a resource task under path and, when there is no order URL, announces and starts
     * it. addPackResourceAndPend queues it instead.
     */
    public synchronized String addPackResource(int resourceId, String name, String path, String orderUrl, String downUrl)
    {
        if (hasTask(path))
            return path;
        startResourceTask(resourceId, downUrl, name, path);
        if (orderUrl != null && orderUrl.length() > 0)
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(orderUrl), name, 1);
        else
        {
            notifyTaskAdded(path);
            startDownload(path);
        }
        return path;
    }

    public synchronized String addPackResourceAndPend(int resourceId, String name, String path, String orderUrl, String downUrl)
    {
        if (hasTask(path))
            return path;
        startResourceTask(resourceId, downUrl, name, path);
        if (orderUrl != null && orderUrl.length() > 0)
            OrderTaskManager.getInstance().addTask(URL.appendUserParams(orderUrl), name, 1);
        else
        {
            notifyTaskAdded(path);
            queueTask(path);
        }
        return path;
    }

    /**
     * Registers a book task of kind 2 with no order step. The task is started only when bookshelf
     * is true; otherwise it just stays registered.
     */
    public synchronized String addBookWithSilent(int bookId, String path, int totalSize, String downUrl, boolean bookshelf, HashMap<String, Object> o)
    {
        if (hasTask(path))
            return path;
        startBookTask(bookId, downUrl, path, totalSize, 2, o);
        notifyTaskAdded(path);
        if (bookshelf)
            startDownload(path);
        return path;
    }

    /**
     * Builds the order info query for one book, then adds user params. For example, bookId 42
     * gives Act=getOrderTmpInfo&bid=42&rt=3 before those params.
     */
    public String buildOrderInfoUrl(int bookId)
    {
        String url = "http://api.books.example/store/u/p/order.php?" + "Act=getOrderTmpInfo" + "&" + "bid=" + bookId + "&" + "rt=3";
        return URL.appendUserParams(url);

    }

    /**
     * The dialog's cancel callback receives the path and cancels that task through
     * DownloadCancelListener.
     */
    public static void showOpeningTip(String fee, String path)
    {
        APP.showCallbackDialog(APP.getResources().getString(R.string.opening_tip), new DownloadCancelListener(), path);
    }

    public boolean isSuspended()
    {
        return suspended;
    }

    public void setSuspended(boolean b)
    {
        suspended = b;
    }

    /**
     * Replaces whatever task is registered under url with the given one.
     */
    protected void attachTask(String url, String filePath, DownloadTask task)
    {
        removeTask(url);
        addTask(task);
    }

    public String addBookDefault(int bookId, String downloadUrl, String filePath, int totalSize, HashMap<String, Object> o)
    {
        return startBookTask(bookId, downloadUrl, filePath, totalSize, TYPE_NORMAL, o);
    }

    /**
     * Creates and initializes a BookDownloadTask2, stores mode as its kind, and registers it
     * without starting it. Returns the path, which serves as the task key.
     */
    private String startBookTask(int bookId, String downloadUrl, String filePath, int totalSize, int mode,
                                 HashMap<String, Object> o)
    {
        BookDownloadTask2 newTask = new BookDownloadTask2();
        newTask.initialize(bookId, downloadUrl, filePath, totalSize, o);
        newTask.downloadInfo.kind = mode;
        addTask(newTask);
        return filePath;
    }

    /**
     * Registers a resource task with empty params under path, without starting it.
     */
    private String startResourceTask(int resourceId, String downUrl, String name, String path)
    {
        BookDownloadTask task = new BookDownloadTask();
        task.prepare(resourceId, 0, downUrl, path, name);
        task.setUpdateBookRecord(true);
        task.setParams(new HashMap<String, Object>());
        task.downloadInfo.kind = TYPE_NORMAL;
        putTask(path, task);
        return path;
    }

    /**
     * True while the task under the path waits in the queue for a free slot.
     */
    public synchronized boolean isTaskPending(String path)
    {
        downloader.DownloadInfo info = getTask(path);
        return info != null && info.status == downloader.DownloadInfo.STATUS_WAITING;
    }

    /**
     * True when the task under the path has downloaded its whole file.
     */
    public synchronized boolean isComplete(String path)
    {
        downloader.DownloadInfo info = getTask(path);
        return info != null && info.status == downloader.DownloadInfo.STATUS_DONE;
    }

    /**
     * 统计指定资源Id下载中或已停止的任务数
     */
    public synchronized int countByResourceId(int resId)
    {
        int count = 0;
        for (DownloadTask task : tasks().values())
        {
            Object v = task.params == null ? null : task.params.get("resourceId");
            if (!(v instanceof Integer) || ((Integer) v).intValue() != resId)
            {
                continue;
            }
            // A stopped task is paused: it stays queued and can run again.
            if (task.downloadInfo.status == downloader.DownloadInfo.STATUS_RUNNING || task.downloadInfo.status == downloader.DownloadInfo.STATUS_PAUSED)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Allows one running download at a time, matching the check in startDownload.
     */
    @Override
    public int getMaxRunning()
    {
        return 1;
    }

    /**
     * True while the task under the path is stopped and can be started again.
     */
    public synchronized boolean isPaused(String path)
    {
        downloader.DownloadInfo info = getTask(path);
        return info != null && info.status == downloader.DownloadInfo.STATUS_PAUSED;
    }

    /**
     * Marks the next added book as a fresh fetch of a deleted copy (set by the redownload dialog).
     */
    public void setRedownload(boolean b)
    {
        redownload = b;
    }
}
