/*
 * Keeps OrderTask objects keyed by path and tracks one current task, plus a paused flag and one
 * pending auto-order setting. ensureMap must run before the map-using methods, because the map is
 * null until then. A task leaves the map through finishTask (after its openBook runs), removeTask
 * or removeKey; the current task also leaves through clearCurrent and the methods built on it.
 * Auto-order flags live in the booklist table, and the static helpers read and write them.
 */
package app.fee;

import android.database.Cursor;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.book.drm.PaidDownloadManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.LocalOrderRecord;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

public class OrderTaskManager {
    private static OrderTaskManager instance;
    private Map<String, OrderTask> tasks;
    private String currentKey;
    private boolean paused;
    private int pendingType;
    private boolean pendingAuto;
    /**
     * Holds flags for books that setAutoOrder could not find in the database.
     */
    public static HashMap<Integer, Boolean> autoOrderMap = new HashMap<Integer, Boolean>();

    private OrderTaskManager() {
    }

    public static OrderTaskManager getInstance() {
        synchronized (OrderTaskManager.class) {
            if (instance != null)
                return instance;
            instance = new OrderTaskManager();
        }
        return instance;
    }

    public void ensureMap() {
        if (tasks == null) {
            tasks = new HashMap<String, OrderTask>();
            currentKey = "";
        }
    }

    /**
     * put replaces any earlier task under the same key. TYPE_BOOK and TYPE_BATCH orders are kept
     * in the map without becoming current.
     */
    public void addTask(String sourceUrl, String key, int type) {
        OrderTask task = new OrderTask();
        tasks.put(key, task);
        task.start(sourceUrl, key, type);
        if (type != OrderTask.TYPE_BOOK && type != OrderTask.TYPE_BATCH)
            currentKey = key;
    }

    public void updateCurrent(int state, String filepath, String backupPath) {
        OrderTask task = getCurrentTask();
        if (task == null)
            return;
        task.setDownloadInfo(state, filepath, backupPath);
    }

    public void updateParams(HashMap<String, Object> map) {
        OrderTask task = getCurrentTask();
        if (task == null)
            return;
        task.putParams(map);
    }

    /**
     * Unlike removeKey, this stops the task and clears the current slot when the key matches it.
     */
    public void removeTask(String key) {
        OrderTask task = tasks.get(key);
        if (task != null) {
            task.stop();
        }
        tasks.remove(key);
        if (key != null && key.equals(currentKey))
            clearCurrent();
    }

    public void removeKey(String key) {
        tasks.remove(key);
    }

    /**
     * Unknown keys are ignored. The task is opened before removal, so its download starts under
     * the same key.
     */
    public void finishTask(String key) {
        OrderTask task = tasks.get(key);
        if (task == null)
            return;
        task.openBook();
        removeKey(key);
    }

