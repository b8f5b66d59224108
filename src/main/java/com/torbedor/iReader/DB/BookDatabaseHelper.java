/*
 * Opens the app's SQLite database "iReader.db" at schema version 11 through a lazily created
 * singleton bound to the application context. A fresh database gets five tables from DBAdapter's
 * create statements plus triggers from BookTriggerHelper, after which books are copied in from an
 * older database file named "iReader" if it exists in the databases directory. Migration reads
 * each old booklist row into a BookItem, filters it, rewrites its path against the current storage
 * root, maps its old type code to a new one and inserts it. Upgrades drop the triggers and hand
 * the rest to DBAdapter.
 */
package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

public class BookDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call and shared afterwards; the null check is repeated
     * inside the class lock so two racing callers still create only one helper.
     */
    private static BookDatabaseHelper instance;

    private BookDatabaseHelper() {
        super(IreaderApplication.getInstance(), "iReader.db", null, 11);
    }

    public static BookDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (BookDatabaseHelper.class) {
                if (instance == null) {
                    instance = new BookDatabaseHelper();
                }
            }
        }

        return instance;
    }

    /**
     * With this empty override, opening a database whose stored version is above 11 keeps the
     * existing schema instead of raising the default downgrade exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs only when the database has no schema yet, inside the transaction SQLiteOpenHelper opens
     * for it; tables are created before the triggers and before migration inserts rows into
     * booklist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        BookTriggerHelper.getInstance().createTriggers(db);
        migrateLegacyDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Triggers are removed before DBAdapter changes the tables, so the schema changes run
        // without them.
        BookTriggerHelper.getInstance().dropTriggers(database);
        DBAdapter.getInstance().onUpgrade(database, oldVersion, newVersion);
    }

    /**
     * 若旧数据库存在，则将部分数据迁移到新库。
     */
    private synchronized void migrateLegacyDatabase(SQLiteDatabase db) {
        // The old database has the same name without the ".db" suffix, so the two files do not
        // collide; without an old file the method returns at once.
        String path = PATH.getDatabasesDir() + "iReader";
        if (!FILE.isExist(path)) return;
        // Any exception stops the migration at the current row and is only printed; rows already
        // inserted stay in the new database.
        try {
            SQLiteDatabase v1 = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            Cursor books = v1.query("booklist", null, null, null, null, null, null);
            while (books.moveToNext()) {
                BookItem bookItem = new BookItem();
                bookItem.mName = books.getString(books.getColumnIndex("name"));
                bookItem.mFile = books.getString(books.getColumnIndex("path"));
                bookItem.mCharset = books.getString(books.getColumnIndex("charset"));
                bookItem.mCoverPath = books.getString(books.getColumnIndex("cover"));
                bookItem.mReadPosition = books.getString(books.getColumnIndex("last_page"));
                bookItem.mReadTime = books.getLong(books.getColumnIndex("last_date"));
                // Tables without a long_data3 column skip this filter; otherwise a row is migrated
                // only when long_data3 is null or 0, so a row holding 3 there is skipped by
                // continue.
                if (books.getColumnIndex("long_data3") != -1) {
                    //部分书籍表类型字段值为空时使用0替代。
                    boolean isNull = !books.isNull(books.getColumnIndex("long_data3"));
                    int type = books.getInt(books.getColumnIndex("long_data3"));
                    if (isNull && type != 0) continue;
                }
                // Resolved before the type switch so every inserted row carries the adjusted path.
                resolveBookFilePath(bookItem);
                // 旧库的类型值映射为新库的书籍类型
                switch (books.getInt(books.getColumnIndex("type"))) {
                    case 1:
                        bookItem.mType = 3;
                        bookItem.mReadPosition = "";
                        insertBookRow(db, bookItem);
                        break;
                    case 2:
                        bookItem.mType = 1;
                        insertBookRow(db, bookItem);
                        break;
                    case 4:
                        bookItem.mType = 2;
                        insertBookRow(db, bookItem);
                        break;
                    case 10:
                        bookItem.mType = 5;
                        insertBookRow(db, bookItem);
                        break;
                    case 12:
                        bookItem.mType = 8;
                        insertBookRow(db, bookItem);
                        break;
                    case 14:
                        bookItem.mType = 9;
                        bookItem.mReadSumary = books.getString(books.getColumnIndex("last_page_title"));
                        insertBookRow(db, bookItem);
                        break;
                    case 15:
                        bookItem.mType = 10;
                        bookItem.mReadSumary = books.getString(books.getColumnIndex("last_page_title"));
                        insertBookRow(db, bookItem);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies BookItem fields into booklist columns one by one; fields the migration never set keep
     * whatever a new BookItem holds. SQLiteDatabase.insert reports failure by returning -1 rather
     * than throwing, and the result is not checked, so a failed row is passed over.
     */
    private synchronized void insertBookRow(SQLiteDatabase db, BookItem bookItem) {
        ContentValues cv = new ContentValues();
        cv.put("name", bookItem.mName);
        cv.put("path", bookItem.mFile);
        cv.put("type", bookItem.mType);
        cv.put("coverpath", bookItem.mCoverPath);
        cv.put("coverusedef", bookItem.mIsUserDefCover);
        cv.put("charset", bookItem.mCharset);
        cv.put("pinyin", bookItem.mPinYin);
        cv.put("readposition", bookItem.mReadPosition);
        cv.put("readpercent", bookItem.mReadPercent);
        cv.put("readlasttime", bookItem.mReadTime);
        cv.put("readtotaltime", bookItem.mReadPosition);
        cv.put("readsummary", bookItem.mReadSumary);
        cv.put("readzoom", bookItem.mReadZoom);
        cv.put("readoffsetx", bookItem.mReadOffsetX);
        cv.put("readoffsety", bookItem.mReadOffsetY);
        cv.put("author", bookItem.mAuthor);
        cv.put("bookid", bookItem.mBookID);
        cv.put("isbn", bookItem.mISBN);
        cv.put("pubisher", bookItem.mPublisher);
        cv.put("publishdate", bookItem.mDRMToken);
        cv.put("class", bookItem.mClass);
        cv.put("tags", bookItem.mTags);
        cv.put("downstatus", bookItem.mDownStatus);
        cv.put("downtotalsize", bookItem.mDownTotalSize);
        cv.put("downurl", bookItem.mDownUrl);
        cv.put("shelfcandel", bookItem.mIsDeleteable);
        cv.put("shelfweight", bookItem.mShelfOrderWeight);
        cv.put("shelfhide", bookItem.mShelfHide);
        cv.put("newchapcount", bookItem.mNewChapCount);
        cv.put("autoorder", bookItem.mAutoOrder);
        db.insert("booklist", null, cv);
    }

    /**
     * Prefixes the stored path with the first segment of the current storage directory and keeps
     * the result only if that file exists. Example: storage dir "/storage/emulated/0/" gives
     * "/storage", so "/emulated/0/a.txt" becomes "/storage/emulated/0/a.txt" when present;
     * otherwise mFile is left unchanged.
     */
    private synchronized void resolveBookFilePath(BookItem item) {
        try {
            if (item != null) {
                String path = item.mFile;
                String sdPath = SDCARD.getStorageDir();
                // If the storage path has no second slash, indexOf returns -1, substring throws,
                // and the catch leaves the item unchanged.
                sdPath = sdPath.substring(0, sdPath.indexOf("/", 1));
                String destPath = (sdPath == null || sdPath.equals("")) ? "" : sdPath;
                destPath += path;
                File file = new File(destPath);
                if (file.exists())
                    item.mFile = destPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
