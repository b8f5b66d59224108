/*
 * Singleton manager for book and chapter downloads built on NetController, allowing one running
 * task at a time. Each add method returns early for a key it already holds. Otherwise it builds a
 * BookDownloadTask or ChapDownloadTask, then hands a page referer to OrderTaskManager or else
 * announces the task and starts or queues it. restoreTasks rebuilds unfinished downloads from book
 * rows, and startDownload enforces the one-task limit before passing to the base class.
 */
package app.reader.download;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import downloader.DownloadTask;
import downloader.NetController;
import app.fee.OrderTaskManager;

public class DownloadManager extends NetController
{
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static DownloadManager instance;
    public boolean readFlag;
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_STORY = 1;

    /**
     * On cancel, the dialog's callback object is treated as a file path, and the task under that
     * path is deleted.
     */
    public static void showOpeningTip(String name2,String openingTipTitle2)
    {
        APP.showCallbackDialog(APP.getResources().getString(R.string.opening_tip), new APP.CancelCallback()
        {
            @Override
            public void onCancel(Object filePath) {
                getInstance().deleteTask((String) filePath);
            }
        }, openingTipTitle2);
    }

    public static DownloadManager getInstance()
    {
        if (instance == null)
        {
            synchronized (DownloadManager.class)
            {
                if (instance == null)
                {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * One concurrent download; startDownload checks the same limit.
     */
    @Override
    public int getMaxRunning()
    {
        return 1;
    }

    public void setReadFlag(boolean readFlag)
    {
        this.readFlag = readFlag;
    }

    public boolean isReadFlag()
    {
        return readFlag;
    }

    /**
     * Removes the task registered under the first argument, then adds the given task without
     * starting it.
     */
    public void openBook(String openingTipTitle2,String url,DownloadTask downloadDialog)
    {
        removeTask(openingTipTitle2);
        addTask(downloadDialog);
    }

    //恢复数据库中未完成的下载任务
    @Override
    public void restoreTasks()
    {
        // Selects rows whose downstatus is not 0, most recently read first.
        super.restoreTasks();
        Cursor cr = DBAdapter.getInstance().queryBooks("downstatus <> 0", "readlasttime desc", null);
        int count = 0 ;
        if(cr !=null)
        {
            count = cr.getCount();
        }
        if(count>0)
        {
            cr.moveToFirst();
            for (int i = 0; i < count; i++, cr.moveToNext())
            {
                int bookid = cr.getInt(cr.getColumnIndex("bookid"));
                String downurl = cr.getString(cr.getColumnIndex("downurl"));
                String path  = cr.getString(cr.getColumnIndex("path"));
                int total = cr.getInt(cr.getColumnIndex("downtotalsize"));
                int type = cr.getInt(cr.getColumnIndex("ext_int2"));

                HashMap<String, Object> map = new HashMap<>();
                // GET_DRM_AUTH false keeps needsDrm false in prepare, so a restored book task
                // completes on the file step alone.
                map.put(MapKeys.GET_DRM_AUTH, false);
                Cursor cursor = null;
                //断点续传时，需要传递资源信息下去
                try
                {
                    // Resource fields come from the catalog row that matches the book row's _id; a
                    // failed lookup is printed and the task is still created without them.
                    cursor = DBAdapter.getInstance().queryCatalogItemById(cr.getLong(cr.getColumnIndex("_id")));
                    if (cursor != null && cursor.moveToFirst())
                    {
                        map.put(MapKeys.RESOURCE_NAME, cursor.getString(cursor.getColumnIndex("resource_name")));
                        map.put(MapKeys.RESOURCE_ID, cursor.getInt(cursor.getColumnIndex("resource_id")));
                        map.put(MapKeys.RESOURCE_TYPE, cursor.getInt(cursor.getColumnIndex("resource_type")));
                        map.put(MapKeys.RESOURCE_VERSION, cursor.getInt(cursor.getColumnIndex("resource_version")));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally

                {
                    Util.close(cursor);
                }
                // An ext_int2 of 1 restores a chapter task keyed by the stored path and queues it;
                // any other value becomes a book task with status 2.
                if (type == 1)
                {
                    addChapterTask(bookid, downurl, PATH.getChapterPath(bookid, 0), path);
                    queueTask(path);
                } else
                {
                    createBookTask(bookid, downurl, path, total,2,map);

                }

            }
        }
        if(cr !=null)
            cr.close();
    }
    /**
     * Returns the URL as the task key in every case and leaves an existing task under it alone.
     * With a page referer, OrderTaskManager gets that referer, with parameters appended, plus the
     * URL, and nothing is started here; without one the task is announced and started.
     */
    public synchronized String addDownload(int bookID, String url, int type, String pageReferer, String fileName ,HashMap<String, Object> map)
    {
        if (hasTask(url))
        {
            return url;
        }
        downloadBook(bookID, fileName, url, type,map);
        if(pageReferer !=null && pageReferer.length() >0)
        {
            OrderTaskManager.getInstance().addTask(URL.appendURLParam(pageReferer),url, 1);
        } else
        {
            notifyTaskAdded(url);
            startTask(url);
        }
        return url;
    }
    /**
     * Same as addDownload, except the new task is queued instead of started.
     */
    public synchronized String enqueueDownload(int bookID, String url, int type, String pageReferer, String fileName ,HashMap<String, Object> map)
    {
        if (hasTask(url))
        {
            return url;
        }
        downloadBook(bookID, fileName, url, type,map);
        if(pageReferer !=null && pageReferer.length() >0)
        {
            OrderTaskManager.getInstance().addTask(URL.appendURLParam(pageReferer),url, 1);
        } else
        {
            notifyTaskAdded(url);
            queueTask(url);
        }
        return url;
    }
    /**
     * Chapter download with no params map, keyed by contentReferer.
     */
    public synchronized String queueUrlDownload(int bookID, String url, String contentReferer, String pageReferer, String fileTitle)
    {
        return addDownloadWithUrl(bookID, url, contentReferer, pageReferer, fileTitle, null);
    }
    /**
     * Order-info URL for the book id, with rt=3 and the app's URL parameters appended.
     */
    public String buildUrl(int bookId) {
        return URL.appendURLParam(URL.ORDER_TMP_INFO + bookId + "&rt=3");
    }
    /**
     * Keys the chapter task by contentReferer and queues it when there is no page referer.
     */
    public synchronized String addDownloadWithUrl(int bookID, String url, String contentReferer, String pageReferer, String fileTitle, HashMap<String, Object> map)
    {
        if (hasTask(contentReferer))
        {
            return contentReferer;
        }
        createChapterTask(bookID, fileTitle, url, contentReferer, map);
        if(pageReferer !=null && pageReferer.length() >0)
        {
            OrderTaskManager.getInstance().addTask(URL.appendURLParam(pageReferer), url, 1);
        }else
        {
            notifyTaskAdded(contentReferer);
            queueTask(contentReferer);
        }
        return contentReferer;
    }
    /**
     * Like addDownloadWithUrl without params, but starts the task instead of queuing it.
     */
    public synchronized String addChapterDownload(int bookID,String url, String contentReferer, String pageReferer, String fileTitle)
    {
        if (hasTask(contentReferer))
        {
            return contentReferer;
        }
        addChapterTask(bookID, fileTitle, url, contentReferer);
        if(pageReferer !=null && pageReferer.length() >0)
        {
            OrderTaskManager.getInstance().addTask(URL.appendURLParam(pageReferer),url, 1);
        }else
        {
            notifyTaskAdded(contentReferer);
            startTask(contentReferer);
        }
        return contentReferer;
    }

    /**
     * For a URL already held, starts the task only when it is not downloading; otherwise it
     * behaves like addDownload.
     */
    public synchronized String resumeDownload(int bookId, String url, int type, String pageAddress, String fileName, HashMap<String, Object> map) {
        if (hasTask(url))
        {
            if (!isDownloading(url))
            {
                startTask(url);
            }
            return url;
        }
        downloadBook(bookId, fileName, url, type, map);
        if (pageAddress != null && pageAddress.length() > 0)
        {
            OrderTaskManager.getInstance().addTask(URL.appendURLParam(pageAddress), url, 1);
        } else
        {
            notifyTaskAdded(url);
            startTask(url);
        }
        return url;
    }

    /**
     * Creates a book task with status 2 checked and started under pageAddress. It always announces
     * the task without going through OrderTaskManager, and starts it only when start is true.
     */
    public synchronized String addDownloadAndOpen(int bookId, String pageAddress, int type, String fileName, boolean start, HashMap<String, Object> map) {
        if (hasTask(pageAddress))
        {
            return pageAddress;
        }
        createBookTask(bookId, fileName, pageAddress, type, 2, map);
        notifyTaskAdded(pageAddress);
        if (start)
        {
            startTask(pageAddress);
        }
        return pageAddress;
    }

    /**
     * Routes through startDownload with no replacement URL.
     */
    @Override
    public synchronized void startTask(String path)
    {
        startDownload(path, null);
    }
    /**
     * While a task is running, a non-empty path1 is stored through updateUrl and the requested
     * task goes to cancelTask instead of starting; with none running the base class starts it.
     */
    @Override
    public synchronized void startDownload(String path,String path1) {
        if (getRunningCount() >= 1)
        {
	        if(path1 !=null && path1.length() >0)
	        {
            updateUrl(path, path1);
	        }
            cancelTask(path);
        } else {
            super.startDownload(path, path1);
        }
    }

    /**
     * Creates a book task with status 0 and returns the URL, without announcing or starting the
     * task.
     */
    public String downloadBook(int bookId, String openingTipTitle, String url, int type, HashMap<String, Object> map)
    {
        return createBookTask(bookId, openingTipTitle, url, type, 0, map);
    }

    /**
     * Prepares the task and overwrites its DownloadInfo status. When OPEN_CHAPTER_ID holds an
     * Integer, it becomes the task's version, which BookDownloadTask sends in its events and
     * messages.
     */
    private String createBookTask(int id ,String fileName, String url, int type, int status, HashMap<String, Object> map)
    {
        BookDownloadTask task = new BookDownloadTask();
        task.prepare(id, fileName, url, type, map);
        task.downloadInfo.status = status;
        if (map != null && !map.isEmpty())
        {
            Object chapterId = map.get(MapKeys.OPEN_CHAPTER_ID);
            if (chapterId instanceof Integer)
            {
                task.version = (Integer) chapterId;
            }
        }
        addTask(task);
        return url;
    }

    private String addChapterTask(int bookid,String fileName, String url, String path)
    {
        return createChapterTask(bookid, fileName, url, path, (HashMap<String, Object>) null);
    }

    /**
     * Builds a resumable chapter task with status 0 and registers it under path through putTask,
     * applying params only when given.
     */
    private String createChapterTask(int bookid,  String fileName, String url, String path,HashMap<String, Object> map) {
        ChapDownloadTask chapterTask = new ChapDownloadTask();
        chapterTask.init(bookid, 0, fileName,path, url);
        if (map != null)
        {
            chapterTask.setParams(map);
        }
        chapterTask.setResumable(true);
        chapterTask.downloadInfo.status = 0;
        putTask(path,chapterTask);
        return path;
    }
}
