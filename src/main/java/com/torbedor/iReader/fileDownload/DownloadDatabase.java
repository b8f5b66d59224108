/*
 * Stores download tasks in one SQLite table with one row per task, keyed by a unique file path.
 * Each row holds the task's info JSON and extras JSON, plus separate columns for status, size,
 * file name, URL, the done flag and the creation time. An inner connection object builds the open
 * helper and the writable database on first use. loadAll is the only method here that calls
 * open(), and it rebuilds DownloadTask objects through readTask. Until open() has run, the write,
 * lookup and delete paths return without touching disk. persist and saveTask write through upsert,
 * which updates the row for an existing path or inserts a new one.
 */
package com.torbedor.iReader.fileDownload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import util.StringUtils;

public class DownloadDatabase {

	/**
	 * 数据库版本
	 */
	protected final static int _DATABASE_VERSION = 1;

	/**
	 * Also used by DatabaseHelper as the database file name, so the file and the table share this
	 * name.
	 */
	protected final static String _TABLE_NAME = "TBFileDownload";

	private final static String _KEY_ID = "id";

	private final static String _KEY_ROW_ID = "_id";

	/**
	 * Declared UNIQUE. Every lookup, update and delete in this class matches rows on this column.
	 */
	private final static String _KEY_FILE_PATH = "FilePath";

	/**
	 * DownloadInfo类型
	 */
	private final static String _KEY_BASE = "Base";

	/**
	 * DownloadExtras类型
	 */
	private final static String _KEY_EXT = "Ext";

	/**
	 * 下载状态
	 */
	private final static String _KEY_DOWNLOAD_STATUS = "DownloadStatus";

	/**
	 * 下载的文件名
	 */
	private final static String _KEY_FILE_NAME = "DownloadFileName";
	/**
	 * 下载文件大小
	 */
	private final static String _KEY_FILE_SIZE = "DownloadFileSize";

	private final static String _KEY_URL = "DownloadURL";

	/**
	 * Stores info.isDone as 1 or 0. readTask sets isDone only when the stored value equals 1.
	 */
	private final static String _KEY_AUTO_STATUS = "AutoStatus";
	/**
	 * 创建时间
	 */
	private final static String _KEY_EXT2 = "Ext2";

	private final static String _KEY_EXT3 = "Ext3";

	private final static String _KEY_EXT4 = "Ext4";

	private final static String _KEY_EXT5 = "Ext5";

	private final static String _KEY_EXT6 = "Ext6";

	private DatabaseConnection connection;

	/**
	 * Last status written by persist for each file path. persist uses it to skip rewriting a row
	 * whose status has not changed.
	 */
	private LinkedHashMap<String, Integer> downloadStatusMap = new LinkedHashMap<String, Integer>();

	protected DownloadDatabase() {
		connection = new DatabaseConnection();
	}

	/**
	 * Owns the open helper and the database handle. Both are created on first open(), and all
	 * state changes go through synchronized methods.
	 */
	private class DatabaseConnection {
		/**
		 * The helper is built once. The database is fetched again whenever the handle is missing
		 * or has been closed, so open() after closeDatabase() reopens it.
		 */
		public synchronized void open() {
			if (helper == null) {
				helper = new DatabaseHelper();
			}
			if (database == null || !database.isOpen()) {
				database = helper.getWritableDatabase();
			}
			ensureOpen();
		}

		public synchronized void ensureOpen() {
			if (!isOpen()) {
				open();
			}
		}

		/**
		 * Closes the database but keeps the handle, so isOpen() turns false and a later open()
		 * fetches a fresh writable database.
		 */
		public synchronized void closeDatabase() {
			if (isOpen()) {
				database.close();
			}
		}

		public synchronized boolean isOpen() {
			if (database != null && database.isOpen()) {
				return true;
			}
			return false;
		}

		private SQLiteDatabase database;

		private DatabaseHelper helper;

		/**
		 * Returns null while the database is closed. loadAll calls open() first so that it gets a
		 * cursor.
		 */
		private Cursor queryAll() {
			if (isOpen()) {
				return database
						.rawQuery("select * from " + _TABLE_NAME, null);
			} else {
				return null;
			}
		}

		/**
		 * Returns true only when at least one row was removed. It returns false when the database
		 * is closed, when no row matches, or on a disk I/O error.
		 */
		private boolean deleteByPath(String path) {
			boolean ret = false;
			try {
				if (database != null && database.isOpen()) {
					int count = database.delete(_TABLE_NAME, _KEY_FILE_PATH
							+ " =?", new String[] { path });
					if (count > 0) {
						ret = true;
					}
				}
			} catch (SQLiteDiskIOException e) {
				ret = false;
			}
			return ret;
		}

