/*
 * Stores the signed-in account's cloud book list in SQLite and reads it back as BookItem2 objects.
 * A lazily created singleton holds one writable database from AlreBexOpenHelper, and every
 * table-specific method resolves the table name through getTableName at call time. replaceBooks
 * writes synced books in batches keyed on the unique bookid. Rows with status 1 are hidden from
 * the four listing queries, are set by markBookStatusDone and are pruned by deleteOldBooks.
 * Methods that return a cursor leave closing it to the caller, while the list methods close their
 * own cursor and return null rather than an empty list when nothing matches.
 */
package app.cloud.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torbedor.iReader.DB.SchemaColumns;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import cloud.model.BookItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Single access point to the cloud book table; the table name is "alrebex_" plus the current
 * user name, so each account has its own table.
 */
public class AlreBexDao {
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_BOOK_ID = "bookid";
    public static final String COLUMN_EXT_TXT1 = "ext_txt1";
    public static final String COLUMN_EXT_TXT2 = "ext_txt2";
    public static final String COLUMN_EXT_TXT3 = "ext_txt3";
    public static final String COLUMN_EXT_TXT4 = "ext_txt4";
    public static final String COLUMN_EXT_TXT5 = "ext_txt5";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_LATEST_CID = "lastestcid";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_PINYIN = "pinyin";
    public static final String COLUMN_PINYIN_ALL = "pinyinall";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_UPDATE_TIME = "updatetime";
    public static final String DB_NAME = "cloud.db";
    /**
     * AlreBexOpenHelper passes the literals "cloud.db" and 10, so changing these constants alone
     * does not change the database that is opened.
     */
    public static final int DB_VERSION = 10;
    public static final String TABLE_PREFIX = "alrebex_";
    /**
     * Created lazily by getInstance and cleared by close, so the next getInstance after a close
     * builds a new instance with a new connection.
     */
    private static AlreBexDao instance;
    /**
     * Opened in the constructor and set to null by close; every query and write here goes through
     * this one connection.
     */
    private SQLiteDatabase database;

