/*
 * Single shared entry point for cloud sync. Each request method builds one task from the account's
 * user name and session id plus a request URL, stores it in task and starts it. task therefore
 * holds the latest task; replacing it here does not cancel the previous one, and cancel() acts
 * only on the stored task. noteChanges maps a book id string to the unique strings of notes
 * waiting to sync, and its add, read and remove methods are synchronized on the manager.
 * uploadNotes, restoreNotes, addDrawNotes and updateDrawNotes do nothing unless auto cloud sync is
 * enabled in the read config.
 */
package ea;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import bookdata.ListCallback;
import bean.AlreBex;
import cloud.NoteBook;
import bean.OnCloudListener;
import util.StringUtil;

/**
 * 云同步管理
 *
 */
public class CloudSyncManager
{

    /**
     * Holds the shared manager, which getInstance sets on first use.
     */
    public static CloudSyncManager instance = null;

    /**
     * 备份任务
     */
    public AbsCloudTask                   task;

    /**
     * 需要同步的列表<br>
     * bookId<->noteId
     */
    public LinkedHashMap<String, ArrayList<String>> noteChanges = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Returns the existing instance, or creates one inside a lock on the class when none exists
     * yet.
     */
    public static CloudSyncManager getInstance()
    {
        CloudSyncManager current = instance;
        if (current == null)
        {
            synchronized (CloudSyncManager.class)
            {
                return instance = new CloudSyncManager();
            }
        }
        return current;
    }

