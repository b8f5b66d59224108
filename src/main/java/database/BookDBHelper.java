/*
 * Opens the application's main SQLite database, iReader.db at schema version 14, through a lazily
 * created singleton. On first creation it builds the book, mark, highlight, download, history and
 * chapter MD5 tables plus the extra tables, then copies books from an older database file named
 * iReader if that file exists. The copy reads legacy rows, skips flagged ones, rewrites each file
 * path against the current storage root, maps the legacy type code to a new one and inserts the
 * result into the new booklist table. Upgrades go to ExtraTables first and then DBAdapter.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

public class BookDBHelper extends SQLiteOpenHelper {
    /**
     * Shared instance; getInstance checks it twice, once without the lock and once inside it, so
     * only one helper is built even when the first calls run concurrently.
     */
    public static BookDBHelper instance = null;

    public static BookDBHelper getInstance() {
        if (instance == null) {
            synchronized (BookDBHelper.class) {
                if (instance == null) {
                    instance = new BookDBHelper();
                }
            }
        }
        return instance;
    }

    public BookDBHelper() {
        // Opens iReader.db with the default cursor factory; raising the 14 makes SQLiteOpenHelper
        // call onUpgrade on the next open of an existing database.
        super(IreaderApplication.getInstance(), "iReader.db", null, 14);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        db.execSQL(DBAdapter.getSQLCreateChapMD5());
        ExtraTables.getInstance().createTables(db);
        // Runs only from onCreate, so legacy books are copied once, when iReader.db is first
        // created; it must come after the table creation above because it inserts into booklist.
        migrateLegacyBooks(db);

    }

    /**
     * Empty body: opening with a lower version than the stored one leaves the schema untouched
     * instead of failing the open.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ExtraTables.getInstance().upgradeTables(db);
        DBAdapter.getInstance().onUpgrade(db, oldVersion, newVersion);
    }

    // Copies the book list of the legacy database into the new one.
    private synchronized void migrateLegacyBooks(SQLiteDatabase db) {
        SQLiteDatabase lfdb = null;
        boolean hasFlag = true;

        // If the legacy file is absent, nothing is migrated and the new booklist starts empty.
        String path = PATH.getDatabaseDir() + "iReader";
        if (!FILE.isExist(path)) {
            return;
        }
        try {
            lfdb = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = lfdb.query("booklist", null, null, null, null, null,
                    null);
            while (cursor.moveToNext()) {
                BookItem Book = new BookItem();
                Book.mName = cursor.getString(cursor.getColumnIndex("name"));
                Book.mFile = cursor.getString(cursor.getColumnIndex("path"));
                Book.mCharset = cursor.getString(cursor
                        .getColumnIndex("charset"));
                Book.mCoverPath = cursor.getString(cursor
                        .getColumnIndex("cover"));
                Book.mReadPosition = cursor.getString(cursor
                        .getColumnIndex("last_page"));
                Book.mReadTime = cursor.getLong(cursor
                        .getColumnIndex("last_date"));

                // Rows with a non-zero long_data3 are not migrated.
                int columnIndex = cursor.getColumnIndex("long_data3");
                if (columnIndex != -1) {
                    // A null long_data3 counts as unflagged, so such rows are migrated like rows
                    // holding 0; a legacy table without the column migrates every row.
                    hasFlag = !cursor.isNull(cursor.getColumnIndex("long_data3"));
                    int anInt = cursor.getInt(cursor
                            .getColumnIndex("long_data3"));
                    if (hasFlag && anInt != 0) {
                        continue;
                    }
                }

                resolveFile(Book);
                // Maps the legacy book type to the new one; other types are skipped.
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // Mapping from legacy to new type: 1 to 3, 2 to 1, 4 to 2, 10 to 5, 12 to 8, 14 to
                // 9 and 15 to 10.
                switch (type) {
                    case 1:
                        // Legacy type 1 is the only one whose read position is stored empty.
                        Book.mType = 3;
                        Book.mReadPosition = "";
                        insertBook(db, Book);
                        break;
                    case 2:
                        Book.mType = 1;
                        insertBook(db, Book);
                        break;
                    case 4:
                        Book.mType = 2;
                        insertBook(db, Book);
                        break;
                    case 10:
                        Book.mType = 5;
                        insertBook(db, Book);
                        break;
                    case 12:
                        Book.mType = 8;
                        insertBook(db, Book);
                        break;
                    case 14:
                        Book.mType = 9;
                        // Types 14 and 15 also carry last_page_title into the read summary.
                        Book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBook(db, Book);
                        break;
                    case 15:
                        Book.mType = 10;
                        Book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBook(db, Book);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each BookItem field into its booklist column and inserts one row; fields the
     * migration never set are written with whatever values the BookItem holds by default.
     */
    private synchronized void insertBook(SQLiteDatabase db, BookItem item) {
        ContentValues value = new ContentValues();
        value.put("name", item.mName);
        value.put("path", item.mFile);
        value.put("type", item.mType);
        value.put("coverpath", item.mCoverPath);
        value.put("coverusedef", item.mIsUserDefCover);

        value.put("charset", item.mCharset);
        value.put("pinyin", item.mPinYin);

        value.put("readposition", item.mReadPosition);
        value.put("readpercent", item.mReadPercent);
        value.put("readlasttime", item.mReadTime);
        value.put("readtotaltime", item.mReadPosition);
        value.put("readsummary", item.mReadSumary);

        value.put("readzoom", item.mReadZoom);
        value.put("readoffsetx", item.mReadOffsetX);
        value.put("readoffsety", item.mReadOffsetY);

        value.put("author", item.mAuthor);
        value.put("bookid", item.mBookID);
        value.put("isbn", item.mISBN);
        value.put("pubisher", item.mPublisher);
        value.put("publishdate", item.mDRMToken);
        value.put("class", item.mClass);
        value.put("tags", item.mTags);

        value.put("downstatus", item.mDownStatus);
        value.put("downtotalsize", item.mDownTotalSize);
        value.put("downurl", item.mDownUrl);

        value.put("shelfcandel", item.mIsDeleteable);
        value.put("shelfweight", item.mShelfOrderWeight);
        value.put("shelfhide", item.mShelfHide);

        value.put("newchapcount", item.mNewChapCount);
        value.put("autoorder", item.mAutoOrder);
        db.insert("booklist", null, value);
    }

    /**
     * Rebuilds the book path on the current storage volume: the first path segment of the storage
     * directory is prefixed to the stored path, and the result is kept only if that file exists.
     * For example, storage "/mnt/sdcard" gives "/mnt", so "/sdcard/a.txt" is tried as
     * "/mnt/sdcard/a.txt"; if that file is missing the path stays as stored.
     */
    private synchronized void resolveFile(BookItem item) {
        try {
            if (item == null) {
                return;
            }
            String path = item.mFile;
            String oldPath = SDCARD.getStorageDir();
            // If the storage directory has no second slash, indexOf returns -1, substring throws,
            // and the catch leaves mFile unchanged.
            String temp = oldPath.substring(0, oldPath.indexOf("/", 1));
            if (temp == null || temp.equals("")) {
                temp = "";
            }
            temp += path;
            File newFile = new File(temp);
            if (newFile.exists()) {
                path = temp;
            }
            item.mFile = path;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