    private AlreBexDao() {
        openDatabase();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check, made under the
     * class lock, stops a second thread that also saw null from building a second instance.
     */
    public static AlreBexDao getInstance() {
        if (instance == null) {
            synchronized (AlreBexDao.class) {
                if (instance == null) {
                    instance = new AlreBexDao();
                }
            }
        }
        return instance;
    }

    private void openDatabase() {
        this.database = new AlreBexOpenHelper().getWritableDatabase();
    }

    /**
     * Clears the shared instance before closing so that getInstance no longer returns this object;
     * because close locks this instance, it waits for any synchronized method already running
     * here.
     */
    public synchronized void close() {
        instance = null;
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
    }

    /**
     * Resolved on every call, so after an account switch each method here targets the new user's
     * table; user "u1" gives "alrebex_u1".
     */
    public static String getTableName() {
        return TABLE_PREFIX + Account.getInstance().getUserName();
    }

    /**
     * Prepends the user name to the database name, so "u1" gives "u1cloud.db"; the open helper
     * itself opens the plain "cloud.db".
     */
    public static String getDbFileName(String userName) {
        return userName + DB_NAME;
    }

    /**
     * Looks for a table entry with this name in sqlite_master and returns true when one exists; it
     * returns false when none exists or the query throws.
     */
    public boolean hasTable(String tableName) {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select * from sqlite_master where type=? and name=?",
                    new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Returns the user of the first alrebex_ table found, or null if none exists.
     */
    public String getTableUserName() {
        Cursor cursor = null;
        String userName = null;
        try {
            // In LIKE the underscore matches any single character, so this pattern matches any
            // name that starts with "alrebex" and has at least one more character; with no ORDER
            // BY, the query does not fix which match comes first.
            cursor = this.database.rawQuery("select name from sqlite_master where name like ?",
                    new String[]{"alrebex_%"});
            if (cursor != null && cursor.moveToFirst()) {
                userName = cursor.getString(cursor.getColumnIndex("name"));
                // Strips the prefix, e.g. "alrebex_alice" gives "alice".
                userName = userName.substring(TABLE_PREFIX.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return userName;
    }

    /**
     * Builds the create statement for the current account's table from an ordered column list,
     * joining "name type" pairs with commas, e.g. "create table if not exists alrebex_u1 (_id
     * integer primary key autoincrement,bookid integer UNIQUE,...,ext_txt5 text);". The UNIQUE
     * constraint on bookid is what lets replaceBooks overwrite an existing row for the same book.
     */
    public static String buildCreateTableSql() {
        List<SchemaColumns.ColumnDef> list = new ArrayList<>();
        list.add(new SchemaColumns.ColumnDef("_id", "integer primary key autoincrement"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_BOOK_ID, "integer UNIQUE"));
        list.add(new SchemaColumns.ColumnDef("name", "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_PATH, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_AUTHOR, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_UPDATE_TIME, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_LATEST_CID, "integer"));
        list.add(new SchemaColumns.ColumnDef("type", "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_STATUS, "text"));
        list.add(new SchemaColumns.ColumnDef("pinyin", "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_PINYIN_ALL, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_EXT_TXT1, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_EXT_TXT2, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_EXT_TXT3, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_EXT_TXT4, "text"));
        list.add(new SchemaColumns.ColumnDef(COLUMN_EXT_TXT5, "text"));
        StringBuilder result = new StringBuilder();
        result.append("create table if not exists ");
        result.append(getTableName());
        result.append(" (");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SchemaColumns.ColumnDef item = list.get(i);
            if (item != null) {
                result.append(item.name);
                result.append(" ");
                result.append(item.type);
                if (i != size - 1) {
                    result.append(",");
                }
            }
        }
        result.append(");");
        return result.toString();
    }

    /**
     * Upserts every non-null item; a null or empty list does nothing and opens no transaction.
     * Because bookid is UNIQUE, "insert or replace" deletes any row with the same bookid and
     * inserts a new one, so that book gets a new _id and its unbound columns, ext_txt1 to
     * ext_txt4, end up null.
     */
    public synchronized void replaceBooks(List<BookItem2> list2) {
        if (list2 != null) {
            if (!list2.isEmpty()) {
                String insertSql = "insert or replace into " + getTableName() + " (" + COLUMN_BOOK_ID + "," + "name" + "," + COLUMN_PATH + "," + COLUMN_AUTHOR + "," + COLUMN_UPDATE_TIME + "," + COLUMN_LATEST_CID + "," + "type" + "," + COLUMN_STATUS + "," + "pinyin" + "," + COLUMN_PINYIN_ALL + "," + COLUMN_EXT_TXT5 + ") values (?,?,?,?,?,?,?,?,?,?,?)";
                // One transaction for the batch keeps inserts fast; endTransaction is in a
                // finally, so an exception rolls the transaction back and releases it.
                this.database.beginTransaction();
                try {
                // Compiled once and reused for every item; each item rebinds all eleven
                // parameters, so no value carries over from the previous row.
                SQLiteStatement sqLiteStatement = this.database.compileStatement(insertSql);
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    BookItem2 bookItem = list2.get(i);
                    if (bookItem != null) {
                        sqLiteStatement.bindLong(1, (long) bookItem.bookId);
                        // bindString throws on a null value, so a book with a null name, path,
                        // author, pinyin or ext text stops the loop before
                        // setTransactionSuccessful, and the whole batch is rolled back.
                        sqLiteStatement.bindString(2, bookItem.getName());
                        sqLiteStatement.bindString(3, bookItem.getPath());
                        sqLiteStatement.bindString(4, bookItem.author);
                        sqLiteStatement.bindLong(5, bookItem.updateTime);
                        sqLiteStatement.bindLong(6, (long) bookItem.latestCid);
                        sqLiteStatement.bindLong(7, (long) bookItem.type);
                        sqLiteStatement.bindLong(8, (long) bookItem.status);
                        sqLiteStatement.bindString(9, bookItem.getPinyin());
                        sqLiteStatement.bindString(10, bookItem.getPinyinAll());
                        sqLiteStatement.bindString(11, bookItem.getExtTxt5());
                        sqLiteStatement.execute();
                    }
                }
                this.database.setTransactionSuccessful();
                } finally {
                this.database.endTransaction();
                }
            }
        }
    }

    /**
     * Sets status to 1 on the row with this bookid and returns true when a row changed; because
     * bookid is unique, at most one row matches. The row then drops out of the listing queries and
     * becomes subject to deleteOldBooks.
     */
    public synchronized boolean markBookStatusDone(int bookID) {
        ContentValues values2 = new ContentValues();
        values2.put(COLUMN_STATUS, (Integer) 1);
        return this.database.update(getTableName(), values2, "bookid=" + bookID, null) > 0;
    }

    // keeps only the most recently updated row among those with status 1
    public synchronized void deleteOldBooks() {
        Cursor cursor = null;
        try {
            String tableName = getTableName();
            // Finds the newest update time among status-1 rows, and the delete then removes every
            // other status-1 row. Rows tied at that time all survive, and when no row has status 1
            // the delete matches nothing, whatever the max returns.
            cursor = this.database.rawQuery("select max(updatetime) from " + tableName + " where status = 1", null);
            if (cursor != null && cursor.moveToFirst()) {
                this.database.execSQL("delete from " + tableName + " where " + COLUMN_STATUS + " = 1 and " + COLUMN_UPDATE_TIME + " <> " + cursor.getLong(0));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Returns the largest updatetime in the current table; it stays 0 when the query throws or
     * returns no row.
     */
    public synchronized long getLatestUpdateTime() {
        long latestTime = 0L;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select max(updatetime) from " + getTableName(), null);
            if (cursor != null && cursor.moveToFirst()) {
                latestTime = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return latestTime;
    }

    public List<BookItem2> queryBooksPage(int offset, int limit) {
        Cursor cursor = null;
        List<BookItem2> list = null;
        try {
            // Pages newest-first over rows whose status is not 1; rows with a null status are also
            // left out, because a comparison with null is never true. For example, offset 20 and
            // limit 10 return the 21st to the 30th newest rows.
            StringBuilder append = new StringBuilder().append("select * from ").append(getTableName()).append(" where status <> 1 ").append("order by ").append(COLUMN_UPDATE_TIME).append(" desc limit ").append(limit).append(" offset ").append(offset);
            cursor = this.database.rawQuery(append.toString(), null);
            // The method returns null, not an empty list, when the page is empty or the query
            // fails.
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(cursorToBook(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return list;
    }

    /**
     * Uses the same filter and order as queryBooksPage but with no paging; the caller owns the
     * returned cursor and must close it.
     */
    public Cursor queryBooksCursor() {
        return this.database.rawQuery("select * from " + getTableName() + " where " + COLUMN_STATUS + " <> " + 1 + " order by " + COLUMN_UPDATE_TIME + " desc", null);
    }

    /**
     * Lists all books whose status is not 1 in ascending pinyin order; SQLite sorts null pinyin
     * values first. Returns null when no row matches or the query throws.
     */
    public List<BookItem2> queryBooksSortedByPinyin() {
        Cursor cursor = null;
        List<BookItem2> list = null;
        try {
            cursor = this.database.rawQuery("select * from " + getTableName() + " where " + COLUMN_STATUS + " <> " + 1 + " order by " + "pinyin", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(cursorToBook(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return list;
    }

    /**
     * Cursor form of queryBooksSortedByPinyin; the caller closes the cursor, for example after
     * passing it to cursorToBookList.
     */
    public Cursor queryBooksSortedByPinyinCursor() {
        return this.database.rawQuery("select * from " + getTableName() + " where " + COLUMN_STATUS + " <> " + 1 + " order by " + "pinyin", null);
    }

    /**
     * Runs caller-supplied SQL with no bound arguments and returns its cursor, or null if running
     * the query throws.
     */
    public synchronized Cursor runRawQuery(String sql) {
        try {
            return this.database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Advances with moveToNext from the cursor's current position, so a fresh cursor yields every
     * row and one already moved yields only the rest; the cursor is left open, and null means it
     * had no rows.
     */
    public static List<BookItem2> cursorToBookList(Cursor cursor) {
        List<BookItem2> list2 = null;
        if (cursor != null && cursor.getCount() > 0) {
            list2 = new ArrayList<>();
            while (cursor.moveToNext()) {
                list2.add(cursorToBook(cursor));
            }
        }
        return list2;
    }

    /**
     * Maps the current row by column name, so the order of columns in the table does not matter;
     * status and _id are not copied into the item, and ext_txt5 is read as an integer.
     */
    public static BookItem2 cursorToBook(Cursor cursor) {
        BookItem2 bookItem = new BookItem2();
        bookItem.bookId = cursor.getInt(cursor.getColumnIndex(COLUMN_BOOK_ID));
        bookItem.author = cursor.getString(cursor.getColumnIndex(COLUMN_AUTHOR));
        bookItem.latestCid = cursor.getInt(cursor.getColumnIndex(COLUMN_LATEST_CID));
        bookItem.type = cursor.getInt(cursor.getColumnIndex("type"));
        bookItem.updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
        bookItem.setName(cursor.getString(cursor.getColumnIndex("name")));
        bookItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
        bookItem.setPinyinAll(cursor.getString(cursor.getColumnIndex(COLUMN_PINYIN_ALL)));
        bookItem.setExtTxt5(cursor.getInt(cursor.getColumnIndex(COLUMN_EXT_TXT5)));
        bookItem.setPath(cursor.getString(cursor.getColumnIndex(COLUMN_PATH)));
        return bookItem;
    }
}
