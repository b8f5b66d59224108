/*
 * Stores page bookmarks for local files in one SQLite table keyed by file identity and page index,
 * and clears a book's read cache on disk. Callers share one helper obtained through getInstance,
 * and most of its methods are synchronized on it. Rows become Bookmark objects through
 * insertBookmark and fromCursor. onCreate builds the schema, and the upgrade and downgrade hooks
 * leave it as it is.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

public class BookmarkDbHelper extends SQLiteOpenHelper {

    public class DbConstants {
        public static final String DATABASE_NAME = "db_local_bookmarks";
        public static final int VERSION = 1;
        public static final String TABLE_NAME = "t_local_bookmarks";
        public static final String COLUMN_FILE_IDENTITY = "fileidentity";
        public static final String COLUMN_PAGE_INDEX = "pageindex";
        public static final String COLUMN_ADDED_TIME = "addedtime";
        public static final String COLUMN_EXTFIELD = "extfield";
        public static final String COLUMN_TAG = "tag";

        /**
         * insertBookmark writes only the added time, identity and page columns, so extfield stays
         * null in stored rows.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE if not exists t_local_bookmarks (_id integer primary key autoincrement, fileidentity text, pageindex integer, addedtime integer, extfield text);";
    }
    public static BookmarkDbHelper instance;

    public BookmarkDbHelper(Context context) {
        super(context, DbConstants.DATABASE_NAME, null, DbConstants.VERSION);
    }

    /**
     * Lazily builds one helper on the application context; the second null check inside the lock
     * stops two racing threads from each creating one.
     */
    public static BookmarkDbHelper getInstance() {
        if (instance == null) {
            synchronized (BookmarkDbHelper.class) {
                if (instance == null) {
                    instance = new BookmarkDbHelper(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Removes every row but keeps the table.
     */
    public synchronized void clearAll() {
        getWritableDatabase().delete(DbConstants.TABLE_NAME, null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DbConstants.CREATE_TABLE_SQL);
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default downgrade, which throws, so a file
     * written at a higher version opens without error.
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    // Deletes, in the background, every cache directory whose path contains the book's base name
    public void deleteBookCache(String bookPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(bookPath);
                    String name = file.getName();
                    // The base name is lowercased and loses the two escaped bracket characters and
                    // every ".pdf", so MyBook.pdf becomes mybook; directory paths are compared
                    // without lowercasing.
                    name = name.toLowerCase();
                    name = name.replace("\u300a", "");
                    name = name.replace("\u300b", "");
                    name = name.replace(".pdf", "");
                    File cacheDir = new File(PATH.getReadCacheDir());
                    // Only direct subdirectories are checked, and a match anywhere in the absolute
                    // path counts, not just in the folder's own name.
                    for (File child : cacheDir.listFiles()) {
                        if (child.isDirectory()) {
                            if (child.getAbsolutePath().contains(name)) {
                                FILE.deleteDirectory(child);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any error stops the scan and is only printed; the caller has already
                    // returned, since the work runs on its own thread.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Removes every bookmark of one file.
     */
    public synchronized void deleteByIdentity(String fileIdentity) {
        getWritableDatabase().delete(DbConstants.TABLE_NAME, "fileidentity=?", new String[]{fileIdentity});
    }

    /**
     * Matches on identity and page only, so every row for that page is removed; insertBookmark
     * does no existence check, so one page can have several rows.
     */
    public synchronized void deleteBookmark(Bookmark bookmark) {
        getWritableDatabase().delete(DbConstants.TABLE_NAME, "fileidentity=? and pageindex=?", new String[]{bookmark.getFileIdentity(), bookmark.getPageIndex() + ""});
    }

    /**
     * Returns an open cursor, newest first, which the caller must close; unlike the other reads it
     * is not synchronized.
     */
    public Cursor queryByIdentity(String identity) {
        return getWritableDatabase().query(DbConstants.TABLE_NAME, null, "fileidentity=?", new String[]{identity}, null, null, "addedtime desc");
    }

    public synchronized void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("addedtime", Long.valueOf(bookmark.getAddedTime()));
        contentValues.put("fileidentity", bookmark.getFileIdentity());
        contentValues.put("pageindex", Integer.valueOf(bookmark.getPageIndex()));
        database.insert(DbConstants.TABLE_NAME, null, contentValues);
    }

    /**
     * Reads the cursor's current row by column name, so the caller must first move the cursor onto
     * a row, as findBookmark does with moveToFirst.
     */
    public synchronized Bookmark fromCursor(Cursor cursor) {
        Bookmark bookmark;
        bookmark = new Bookmark();

        int addedTimeColumn = cursor.getColumnIndex("addedtime");
        int identityColumn = cursor.getColumnIndex("fileidentity");
        int pageIndexColumn = cursor.getColumnIndex("pageindex");

        long addtime = cursor.getLong(addedTimeColumn);

        String identity = cursor.getString(identityColumn);
        int pageIndex = cursor.getInt(pageIndexColumn);

        bookmark.setAddedTime(addtime);
        bookmark.setFileIdentity(identity);
        bookmark.setPageIndex(pageIndex);
        return bookmark;
    }

    public synchronized Bookmark findBookmark(String fileIdentity, int pageIndex) {
        Bookmark fromCursor;
        // The page index goes in as a string selection argument, since query takes only strings.
        Cursor query = getWritableDatabase().query(DbConstants.TABLE_NAME, null, "fileidentity=? and pageindex=?", new String[]{fileIdentity, pageIndex + ""}, null, null, null);
        fromCursor = null;
        try {
            // No match gives null; with several matches only the first row is used, in no set
            // order.
            if (query.getCount() != 0) {
                query.moveToFirst();
                fromCursor = fromCursor(query);
            }
        } catch (Exception e) {
            // A read error is logged and yields null, and finally still closes the cursor.
            LOG.E("spy", e.toString());
            return null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return fromCursor;
    }

    /**
     * Nothing is migrated, so raising VERSION keeps the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
