/*
 * Stores a per-account list of book records in one SQLite table inside cloud.db, named with the
 * prefix plus the current account's user name. A single shared instance opens the database through
 * CloudDbHelper. close drops both the connection and the instance, so the next getInstance reopens
 * it. Rows are written in bulk by saveAll and soft-deleted by markDeleted with status 1. They are
 * read back as cursors, or as lists built row by row with fromCursor, and these reads skip status
 * 1. Because tableName is evaluated on every call, each query targets whichever account is logged
 * in at that moment.
 */
package alrebex;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import com.torbedor.iReader.DB.SchemaColumns;

import bean.AlreBex;

import java.util.ArrayList;
import java.util.List;

public class AlreBexDB {

  public static final String COL_ID = "_id";

  public static final String COL_BOOKID = "bookid";

  public static final String COL_NAME = "name";

  public static final String COL_PATH = "path";

  public static final String COL_AUTHOR = "author";

  public static final String COL_UPDATETIME = "updatetime";

  public static final String COL_LASTEST_CID = "lastestcid";

  public static final String COL_TYPE = "type";

  /**
   * A status of 1 marks a book as deleted: markDeleted sets it, the listing queries skip it and
   * deleteOldStatus prunes such rows.
   */
  public static final String COL_STATUS = "status";

  /**
   * Sort key for queryByPinyin and listByPinyin.
   */
  public static final String COL_PINYIN = "pinyin";

  public static final String COL_PINYIN_ALL = "pinyinall";

  public static final String COL_EXT_TXT1 = "ext_txt1";

  public static final String COL_EXT_TXT2 = "ext_txt2";

  public static final String COL_EXT_TXT3 = "ext_txt3";

  public static final String COL_EXT_TXT4 = "ext_txt4";

  public static final String COL_EXT_TXT5 = "ext_txt5";

  /**
   * Passed to CloudDbHelper; since its onUpgrade does nothing, raising this value changes no
   * existing table.
   */
  public static final int DB_VERSION = 10;

  public static final String DB_NAME = "cloud.db";

  public static final String TABLE_PREFIX = "alrebex_";

  public static AlreBexDB instance;

  /**
   * Set by the constructor and null after close; of the query methods only queryRecent checks for
   * null, returning null then.
   */
  public SQLiteDatabase database;

  /**
   * Builds the create statement for the current account's table, e.g. "create table if not exists
   * alrebex_u1 (_id integer primary key autoincrement,bookid integer UNIQUE,...);". The UNIQUE
   * constraint on bookid is what makes saveAll's insert or replace overwrite an existing book
   * rather than add a duplicate.
   */
  public static String createTableSql() {
    List<SchemaColumns.ColumnDef> cloumns = new ArrayList<SchemaColumns.ColumnDef>();
    cloumns.add(new SchemaColumns.ColumnDef(COL_ID, "integer primary key autoincrement"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_BOOKID, "integer UNIQUE"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_NAME, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_PATH, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_AUTHOR, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_UPDATETIME, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_LASTEST_CID, "integer"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_TYPE, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_STATUS, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_PINYIN, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_PINYIN_ALL, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_EXT_TXT1, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_EXT_TXT2, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_EXT_TXT3, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_EXT_TXT4, "text"));
    cloumns.add(new SchemaColumns.ColumnDef(COL_EXT_TXT5, "text"));
    StringBuilder sb = new StringBuilder();
    sb.append("create table if not exists ");
    sb.append(tableName());
    sb.append(" (");
    int len = cloumns.size();
    for (int i = 0; i < len; i++) {
      SchemaColumns.ColumnDef bean = cloumns.get(i);
      if (bean != null) {
        sb.append(bean.name);
        sb.append(" ");
        sb.append(bean.type);
        // A comma follows every column except the one at the last index, so no trailing comma
        // reaches the SQL.
        if (i != len - 1) sb.append(",");
      }
    }
    sb.append(");");
    return sb.toString();
  }

  public static String tableName() {
    // Evaluated on every call, so switching accounts sends all later queries to another table
    // without reopening the database.
    return TABLE_PREFIX + Account.getInstance().getUserName();
  }

  public static String dbName(String userName) {
    return userName + DB_NAME;
  }

  private void openDatabase() {
    CloudDbHelper dbHelper = new CloudDbHelper();
    database = dbHelper.getWritableDatabase();
  }

  public AlreBexDB() {
    openDatabase();
  }

