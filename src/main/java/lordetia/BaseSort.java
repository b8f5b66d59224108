/*
 * Runs a shelf-reorganising task on its own thread. While holding the DBAdapter instance's lock,
 * run shows a progress dialog, optionally writes a database backup, calls the subclass's doSort,
 * posts a status message through APP and hides the dialog. Subclasses supply doSort and reuse the
 * helpers here for backup or restore, moving a book back to the shelf and deleting all shelf
 * folders. Results reach the Listener through notifyResult.
 */
package lordetia;

import android.database.Cursor;
import android.os.Message;

import shake.DatabaseBackup;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.io.File;

/**
 * 书籍整理抽象类.
 * 实现backup/restore的调用
 */
public abstract class BaseSort extends Thread {
    public boolean backupBeforeSort;
    public Listener listener;

    /**
     * The no-argument form backs up before sorting; only a false argument turns the backup off.
     */
    public BaseSort() {
        this(true);
    }

    public BaseSort(boolean b) {
        super("BaseSort");
        backupBeforeSort = b;
    }

    /**
     * The backup is taken before doSort so that the saved copy reflects the shelf as it was before
     * any change.
     */
    private void runTask() {
        if (backupBeforeSort) backupOrRestore(true);
        doSort();
        // 排序完成后发送状态更新消息
        Message msg = Message.obtain();
        msg.what = 10110;
        APP.sendMessage(msg);
    }

    /**
     * Backup and restore share one file path; true selects the "bak" mode and false the "restore"
     * mode of DatabaseBackup.
     */
    public void backupOrRestore(boolean article) {
        String path = PATH.getBackupDir() + "shakebackup.db";
        String dbPath = new File(path).getAbsolutePath();
        String s = article ? "bak" : "restore"; // 书籍备份还原
        new DatabaseBackup(article, dbPath, s).runBackupOrRestore();
    }

    public abstract void doSort();

    @Override
    public void run() {
        // Locking the DBAdapter instance keeps two sort threads, or any other code locking it,
        // from changing the database at the same time.
        synchronized (DBAdapter.getInstance()) {
            try {
                APP.showProgressDialog(APP.getString(R.string.dialog_shake_sort_loading_tip));
                runTask();
                APP.hideProgressDialog();
            } catch (Exception e) {
                APP.hideProgressDialog();
                // run reports only failure itself; a skipped or done result is left to doSort, as
                // CategorySort does.
                notifyResult(Listener.RESULT_FAILED);
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新书籍类型，放入书架
     *
     * @param book 待移动的书籍
     */
    public void moveToBookshelf(SortBook book) {
        // The book gets the fixed class name written as a Unicode escape, and an order one past
        // queryLastOrder, which places it after the current last item.
        DBAdapter.getInstance().updateBookClass(book.bookItem.mID, "\u4e66\u67b6");
        DBAdapter.getInstance().updateShelfItemAll(book.bookItem.mID, "\u4e66\u67b6", -1, DBAdapter.getInstance().queryLastOrder() + 1, 1);
    }

    /**
     * 获取所有的文件夹并删除<br>
     * 按照遍历删除
     */
    public void deleteShelfFolders() {
        //获取所有的文件class并删除
        Cursor allShelfFolder = DBAdapter.getInstance().queryAllShelfFolder();
        try {
            // Each folder row is deleted by its shelfItemClass value; the finally block closes the
            // cursor even when a delete throws.
            while (allShelfFolder.moveToNext()) { //获取所有的文件夹
                String shelfItemClass = allShelfFolder.getString(allShelfFolder.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(shelfItemClass);
            }
        } finally {
            allShelfFolder.close();
        }
    }


    public void setListener(Listener p) {
        listener = p;
    }

    /**
     * 排序结果回调接口
     */

    public interface Listener {
        int RESULT_SKIPPED = 1;
        int RESULT_FAILED = 2;
        int RESULT_DONE = 3;

        void onResult(int result);
    }

    /**
     * 提示排序结果状态<br>
     *
     * @param result 排序结果
     */
    public void notifyResult(final int result) {
        // The callback is posted to the current handler; with no listener or no handler the result
        // is dropped silently.
        if (listener != null && APP.getCurrHandler() != null) {
            APP.getCurrHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }
    }
}
