/*
 * Keeps PDF bookmarks in one SQLite table behind a lazily created singleton helper. Every method
 * opens the writable database through SQLiteOpenHelper. The insert, delete, read and find methods
 * are synchronized on the instance, while queryByFileIdentity is not. Rows are matched by file
 * identity, optionally with page index, and readBookmark turns the current cursor row into a
 * Bookmark. clearCacheAsync hands a file path to a background PdfCacheCleaner.
 */
package com.torbedor.iReader.PDF.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

public class BookmarkDatabase extends SQLiteOpenHelper {

    public class BookmarkSchema {
        public static final String dbName = "db_local_bookmarks";
        /**
         * SQLiteOpenHelper compares this with the stored version; raising it calls onUpgrade,
         * which as written leaves the table unchanged.
         */
        final static int dbVersion = 1;
        final static String tableName = "t_local_bookmarks";
        final static String tagColumn = "tag";
        final static String fileIdentityColumn = "fileidentity";
        final static String pageIndexColumn = "pageindex";
        final static String addedTimeColumn = "addedtime";
        final static String extFieldColumn = "extfield";
        /**
         * There is no unique constraint on fileidentity and pageindex, so inserting the same page
         * twice stores two rows; deleteBookmark removes both and findBookmark returns the first.
         */
        final static String createTableSql = "CREATE TABLE if not exists " + tableName + " (_id integer primary key autoincrement, fileidentity text, pageindex integer, addedtime integer, extfield text);";
    }

    private static BookmarkDatabase instance;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building a helper.
     */
    public static BookmarkDatabase getInstance() {
        if (null == instance) {
            synchronized (BookmarkDatabase.class) {
                if (null == instance) {
                    instance = new BookmarkDatabase(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    private BookmarkDatabase(Context context) {
        super(context, BookmarkSchema.dbName, null, BookmarkSchema.dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL(BookmarkSchema.createTableSql);
    }

    /**
     * Returns an open cursor that the caller must close; rows come newest first, so added times
     * 100, 300, 200 come back as 300, 200, 100.
     */
    public Cursor queryByFileIdentity(String fileidentity) {
        Cursor cursor = super.getWritableDatabase().query(BookmarkSchema.tableName, null,
                BookmarkSchema.fileIdentityColumn + "=?",
                new String[]{fileidentity}, null, null, BookmarkSchema.addedTimeColumn + " desc");
        return cursor;
    }

    public synchronized void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase db = super.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BookmarkSchema.addedTimeColumn, bookmark.getAddedTime());
        values.put(BookmarkSchema.fileIdentityColumn, bookmark.getFileIdentity());
        values.put(BookmarkSchema.pageIndexColumn, bookmark.getPageIndex());
        db.insert(BookmarkSchema.tableName, null, values);
    }

    public synchronized void deleteAll() {
        SQLiteDatabase db = super.getWritableDatabase();
        db.delete(BookmarkSchema.tableName, null, null);
    }

    public synchronized void deleteByFileIdentity(String fileidentity) {
        SQLiteDatabase db = super.getWritableDatabase();
        db.delete(BookmarkSchema.tableName, BookmarkSchema.fileIdentityColumn + "=?", new String[]{fileidentity});
    }

    public synchronized void deleteBookmark(Bookmark bookmark) {
        SQLiteDatabase db = super.getWritableDatabase();
        // The page index is bound as text, so 5 becomes "5"; the column's integer affinity makes
        // SQLite compare it as the number 5.
        db.delete(BookmarkSchema.tableName, BookmarkSchema.fileIdentityColumn + "=? and "
                        + BookmarkSchema.pageIndexColumn + "=?",
                new String[]{bookmark.getFileIdentity(), bookmark.getPageIndex() + ""});
    }

    /**
     * Reads whichever row the cursor is on, so the caller must position it first.
     */
    public synchronized Bookmark readBookmark(Cursor cursor) {
        Bookmark bookmark = new Bookmark();
        int addedTimeColumnIndex = cursor.getColumnIndex(BookmarkSchema.addedTimeColumn);
        int fileIdentityColumnIndex = cursor.getColumnIndex(BookmarkSchema.fileIdentityColumn);
        int pageIndexColumnIndex = cursor.getColumnIndex(BookmarkSchema.pageIndexColumn);
        long addedTime = cursor.getLong(addedTimeColumnIndex);
        String fileIdentity = cursor.getString(fileIdentityColumnIndex);
        int pageIndex = cursor.getInt(pageIndexColumnIndex);
        bookmark.setAddedTime(addedTime);
        bookmark.setFileIdentity(fileIdentity);
        bookmark.setPageIndex(pageIndex);
        return bookmark;
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on downgrade, so a
     * file with a higher stored version still opens and keeps its rows.
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized Bookmark findBookmark(String fileIdentity, int pageIndex) {
        SQLiteDatabase db = super.getWritableDatabase();
        Cursor cursor = db.query(BookmarkSchema.tableName, null,
                BookmarkSchema.fileIdentityColumn + "=? and " + BookmarkSchema.pageIndexColumn + "=?",
                new String[]{fileIdentity, pageIndex + ""}, null, null, null);
        try {
            // No matching row or any exception yields null; the cursor is closed in finally either
            // way.
            if (cursor.getCount() == 0) {
                return null;
            }
            else {
                cursor.moveToFirst();
                return readBookmark(cursor);
            }
        } catch (Exception e) {
            LOG.E("spy", e.toString());
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    public void clearCacheAsync(String path) {
        // Starts a new thread on each call and returns at once; the cleaner does not touch the
        // database.
        new Thread(new PdfCacheCleaner(this, path)).start();
    }

}