  /**
   * The second null check inside the lock stops two threads that both saw null from each opening a
   * connection.
   */
  public static AlreBexDB getInstance() {
    if (instance == null) {
      synchronized (AlreBexDB.class) {
        if (instance == null) {
          instance = new AlreBexDB();
        }
      }
    }
    return instance;
  }

  /**
   * Clearing instance means a later getInstance builds a fresh object and reopens the database
   * instead of returning this closed one.
   */
  public synchronized void close() {
    instance = null;
    if (database != null) database.close();
    database = null;
  }

  /**
   * Returns the text after the prefix of the first matching table in sqlite_master, e.g. "u1" for
   * alrebex_u1, or null when none matches or the query fails.
   */
  public String queryLocalSuffix() {
    String suffix = null;
    Cursor cursor = null;
    try {
      cursor = database.rawQuery("select name from sqlite_master where name like ?", new String[] { TABLE_PREFIX + "%" });
      if (cursor != null && cursor.moveToFirst()) {
        String tableName = cursor.getString(cursor.getColumnIndex("name"));
        suffix = tableName.substring(TABLE_PREFIX.length());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
    return suffix;
  }

  /**
   * Returns an open cursor the caller must close, or null. CloudDbHelper.onCreate only makes the
   * table of the account logged in when the file was first created, so another account's first
   * query hits "no such table"; that case creates the table and runs the query once more.
   */
  public Cursor queryRecent() {
    if (database == null) return null;
    Cursor c = null;
    String sql = "select * from " + tableName() + " where " + COL_STATUS + " <> 1 order by " + COL_UPDATETIME + " desc";
    try {
      c = database.rawQuery(sql, null);
    } catch (SQLiteException e) {
      String msg = e.getMessage();
      if (!TextUtils.isEmpty(msg) && msg.contains("no such table: " + TABLE_PREFIX)) {
        try {
          database.execSQL(createTableSql());
          c = database.rawQuery(sql, null);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return c;
  }

  /**
   * Unlike queryRecent this has no catch, so a missing table or closed database throws to the
   * caller, who also owns the returned cursor.
   */
  public Cursor queryByPinyin() {
    String sql = "select * from " + tableName() + " where " + COL_STATUS + " <> 1 order by " + COL_PINYIN;
    return database.rawQuery(sql, null);
  }

  public boolean tableExists(String tableName) {
    Cursor cursor = null;
    try {
      String sql = "select * from sqlite_master where type=? and name=?";
      cursor = database.rawQuery(sql, new String[] { "table", tableName });
      if (cursor != null && cursor.moveToFirst()) {
        cursor.close();
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
    return false;
  }

  /**
   * Returns null, not an empty list, when there are no live rows or the query fails; the cursor is
   * always closed before returning.
   */
  public List<AlreBex> listByPinyin() {
    List<AlreBex> books = null;
    Cursor cursor = null;
    try {
      String sql = "select * from " + tableName() + " where " + COL_STATUS + " <> 1 order by " + COL_PINYIN;
      cursor = database.rawQuery(sql, null);
      if (cursor != null && cursor.getCount() > 0) {
        books = new ArrayList<AlreBex>();
        while (cursor.moveToNext()) {
          books.add(fromCursor(cursor));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
    return books;
  }

  /**
   * Takes the maximum over every row, including those marked deleted, and returns 0 when the query
   * fails.
   */
  public synchronized long lastUpdateTime() {
    long time = 0;
    Cursor cursor = null;
    try {
      String sql = "select max(" + COL_UPDATETIME + ") from " + tableName();
      cursor = database.rawQuery(sql, null);
      if (cursor != null && cursor.moveToFirst()) {
        time = cursor.getLong(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
    return time;
  }

  /**
   * All rows go in one transaction; if a bind or execute throws, the transaction is rolled back.
   */
  public synchronized void saveAll(List<AlreBex> books) {
    if (books == null || books.isEmpty()) return;
    // Insert or replace removes any row with the same bookid and inserts a new one, so _id changes
    // and ext_txt1 to ext_txt4, never set here, come back empty. Status is written from the bean,
    // so saving a book again can clear its deletion mark.
    String sql = "insert or replace into " + tableName() + " (" + COL_BOOKID + "," + COL_NAME + "," + COL_PATH + "," + COL_AUTHOR
        + "," + COL_UPDATETIME + "," + COL_LASTEST_CID + "," + COL_TYPE + "," + COL_STATUS + "," + COL_PINYIN + "," + COL_PINYIN_ALL
        + "," + COL_EXT_TXT5 + ") values (?,?,?,?,?,?,?,?,?,?,?)";
    database.beginTransaction();
    try {
    // One compiled statement is rebound and executed per book; null entries are skipped without
    // failing the batch.
    SQLiteStatement stat = database.compileStatement(sql);
    int len = books.size();
    for (int i = 0; i < len; i++) {
      AlreBex bean = books.get(i);
      if (bean == null) continue;
      stat.bindLong(1, bean.bookId);
      stat.bindString(2, bean.getName());
      stat.bindString(3, bean.getPath());
      stat.bindString(4, bean.author);
      stat.bindLong(5, bean.updateTime);
      stat.bindLong(6, bean.latestCid);
      stat.bindLong(7, bean.type);
      stat.bindLong(8, bean.status);
      stat.bindString(9, bean.getPinyin());
      stat.bindString(10, bean.getPinyinAll());
      stat.bindString(11, bean.getExtTxt5());
      stat.execute();
    }
    database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Keeps only the deleted rows sharing the newest updatetime among deleted rows: with deleted
   * rows at 100, 200 and 200, the row at 100 goes and both at 200 stay. Rows with other statuses
   * are never touched.
   */
  public synchronized void deleteOldStatus() {
    String sql;
    Cursor cursor = null;
    try {
      String table = tableName();
      sql = "select max(" + COL_UPDATETIME + ") from " + table + " where " + COL_STATUS + " = 1";
      cursor = database.rawQuery(sql, null);
      if (cursor != null && cursor.moveToFirst()) {
        sql = "delete from " + table + " where " + COL_STATUS + " = 1 and " + COL_UPDATETIME + " <> " + cursor.getLong(0);
        database.execSQL(sql);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
  }

  /**
   * Reads from the cursor's current position onward and leaves it open for the caller; returns
   * null for a null or empty cursor.
   */
  public static List<AlreBex> toList(Cursor cursor) {
    List<AlreBex> books = null;
    if (cursor != null && cursor.getCount() > 0) {
      books = new ArrayList<AlreBex>();
      while (cursor.moveToNext()) {
        books.add(fromCursor(cursor));
      }
    }
    return books;
  }

  /**
   * Soft-deletes by bookid, not _id; returns true only if the current account's table has a row
   * with that bookid.
   */
  public synchronized boolean markDeleted(int id) {
    ContentValues values = new ContentValues();
    values.put(COL_STATUS, 1);
    int affected = database.update(tableName(), values, COL_BOOKID + "=" + id, null);
    return affected > 0;
  }

  /**
   * Returns at most num live rows, newest updatetime first, after skipping page rows; null when
   * nothing matches or the query fails.
   */
  public List<AlreBex> queryPage(int page, int num) {
    List<AlreBex> collects = null;
    Cursor cursor = null;
    try {
      String sql = "select * from " + tableName() + " where " + COL_STATUS + " <> 1 order by " + COL_UPDATETIME + " desc"
          + " limit " + num + " offset " + page;
      cursor = database.rawQuery(sql, null);
      if (cursor != null && cursor.getCount() > 0) {
        collects = new ArrayList<AlreBex>();
        while (cursor.moveToNext()) {
          collects.add(fromCursor(cursor));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Util.close(cursor);
    }
    return collects;
  }

  /**
   * Runs any SQL string and hands the cursor to the caller to close; null if the query throws.
   */
  public synchronized Cursor rawQuery(String sql) {
    try {
      return database.rawQuery(sql, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Every column read here must be present in the cursor, as the select * queries in this class
   * ensure. Status and ext_txt1 to ext_txt4 are not copied into the bean.
   */
  public static AlreBex fromCursor(Cursor cursor) {
    AlreBex book = new AlreBex();
    book.bookId = cursor.getInt(cursor.getColumnIndex(COL_BOOKID));
    book.author = cursor.getString(cursor.getColumnIndex(COL_AUTHOR));
    book.latestCid = cursor.getInt(cursor.getColumnIndex(COL_LASTEST_CID));
    book.type = cursor.getInt(cursor.getColumnIndex(COL_TYPE));
    book.updateTime = cursor.getLong(cursor.getColumnIndex(COL_UPDATETIME));
    book.setName(cursor.getString(cursor.getColumnIndex(COL_NAME)));
    book.setPinyin(cursor.getString(cursor.getColumnIndex(COL_PINYIN)));
    book.setPinyinAll(cursor.getString(cursor.getColumnIndex(COL_PINYIN_ALL)));
    book.setExtTxt5(cursor.getInt(cursor.getColumnIndex(COL_EXT_TXT5)));
    book.setPath(cursor.getString(cursor.getColumnIndex(COL_PATH)));
    return book;
  }
}