		/**
		 * Which branch runs depends on whether the path is already stored. An update writes only
		 * Ext, AutoStatus, status and size. An insert writes every column used by readTask. Any
		 * exception is swallowed, so a failed write leaves no trace for the caller.
		 */
		private void upsert(DownloadTask task) {
			try {
				if (!isOpen()) {
					return;
				}
				if (task == null) {
					return;
				}
				ContentValues con = new ContentValues();
				// A null extras object is stored as an empty string. readTask turns a blank value
				// back into an empty JSON object.
				String ext = "";
				if (task.info.extra == null) {
					ext = "";
				} else {
					ext = task.info.extra.toJson().toString();
				}

				if (exists(task.info.downloadTask.filePath)) {
					con.put(_KEY_EXT, ext);
					con.put(_KEY_AUTO_STATUS, task.info.isDone ? 1 : 0);
					con.put(_KEY_DOWNLOAD_STATUS, task.info.downloadTask.status);
					con.put(_KEY_FILE_SIZE, task.info.downloadTask.totalSize);
					database.update(_TABLE_NAME, con, _KEY_FILE_PATH + "= ?",
							new String[] { task.info.downloadTask.filePath });
				} else {
					con.put(_KEY_FILE_PATH, task.info.downloadTask.filePath);
					con.put(_KEY_BASE, task.info.toJsonString());
					con.put(_KEY_EXT, ext);
					con.put(_KEY_AUTO_STATUS, task.info.isDone ? 1 : 0);
					con.put(_KEY_EXT2, task.info.createTime);
					con.put(_KEY_FILE_NAME, task.info.fileName);
					con.put(_KEY_DOWNLOAD_STATUS, task.info.downloadTask.status);
					con.put(_KEY_FILE_SIZE, task.info.downloadTask.totalSize);
					con.put(_KEY_URL, task.info.url);
					database.insert(_TABLE_NAME, null, con);
				}
			} catch (Exception e) {
			}
		}

		private boolean exists(String path) {
			return findByPath(path) != null;
		}

		/**
		 * Returns the first row for the path as a task. It returns null when the database is
		 * closed, when nothing matches, on an SQL error, or when readTask cannot parse the row.
		 * The cursor is closed in every case.
		 */
		private DownloadTask findByPath(String path) {
			if (!isOpen()) {
				return null;
			}
			Cursor cursor = null;
			try {
				cursor = database.query(_TABLE_NAME, null, _KEY_FILE_PATH
						+ "=?", new String[] { path }, null, null, null);
				if (cursor.moveToFirst()) {
					return readTask(cursor);
				}
			} catch (SQLException e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return null;
		}

	}

	/**
	 * Writes only when the status differs from the last one recorded for the path. For example, a
	 * second call for "/d/a.zip" with status 2 after one with status 2 returns at once, while a
	 * change to 4 writes. The map is updated before upsert, so a write that fails silently is
	 * still recorded as done.
	 */
	public synchronized void persist(DownloadTask task) {
		if (task == null)
			return;
		String key = task.info.downloadTask.filePath;
		if ((downloadStatusMap.containsKey(key))) {
			int status = downloadStatusMap.get(key);
			if (status == task.info.downloadTask.status) {
				return;
			}
		}
		downloadStatusMap.put(key, task.info.downloadTask.status);
		connection.upsert(task);
	}

	public synchronized void close() {
		if (connection != null && connection.isOpen()) {
			connection.closeDatabase();
		}
	}

	/**
	 * Writes unconditionally. Unlike persist, it neither checks nor updates the status map.
	 */
	protected synchronized void saveTask(DownloadTask task) {
		if (task == null || connection == null) {
			return;
		}
		connection.upsert(task);
	}

	protected final synchronized boolean deleteTask(String filePath) {
		boolean ret = false;
		// A path that StringUtils.isEmpty rejects returns false without a database call.
		if (StringUtils.isEmpty(filePath) || connection == null) {
			return ret;
		}
		return connection.deleteByPath(filePath);
	}

	/**
	 * Opens the connection, then adds every parsable row to the map, keyed by the info's file
	 * path. Rows that readTask cannot parse are skipped, and a later row with the same key
	 * replaces an earlier one. Disk I/O errors are printed, and the cursor is closed in finally.
	 */
	protected synchronized void loadAll(
			LinkedHashMap<String, DownloadTask> tasks) {
		Cursor cu = null;
		try {
			connection.open();
			cu = connection.queryAll();
			while (cu.moveToNext()) {
				DownloadTask task = readTask(cu);
				if (task != null) {
					tasks.put(task.info.getFilePath(), task);
				}
			}
		} catch (SQLiteDiskIOException e) {
			e.printStackTrace();
		} finally {
			if (cu != null && !cu.isClosed()) {
				cu.close();
			}
		}
	}