    /**
     * After clearCurrent the key is "", so this returns null unless a task was stored under "".
     */
    public OrderTask getCurrentTask() {
        return tasks.get(currentKey);
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public int getCurrentType() {
        OrderTask task = getCurrentTask();
        if (task != null) {
            return task.getType();
        }
        return 0;
    }

    public void setCurrentUrl(String url) {
        OrderTask task = getCurrentTask();
        if (task != null)
            task.setDownloadUrl(url);
    }

    public void stopCurrent() {
        OrderTask task = getCurrentTask();
        if (task != null)
            task.stop();
        clearCurrent();
    }

    /**
     * Also resets paused, so a pause lasts only as long as the current task.
     */
    public void clearCurrent() {
        tasks.remove(currentKey);
        currentKey = "";
        paused = false;
    }

    /**
     * Cancelling still runs openBook, so the download proceeds with what the task holds; the task
     * is then marked inactive and cleared.
     */
    public void cancelCurrent() {
        OrderTask task = getCurrentTask();
        if (task != null) {
            task.openBook();
            task.reset();
            clearCurrent();
        }
    }

    /**
     * Pausing needs a current task; without one the flag stays unchanged.
     */
    public void pauseCurrent() {
        OrderTask task = getCurrentTask();
        if (task == null)
            return;
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCurrentActive() {
        OrderTask task = getCurrentTask();
        if (task != null)
            return task.isActive();
        return false;
    }

    public String getCurrentUrl() {
        OrderTask task = getCurrentTask();
        if (task != null)
            return task.getDownloadUrl();
        return null;
    }

    public String getCurrentBackupPath() {
        OrderTask task = getCurrentTask();
        if (task != null)
            return task.getBackupPath();
        return null;
    }

    /**
     * Records the book id locally only for chap2 file keys whose parsed id is positive.
     */
    public void syncBookId() {
        if (PATH.isChap2File(currentKey)) {
            int bookId = PATH.parseBookId(currentKey);
            if (bookId > 0)
                LocalOrderRecord.getInstance().addRecord(bookId);
        }
    }

    /**
     * Leaving the pause cancels, and so opens, the current task, then applies any pending
     * auto-order setting.
     */
    public void resumeIfPaused() {
        if (!paused)
            return;
        paused = false;
        cancelCurrent();
        flushPending();
    }

    /**
     * A null or empty key does nothing. Otherwise the download manager for the current type is
     * told the key failed before the task is stopped and cleared.
     */
    public void finishCurrent() {
        if (currentKey == null)
            return;
        if (currentKey.length() <= 0)
            return;
        if (getCurrentType() == OrderTask.TYPE_DRM_BOOK)
            DownloadManager.getInstance().onTaskFail(currentKey);
        else if (getCurrentType() == OrderTask.TYPE_PACK)
            PaidDownloadManager.getInstance().onTaskFail(currentKey);
        else
            ChapterDownloadManager.getInstance().onTaskFail(currentKey);
        stopCurrent();
    }

    /**
     * pendingType is passed to setAutoOrder as the book id, and zero means nothing is pending.
     */
    public void flushPending() {
        if (pendingType == 0)
            return;
        setAutoOrder(pendingType, pendingAuto);
        pendingType = 0;
    }

    public void setPending(int type, boolean auto) {
        pendingType = type;
        pendingAuto = auto;
    }

    public boolean hasPending() {
        return pendingType != 0 && pendingAuto;
    }

    /**
     * A book missing from the database is remembered in autoOrderMap; otherwise the row is written
     * only when its stored 1 or 0 differs.
     */
    public static void setAutoOrder(int bookId, boolean order) {
        BookItem entry = DBAdapter.getInstance().queryBookID(bookId);
        if (entry == null) {
            autoOrderMap.put(bookId, order);
            LOG.E("ireader2", "updateAutoOrder null");
            return;
        }
        if (entry.mAutoOrder != (order ? 1 : 0)) {
            entry.mAutoOrder = order ? 1 : 0;
            DBAdapter.getInstance().updateBook(entry);
        }
    }

    public static void resetAutoOrder() {
        DBAdapter.getInstance()
                .execSQL("update booklist set autoorder = 0");
    }

    /**
     * Reads only the database row; a book not found counts as not auto-ordered.
     */
    public static boolean isAutoOrder(int bookId) {
        BookItem entry = DBAdapter.getInstance().queryBookID(bookId);
        if (entry == null) {
            return false;
        }
        boolean isAutoOrder = entry.mAutoOrder == 1;
        return isAutoOrder;
    }

    /**
     * A non-numeric id prints a stack trace and returns false.
     */
    public static boolean isAutoOrderById(String id) {
        BookItem entry;
        try {
            entry = DBAdapter.getInstance().queryBookID(Integer.parseInt(id));
            if (entry == null) {
                return false;
            }
            return entry.mAutoOrder == 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * pageNo is one-based, and rows come most recently read first. pageSize 10 and pageNo 2 give
     * offset 10 and end 20, so rows 10 to 19 are joined with "|". A page past the last row yields
     * "".
     */
    public static String getAutoOrderIds(int pageSize, int pageNo) {
        StringBuilder result = new StringBuilder("");
        Cursor cursor = DBAdapter.getInstance().queryBooks("autoorder == 1",
                "readlasttime desc", null);
        int offset = (pageNo - 1) * pageSize;
        int index = 0;
        if (offset < 0)
            offset = 0;
        int end = pageSize + offset;
        while (cursor.moveToNext() && index < end) {
            // skip the rows of earlier pages
            if (index < offset) {
                index++;
                continue;
            }
            int bookId = cursor.getInt(cursor
                    .getColumnIndex("bookid"));
            // The bar goes before every kept id except the first.
            if (index > offset)
                result.append("|");
            result.append("" + bookId);
            index++;
        }
        cursor.close();
        return result.toString();
    }
}
