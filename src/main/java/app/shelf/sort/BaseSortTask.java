/*
 * Runs one shelf reorganisation on its own thread. run() holds the DBAdapter instance lock, shows
 * a progress dialog, optionally backs up the database, calls the subclass's sort(), and then sends
 * message 10110 through APP. Subclasses report outcomes through notifyProgress, which posts a
 * ListenerNotifier to the current handler so the listener is called there. The subclasses share
 * the helpers that delete every folder and return a book to the shelf.
 */
package app.shelf.sort;

import android.database.Cursor;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.io.File;

import shake.DatabaseBackup;

public abstract class BaseSortTask extends Thread {
	protected SortListener listener;
	private boolean backup = true; /* 处理前是否进行数据库备份 */

	public BaseSortTask() {
		this(true);
	}

	public BaseSortTask(boolean backup) {
		super("BaseSort");
		this.backup = backup;
	}

	/**
	 * The backup is written before sort() runs. That is why RestoreSortTask turns the flag off:
	 * otherwise it would overwrite the backup file just before restoring from it.
	 */
	private void sortAndNotify() {
		// 整理前备份数据库
		if (backup) {
			backupDatabase(true);
		}
		// 整理操作
		sort();
		// 发送整理完成消息
		Message message = Message.obtain();
		message.what = 10110;
		APP.sendMessage(message);
	}

	@Override
	public void run() {
		// Locking the adapter singleton makes any other code that synchronizes on it wait until
		// the sort ends. On any exception the dialog is hidden, STATUS_FAILED is reported, and
		// message 10110 is not sent.
		synchronized (DBAdapter.getInstance()) {
			try {
				APP.showProgressDialog(APP.getString(R.string.dialog_shake_sort_loading_tip));
				sortAndNotify();
				APP.hideProgressDialog();
			} catch (Exception e) {
				APP.hideProgressDialog();
				notifyProgress(SortListener.STATUS_FAILED);
				e.printStackTrace();
			}
		}
	}

	/**
	 * The status is dropped without notice when no listener is set or APP has no current handler.
	 */
	protected void notifyProgress(final int status) {
		if (listener != null && APP.getCurrHandler() != null) {
			APP.getCurrHandler().post(new ListenerNotifier(this, status));
		}
	}

	/**
	 * true writes the backup file and false restores from that same file under the backup
	 * directory.
	 */
	protected void backupDatabase(boolean backup) {
		String shakebackpath = PATH.getBackupDir() + "shakebackup.db";
		String path = new File(shakebackpath).getAbsolutePath();
		String action = backup ? "bak" : "restore";
		new DatabaseBackup(backup, path, action).runBackupOrRestore();
	}

	public void setListener(SortListener listener) {
		this.listener = listener;
	}

	protected abstract void sort();

	protected void deleteAllFolders() {
		Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
		try {
			while (cursor.moveToNext()) {
				String className = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
				DBAdapter.getInstance().deleteShelfItemFolder(className);
			}
		} finally {
			cursor.close();
		}
	}

	protected void moveToBookshelf(SortableBook book) {
		DBAdapter.getInstance().updateBookClass(book.book.mID, "书架");
		// Giving the book the order one past queryLastOrder places it after every item ordered so
		// far.
		DBAdapter.getInstance().updateShelfItemAll(book.book.mID, "书架", -1,
				DBAdapter.getInstance().queryLastOrder() + 1, 1);
	}

	public interface SortListener {
		static final int STATUS_EMPTY = 1;
		static final int STATUS_FAILED = 2;
		static final int STATUS_DONE = 3;
		void onStatus(int status);
	}
}