	/**
	 * 数据转task
	 * 
	 * @param cu
	 *            当前行的游标
	 * @return 解析失败时为null
	 */
	private final DownloadTask readTask(Cursor cu) {

		// Builds the info from the Base JSON, then overwrites isDone, fileName, url, extras,
		// createTime and downloadTask with the values from the separate columns. Any exception,
		// such as malformed JSON or a missing column, makes the whole row return null.
		try {
			String baseJson = cu.getString(cu.getColumnIndex(_KEY_BASE));
			String ext = cu.getString(cu.getColumnIndex(_KEY_EXT));
			int autoStatus = cu.getInt(cu.getColumnIndex(_KEY_AUTO_STATUS));
			String strCreateTime = cu.getString(cu.getColumnIndex(_KEY_EXT2));

			DownloadInfo info = DownloadInfo
					.fromJson(new JSONObject(baseJson));
			info.isDone = autoStatus == 1;
			JSONObject extJson = null;
			if (StringUtils.isBlank(ext)) {
				extJson = new JSONObject();
			} else {
				extJson = new JSONObject(ext);
			}
			info.fileName = cu.getString(cu.getColumnIndex(_KEY_FILE_NAME));
			info.url = cu.getString(cu.getColumnIndex(_KEY_URL));
			int fileSize = cu.getInt(cu.getColumnIndex(_KEY_FILE_SIZE));
			int downloadStatus = cu.getInt(cu
					.getColumnIndex(_KEY_DOWNLOAD_STATUS));
			String dbFilePath = cu.getString(cu.getColumnIndex(_KEY_FILE_PATH));
			// When no path is stored, the path is derived from the file name through
			// FileDownloadConfig.
			String path =StringUtils.isBlank(dbFilePath) ? FileDownloadConfig.getDownloadFilePath(info.fileName):dbFilePath;
			DownloadExtras extras = DownloadExtras.fromJson(extJson);
			// The inner download state is rebuilt from the row's path, URL and size, while isRange
			// comes from the Base JSON.
			info.downloadTask = new cloudbackup.DownloadInfo(
					path, info.url, fileSize, info.isRange, true);
			// a stored status of 1 is restored as 2
			if (downloadStatus == 1) {
				info.downloadTask.status = 2;
			} else {
				info.downloadTask.status = downloadStatus;
			}
			info.extra = extras;
			long now = System.currentTimeMillis();
			if (strCreateTime == null || strCreateTime.equals("")) {
				info.createTime = now;
			} else {
				info.createTime = Long.parseLong(strCreateTime);
			}
			return new DownloadTask(info);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取table 创建属性
	 * 
	 * @return 建表语句
	 */
	public final static String createTableSql() {
		// Produces "create table if not exists TBFileDownload (id integer primary key
		// autoincrement,FilePath text UNIQUE,...,Ext6 text);" with the columns in the order
		// listed.
		ArrayList<ColumnDef> list = new ArrayList<DownloadDatabase.ColumnDef>();
		list.add(new ColumnDef(_KEY_ID, "integer primary key autoincrement"));
		list.add(new ColumnDef(_KEY_FILE_PATH, "text UNIQUE"));
		list.add(new ColumnDef(_KEY_BASE, "text"));
		list.add(new ColumnDef(_KEY_EXT, "text"));
		list.add(new ColumnDef(_KEY_DOWNLOAD_STATUS, "integer"));
		list.add(new ColumnDef(_KEY_FILE_NAME, "text"));
		list.add(new ColumnDef(_KEY_FILE_SIZE, "integer"));
		list.add(new ColumnDef(_KEY_URL, "text"));
		list.add(new ColumnDef(_KEY_AUTO_STATUS, "integer"));
		list.add(new ColumnDef(_KEY_EXT2, "text"));
		list.add(new ColumnDef(_KEY_EXT3, "text"));
		list.add(new ColumnDef(_KEY_EXT4, "text"));
		list.add(new ColumnDef(_KEY_EXT5, "text"));
		list.add(new ColumnDef(_KEY_EXT6, "text"));

		StringBuilder buf = new StringBuilder();
		buf.append("create table if not exists ").append(_TABLE_NAME)
				.append(" (");

		int size = list.size();
		for (int i = 0; i < size; i++) {
			ColumnDef def = list.get(i);

			if (def != null) {
				buf.append(def.columnName).append(" ").append(def.columnType);
				// Puts a comma after every column except the last in the list.
				if (i != size - 1) {
					buf.append(",");
				}
			}
		}
		buf.append(");");
		return buf.toString();
	}

	/**
	 * A column name and SQL type pair, used only to assemble the create statement.
	 */
	private static final class ColumnDef {

		public ColumnDef(String columnName, String columnType) {
			this.columnName = columnName;
			this.columnType = columnType;
		}

		public String columnName;

		public String columnType;

	}

	/**
	 * Uses the application instance as the context and version 1. onCreate runs the create
	 * statement when the database file is first created.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		private DatabaseHelper() {
			super(IreaderApplication.getInstance(), _TABLE_NAME, null,
					_DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTableSql());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		/**
		 * The empty body replaces SQLiteOpenHelper's default downgrade handling, which throws, so
		 * opening with a lower version leaves the schema as it is.
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
