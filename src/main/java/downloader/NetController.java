package downloader;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

/**
 * Download queue for book files: tasks are announced, queued or started by path, and their
 * sizes are written back to the shelf records.
 */
public class NetController extends DownloadQueue
{
    /**
     * Drops the tasks held in memory; subclasses rebuild them from the database.
     */
    public synchronized void restoreTasks()
    {
        cancelAll();
    }

    //新加入的任务先处于等待状态
    public synchronized void notifyTaskAdded(String path)
    {
        DownloadTask task = tasks().get(path);
        if (task != null)
        {
            task.onWait();
        }
    }

    public synchronized void queueTask(String path)
    {
        DownloadTask task = tasks().get(path);
        if (task == null)
        {
            return;
        }
        if (task.downloadInfo.status != DownloadInfo.STATUS_RUNNING)
        {
            task.onWait();
        }
        startNext();
    }

    public synchronized void startTask(String path)
    {
        startDownload(path, null);
    }

    /**
     * Starts the task at once; a non-empty newUrl replaces its download address first.
     */
    public synchronized void startDownload(String path, String newUrl)
    {
        if (newUrl != null && newUrl.length() > 0)
        {
            updateUrl(path, newUrl);
        }
        DownloadTask task = tasks().get(path);
        if (task != null && task.downloadInfo.status != DownloadInfo.STATUS_RUNNING)
        {
            task.start();
        }
    }

    public synchronized void updateUrl(String path, String url)
    {
        DownloadTask task = tasks().get(path);
        if (task != null)
        {
            task.setUrl(url);
        }
    }

    /**
     * Writes the known total size of every queued download into its shelf record.
     */
    public void syncRecords()
    {
        ArrayList<DownloadTask> list;
        synchronized (this)
        {
            list = new ArrayList<>(tasks().values());
        }
        for (DownloadTask task : list)
        {
            BookItem book = DBAdapter.getInstance().queryBook(task.downloadInfo.path);
            if (book != null && task.downloadInfo.totalSize > 0 && book.mDownTotalSize != task.downloadInfo.totalSize)
            {
                book.mDownTotalSize = task.downloadInfo.totalSize;
                DBAdapter.getInstance().updateBook(book);
            }
        }
    }
}