    /**
     * 上传书籍笔记数据，需开启自动云同步
     * 
     * @param bookId
     *            书籍id，为0时不同步
     * @param content
     *            上传内容
     */
    public void uploadNotes(long bookId, String content)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }

        if (bookId == 0)
        {
            return;
        }

        // The single id is wrapped in a list because UploadDataTask takes a list of book ids.
        ArrayList<Long> ids = new ArrayList<Long>();
        ids.add(bookId);
        task = new UploadDataTask(ids, URL.appendURLParam(URL.CLOUD_UPLOAD_DATA), Account.getInstance().getUserName(), Account.getInstance()
                .getSessionId(), content);
        task.start();
    }

    /**
     * 下载同步数据
     * 
     * @param content
     *            请求内容
     * @param listener
     *            结果回调
     */
    public void downloadNotes(String content, OnCloudListener listener)
    {
        // Unlike uploadNotes, this is not gated by the auto-sync setting or by any id check.
        task = new DownloadDataTask(content, URL.appendURLParam(URL.CLOUD_DOWNLOAD_DATA),
                Account.getInstance().getUserName(), Account.getInstance()
                        .getSessionId());
        task.setListener(listener);
        task.start();
    }

    /**
     * 笔记同步，添加或者修改
     * 
     * @param book
     * @param mark
     * @param deviceName
     */
    public void uploadHighLight(NoteBook book, BookHighLight mark, String deviceName)
    {
        // Starts the upload of one highlight for one book at once, regardless of the auto-sync
        // setting.
        task = new BookmarkUploadTask(book, mark, Account.getInstance().getUserName(), Account.getInstance()
                        .getSessionId(), URL.appendURLParam(URL.CLOUD_UPLOAD_DATA), deviceName);
        task.start();
    }

    /**
     * 根据bookId取待同步的笔记unique串
     * 
     * @param bookId
     * @return
     */
    public synchronized ArrayList<String> getNoteChanges(String bookId)
    {
        if (StringUtil.isNullString(bookId))
        {
            return null;
        }
        // Returns the stored list itself, so changes a caller makes to it also change noteChanges.
        // Returns null for a blank id or for a book with no pending entries.
        return noteChanges.get(bookId);
    }

    /**
     * 恢复书籍的云端笔记，需开启自动云同步
     * 
     * @param bookId
     *            书籍id，为0时不同步
     * @param listener
     *            结果回调
     */
    public void restoreNotes(long bookId, OnCloudListener listener)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }

        if (bookId == 0)
        {
            return;
        }

        ArrayList<Long> ids = new ArrayList<Long>();
        ids.add(bookId);

        // Uses the same gates as uploadNotes. When auto sync is off or bookId is 0, nothing starts
        // and listener is never called.
        task = new RestoreTask(ids, URL.appendURLParam(URL.CLOUD_DOWNLOAD_DATA),
                Account.getInstance().getUserName(), Account.getInstance()
                        .getSessionId());
        task.setListener(listener);
        task.start();
    }

    /**
     * 记录需要同步的笔记，需开启自动云同步
     * 
     * @param drawNoteType
     *            类型
     * @param bookId
     * @param drawNote
     *            对应的unique串
     */
    public void addDrawNotes( int drawNoteType, String bookId, ArrayList<String> drawNote)
    {
    	// When auto sync is off, the strings are dropped rather than recorded.
    	if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
    		return;
    	}
    	addNoteChanges(bookId, drawNote);
    }

	/**
	 * 删除云端笔记
	 *
	 * @param type     类型
	 * @param bookId
	 * @param drawNote 对应的unique串
	 * @param listener 结果回调
	 */
	public void deleteNotes(int type, String bookId, ArrayList<String> drawNote, OnCloudListener listener) {
		// Starts the deletion at once with the given type and unique strings, regardless of the
		// auto-sync setting.
		task = new DeleteBooksRequest(type, bookId, drawNote,
				Account.getInstance().getUserName(), Account.getInstance().getSessionId(), URL.appendURLParam(URL.CLOUD_DEL_MARK_OR_NOTE));
		task.setListener(listener);
		task.start();
	}

    /**
     * 记录需要同步的笔记，需开启自动云同步
     *
     * @param bookId
     * @param type     类型
     * @param drawNote 对应的unique串
     */
    public void updateDrawNotes(String bookId, int type, ArrayList<String> drawNote)
    {
    	if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
    		return;
    	}
   	
    	addNoteChanges(bookId, drawNote);
    }

    /**
     * 按页获取云端书籍列表
     * 
     * @param bookTpye
     * @param start
     *            页码
     */
    public void loadCloudBooks(ListCallback<AlreBex> bookTpye,
            int start)
    {
        // The page index goes straight into the query string, with cloudType fixed at 1; for
        // example, start 2 requests "?cloudType=1&pageIndex=2". The constant 1 is also passed to
        // the task.
        task = new AlreBexListTask(bookTpye, 1, Account
                .getInstance().getUserName(), Account.getInstance().getSessionId(),
                URL.appendURLParam(URL.CLOUD_BOOK_LIST + "?cloudType=1&pageIndex="
                        + start));
        task.start();
    }

    /**
     * 获取某时间之后更新的云端书籍列表
     *
     * @param bookTypeLt
     * @param updateTimeLt 起始更新时间
     */
    public void loadCloudBooksAfter(ListCallback<AlreBex> bookTypeLt,
            long updateTimeLt)
    {
        // Same shape as loadCloudBooks but uses the v2 list URL with an update time; for example,
        // updateTimeLt 0 yields "?cloudType=1&updateTime=0".
        task = new AlreBexUpdateListTask(bookTypeLt, 1,
                Account.getInstance().getUserName(), Account.getInstance()
                        .getSessionId(), URL.appendURLParam(URL.CLOUD_BOOK_LIST_V2
                + "?cloudType=1&updateTime=" + updateTimeLt));
        task.start();
    }

    /**
     * 不带请求地址处理同步数据
     *
     * @param content
     * @param listener 结果回调
     */
    public void loadNotes(String content, OnCloudListener listener)
    {
        // Passes an empty string as the URL, unlike downloadNotes, which uses the download
        // address.
        task = new DownloadDataTask(content, "", Account.getInstance().getUserName(), Account.getInstance().getSessionId());
        task.setListener(listener);
        task.start();
    }

    /**
     * 获取已备份笔记的书籍列表
     *
     * @param listener 结果回调
     */
    public void loadNoteBooks(OnCloudListener listener)
    {
        task = new BookListTask(URL.appendURLParam(URL.CLOUD_USER_NOTEBOOKS), Account.getInstance().getUserName(),
                Account.getInstance().getSessionId());
        task.setListener(listener);
        task.start();
    }

    /**
     * 取消当前任务
     */
    public void cancel()
    {
        // Reads task once into a local, so the null check and cancel() act on the same object even
        // if task is reassigned in between. The field is cleared afterwards.
        AbsCloudTask current = task;
        if (current != null)
        {
            current.cancel();
        }
        task = null;
    }

    /**
     * 记录一条待同步笔记，已存在则忽略
     */
    public synchronized void addNoteChange(String bookId, String uniqueCheck)
    {
        // A blank unique string is ignored. A null bookId is still used as a key, which
        // LinkedHashMap allows.
        if (StringUtil.isNullString(uniqueCheck))
        {
            return;
        }
        if (noteChanges != null)
        {
            ArrayList<String> list = noteChanges.get(bookId);
            if (list == null)
            {
                list = new ArrayList<String>();
            }
            // Strings already listed for the book are skipped, so this method never adds the same
            // string twice.
            if (list.contains(uniqueCheck))
            {
                return;
            }
            list.add(uniqueCheck);
            // put is needed for a newly created list. For an existing list it stores the same
            // object again, and LinkedHashMap keeps the key's original insertion position.
            noteChanges.put(bookId, list);
        }
    }

    /**
     * 记录多条待同步笔记
     */
    public synchronized void addNoteChanges(String bookId, ArrayList<String> drawNote)
    {
        // Requires a non-blank bookId and a non-empty list; otherwise nothing changes. addAll
        // appends every string as given, unlike addNoteChange, which skips strings already listed.
        if (!StringUtil.isNullString(bookId) && drawNote != null && !drawNote.isEmpty())
        {
            if (noteChanges != null)
            {
                ArrayList<String> list = noteChanges.get(bookId);
                if (list == null)
                {
                    list = new ArrayList<String>();
                }
                list.addAll(drawNote);
                noteChanges.put(bookId, list);
            }
            return;
        }
    }

    /**
     * 清除书籍的待同步笔记
     */
    public synchronized void removeNoteChanges(String bookId)
    {
        if (StringUtil.isNullString(bookId))
        {
            return;
        }
        // Removing a book that has no entry leaves the map unchanged.
        noteChanges.remove(bookId);
    }

}
