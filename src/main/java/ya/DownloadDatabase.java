/*
 * Stores download records in one SQLite table keyed by a unique file path, and rebuilds them into
 * DownloadRecord objects on load. DownloadDatabase is the synchronized front end. loadAll opens
 * the store through DownloadDb, whose OpenHelper creates the table from createTableSql on first
 * use, and then turns each row into a record with fromCursor. save and putIfChanged write through
 * DownloadDb.saveBook, which inserts a full row for a new path and otherwise updates only the
 * columns that change. Saves write nothing until the store has been opened.
 */
package ya;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DownloadDatabase {
    public static final String TABLE_NAME = "TBFileDownload";
    public static final String UNDERSCORE_ID_COLUMN = "_id";
    public static final String ID_COLUMN = "id";
    public static final String BASE_COLUMN = "Base";
    public static final String EXT_COLUMN = "Ext";
    public static final String AUTO_STATUS_COLUMN = "AutoStatus";
    public static final String DOWNLOAD_FILE_NAME_COLUMN = "DownloadFileName";
    public static final String DOWNLOAD_FILE_SIZE_COLUMN = "DownloadFileSize";
    public static final String FILE_PATH_COLUMN = "FilePath";
    public static final String DOWNLOAD_URL_COLUMN = "DownloadURL";
    public static final String EXT2_COLUMN = "Ext2";
    public static final String EXT3_COLUMN = "Ext3";
    public static final String EXT4_COLUMN = "Ext4";
    public static final String EXT5_COLUMN = "Ext5";
    public static final String EXT6_COLUMN = "Ext6";
    public static final String DOWNLOAD_STATUS_COLUMN = "DownloadStatus";
    public static final int DB_VERSION = 1;
    /**
     * Holds the last status written through putIfChanged, keyed by task path. Only putIfChanged
     * fills it and nothing here clears it, so save and remove leave it unchanged.
     */
    public LinkedHashMap<String, Integer> statusByPath = new LinkedHashMap<>();
    public DownloadDb store = new DownloadDb();

    /**
     * Writes the record without checking or updating statusByPath. A null record is ignored, and
     * if the store is not open, saveBook returns without writing.
     */
    public synchronized void save(DownloadRecord book) {
        if (book == null || store == null) {
            return;
        }
        store.saveBook(book);
    }

    /**
     * Skips the write when the cached status for this path equals the task's current status. For
     * example, a path cached with status 3 and saved again with 3 is not written, while a change
     * to 4 updates both the cache and the row.
     */
    public synchronized void putIfChanged(DownloadRecord book) {
        if (book == null) {
            return;
        }
        String path = book.item.downloadTask.path;
        if (statusByPath.containsKey(path) && statusByPath.get(path).intValue() == book.item.downloadTask.status) {
            return;
        }
        statusByPath.put(path, Integer.valueOf(book.item.downloadTask.status));
        store.saveBook(book);
    }

    /**
     * Builds the create statement from ordered name and type pairs, with a comma after every index
     * except the last, giving "create table if not exists TBFileDownload (id integer primary key
     * autoincrement,FilePath text UNIQUE,...,Ext6 text);". The UNIQUE FilePath column lets
     * saveBook, queryByPath and deleteByPath address one row by path.
     */
    public static String createTableSql() {
        ArrayList<Column> columns = new ArrayList<>();
        columns.add(new Column(ID_COLUMN, "integer primary key autoincrement"));
        columns.add(new Column(FILE_PATH_COLUMN, "text UNIQUE"));
        columns.add(new Column(BASE_COLUMN, "text"));
        columns.add(new Column(EXT_COLUMN, "text"));
        columns.add(new Column(DOWNLOAD_STATUS_COLUMN, "integer"));
        columns.add(new Column(DOWNLOAD_FILE_NAME_COLUMN, "text"));
        columns.add(new Column(DOWNLOAD_FILE_SIZE_COLUMN, "integer"));
        columns.add(new Column(DOWNLOAD_URL_COLUMN, "text"));
        columns.add(new Column(AUTO_STATUS_COLUMN, "integer"));
        columns.add(new Column(EXT2_COLUMN, "text"));
        columns.add(new Column(EXT3_COLUMN, "text"));
        columns.add(new Column(EXT4_COLUMN, "text"));
        columns.add(new Column(EXT5_COLUMN, "text"));
        columns.add(new Column(EXT6_COLUMN, "text"));
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(TABLE_NAME);
        sb.append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            Column column = columns.get(i);
            if (column != null) {
                sb.append(column.name);
                sb.append(" ");
                sb.append(column.type);
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * Closes the handle only when it is open. A later loadAll reopens it through the same helper.
     */
    public synchronized void close() {
        if (store != null && store.isOpen()) {
            store.close();
        }
    }

    /**
     * Returns false when ye.StringUtil.isEmptyString rejects the path, when the database is not
     * open, on a disk I/O error, or when no row matched. It returns true only when at least one
     * row with that FilePath was deleted.
     */
    public final synchronized boolean remove(String path) {
        if (ye.StringUtil.isEmptyString(path) || store == null) {
            return false;
        }
        return store.deleteByPath(path);
    }

    /**
     * Opens the store first, which creates the table on the very first run. It then adds every row
     * that fromCursor can rebuild to the caller's map, keyed by file path; a later row with the
     * same key replaces an earlier one. A disk I/O error is printed and stops loading, keeping
     * whatever was already added. The cursor is closed on both normal and exceptional exit.
     */
    public synchronized void loadAll(LinkedHashMap<String, DownloadRecord> map) {
        Cursor cursor = null;
        try {
            try {
                store.open();
                cursor = store.queryAll();
                while (cursor.moveToNext()) {
                    DownloadRecord book = fromCursor(cursor);
                    if (book != null) {
                        map.put(book.item.getFilePath(), book);
                    }
                }
            } catch (SQLiteDiskIOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Rebuilds one record from the current row. The Base column holds the item JSON and is
     * required. Any failure, such as malformed JSON, a missing column or an unparsable time,
     * returns null for the whole row instead of throwing.
     */
    private DownloadRecord fromCursor(Cursor cursor) {
        try {
            String baseJson = cursor.getString(cursor.getColumnIndex(BASE_COLUMN));
            String extJson = cursor.getString(cursor.getColumnIndex(EXT_COLUMN));
            // Only a stored 1 counts as auto download; saveBook writes 1 or 0.
            boolean autoDownload = cursor.getInt(cursor.getColumnIndex(AUTO_STATUS_COLUMN)) == 1;
            String createTimeStr = cursor.getString(cursor.getColumnIndex(EXT2_COLUMN));
            DownloadItem item = DownloadItem.fromJson(new JSONObject(baseJson));
            item.autoDownload = autoDownload;
            JSONObject extObj = ye.StringUtil.isNullString(extJson) ? new JSONObject() : new JSONObject(extJson);
            item.fileName = cursor.getString(cursor.getColumnIndex(DOWNLOAD_FILE_NAME_COLUMN));
            item.downloadUrl = cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL_COLUMN));
            int totalSize = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_FILE_SIZE_COLUMN));
            int status = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_STATUS_COLUMN));
            String path = cursor.getString(cursor.getColumnIndex(FILE_PATH_COLUMN));
            // Rows without a stored path fall back to the download path derived from the file
            // name.
            if (ye.StringUtil.isNullString(path)) {
                path = FileDownloadConfig.getDownloadFullPath(item.fileName);
            }
            DownloadExt ext = DownloadExt.fromJson(extObj);
            item.downloadTask = new ka.DownloadTask(path, item.downloadUrl, totalSize, item.version, true);
            // A stored status of 1 is loaded as 2; every other value is kept as stored.
            if (status == 1) {
                status = 2;
            }
            item.downloadTask.status = status;
            item.ext = ext;
            // Ext2 holds the creation time that saveBook writes as a number on insert. It is read
            // back as a string and parsed, so "12345" gives 12345. A null or empty value falls
            // back to the current time.
            long createTime = System.currentTimeMillis();
            if (createTimeStr != null && !createTimeStr.equals("")) {
                createTime = Long.parseLong(createTimeStr);
            }
            item.createTime = createTime;
            return new DownloadRecord(item);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Name and SQL type of one column, used only to assemble the create statement.
     */
    public static final class Column {
        public String name;
        public String type;

        public Column(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Names the database file after the table and passes version 1 directly. onCreate runs the
     * create statement only when the database is first created.
     */
    public class OpenHelper extends SQLiteOpenHelper {
        private OpenHelper() {
            super(IreaderApplication.getInstance(), DownloadDatabase.TABLE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DownloadDatabase.createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Holds the helper and the open SQLite handle for its outer DownloadDatabase. Its queries
     * return nothing, and saveBook writes nothing, until open has run.
     */
    public class DownloadDb {
        public OpenHelper helper;
        public SQLiteDatabase db;

        private DownloadDb() {
        }

        /**
         * Returns null when the store is closed. loadAll calls open just before this, so its loop
         * receives a cursor.
         */
        private Cursor queryAll() {
            if (isOpen()) {
                return this.db.rawQuery("select * from " + DownloadDatabase.TABLE_NAME, null);
            }
            return null;
        }

        public synchronized void ensureOpen() {
            if (!isOpen()) {
                open();
            }
        }

        public synchronized boolean isOpen() {
            return this.db != null && this.db.isOpen();
        }

        /**
         * Creates the helper once and asks it for a writable handle whenever none is open;
         * getWritableDatabase triggers onCreate on first use.
         */
        public synchronized void open() {
            if (this.helper == null) {
                this.helper = new OpenHelper();
            }
            if (this.db == null || !this.db.isOpen()) {
                this.db = this.helper.getWritableDatabase();
            }
            ensureOpen();
        }

        /**
         * Returns the first row with the given FilePath, rebuilt by fromCursor. It returns null
         * when the store is closed, when no row matches, when the row cannot be rebuilt, or when
         * the query throws an SQLException. The cursor is closed on every path.
         */
        private DownloadRecord queryByPath(String path) {
            if (!isOpen()) {
                return null;
            }
            Cursor cursor = null;
            DownloadRecord book = null;
            try {
                cursor = this.db.query(DownloadDatabase.TABLE_NAME, null, "FilePath=?", new String[]{path}, null, null, null);
                if (cursor.moveToFirst()) {
                    book = DownloadDatabase.this.fromCursor(cursor);
                }
            } catch (SQLException e) {
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            return book;
        }

        /**
         * True only when a row exists and fromCursor can rebuild it.
         */
        private boolean exists(String path) {
            return queryByPath(path) != null;
        }

        private boolean deleteByPath(String path) {
            try {
                if (this.db == null || !this.db.isOpen() || this.db.delete(DownloadDatabase.TABLE_NAME, "FilePath =?", new String[]{path}) <= 0) {
                    return false;
                }
                return true;
            } catch (SQLiteDiskIOException e) {
                return false;
            }
        }

        /**
         * Inserts a full row when exists finds no record for the task path; the base JSON, file
         * name, URL and creation time are written only at that point. For an existing path, only
         * the extension JSON, auto flag, status and total size are updated. Any exception is
         * swallowed, so callers get no failure signal.
         */
        private void saveBook(DownloadRecord book) {
            try {
                if (!isOpen() || book == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                String ext = book.item.ext == null ? "" : book.item.ext.toJson().toString();
                if (!exists(book.task.path)) {
                    values.put(DownloadDatabase.FILE_PATH_COLUMN, book.task.path);
                    values.put(DownloadDatabase.BASE_COLUMN, book.item.toJsonString());
                    values.put(DownloadDatabase.EXT_COLUMN, ext);
                    values.put(DownloadDatabase.AUTO_STATUS_COLUMN, Integer.valueOf(book.item.autoDownload ? 1 : 0));
                    values.put(DownloadDatabase.EXT2_COLUMN, Long.valueOf(book.item.createTime));
                    values.put(DownloadDatabase.DOWNLOAD_FILE_NAME_COLUMN, book.item.fileName);
                    values.put(DownloadDatabase.DOWNLOAD_STATUS_COLUMN, Integer.valueOf(book.item.downloadTask.status));
                    values.put(DownloadDatabase.DOWNLOAD_FILE_SIZE_COLUMN, Long.valueOf(book.item.downloadTask.totalSize));
                    values.put(DownloadDatabase.DOWNLOAD_URL_COLUMN, book.item.downloadUrl);
                    this.db.insert(DownloadDatabase.TABLE_NAME, null, values);
                    return;
                }
                values.put(DownloadDatabase.EXT_COLUMN, ext);
                values.put(DownloadDatabase.AUTO_STATUS_COLUMN, Integer.valueOf(book.item.autoDownload ? 1 : 0));
                values.put(DownloadDatabase.DOWNLOAD_STATUS_COLUMN, Integer.valueOf(book.item.downloadTask.status));
                values.put(DownloadDatabase.DOWNLOAD_FILE_SIZE_COLUMN, Long.valueOf(book.item.downloadTask.totalSize));
                this.db.update(DownloadDatabase.TABLE_NAME, values, "FilePath= ?", new String[]{book.task.path});
            } catch (Exception e) {
            }
        }

        public synchronized void close() {
            if (isOpen()) {
                this.db.close();
            }
        }
    }
}
