/*
 * Keeps per-day reading statistics in task.db: time spent per book in readtask and readtimetask,
 * and feature usage flags per date in featuretask. A singleton holds the open database, which open
 * must obtain through TaskDBHelper before any query, insert or delete runs. The record methods
 * look up a row for the same book path and date, or for the date alone for features, and either
 * add to it in place or insert a new row. The query methods return either totals or raw cursors
 * that the caller must close. Every public instance method is synchronized, so calls through one
 * instance do not interleave.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.task.TaskUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Date;

public class TaskDatabase {

    public static final String DB_NAME = "task.db";
    public static final String READ_TASK_TABLE = "readtask";
    public static final String BOOK_ID = "bookid";
    public static final String BOOK_NAME = "bookname";
    public static final String BOOK_PATH = "bookpath";
    public static final String DATE = "date";
    public static final String READ_TIME = "readtime";
    public static final String PARAMS_1 = "params1";
    public static final String PARAMS_2 = "params2";
    public static final String PARAMS_3 = "params3";
    public static final String PARAMS_4 = "params4";

    public static final String FEATURE_TASK_TABLE = "featuretask";
    public static final String FEATURE_1 = "feature1";
    public static final String FEATURE_2 = "feature2";
    public static final String FEATURE_3 = "feature3";
    public static final String FEATURE_4 = "feature4";
    /**
     * Array order matters: index i is paired with feature i of a FeatureTask when recording, and
     * with slot i of the totals array.
     */
    public static final String[] FEATURE_NAMES = {FEATURE_1, FEATURE_2,
            FEATURE_3, FEATURE_4};
    public static final int FEATURE_COUNT = 3;

    public static final String READ_TIME_TABLE = "readtimetask";
    public static final String ID = "id";
    public static final String ROW_ID = "_id";
    public static final String ACCUMULATE_TIME = "_accumulatetime";

    public TaskDBHelper taskHelper;
    /**
     * Set in open and null until then, so every other method that uses db needs open called first.
     */
    public SQLiteDatabase db;

    public static TaskDatabase instance = null;

    public static TaskDatabase getInstance() {
        if (instance == null) {
            synchronized (TaskDatabase.class) {
                if (instance == null) {
                    instance = new TaskDatabase();
                }
            }
        }

        return instance;
    }

    /**
     * Empties readtask and featuretask but not readtimetask, and keeps their autoincrement
     * counters, unlike clearReadTimeTask.
     */
    public synchronized void clearAll() {
        db.delete(READ_TASK_TABLE, null, null);
        db.delete(FEATURE_TASK_TABLE, null, null);
    }

    /**
     * Builds the featuretask create statement: an autoincrement id, the date, four feature columns
     * and four params columns, all text apart from id.
     */
    public synchronized String createFeatureTaskSql() {
        ArrayList<TaskTable.Column> cols = new ArrayList<TaskTable.Column>();
        cols.add(new TaskTable.Column(ID, "integer primary key autoincrement"));
        cols.add(new TaskTable.Column(DATE, "text"));
        cols.add(new TaskTable.Column(FEATURE_1, "text"));
        cols.add(new TaskTable.Column(FEATURE_2, "text"));
        cols.add(new TaskTable.Column(FEATURE_3, "text"));
        cols.add(new TaskTable.Column(FEATURE_4, "text"));
        cols.add(new TaskTable.Column(PARAMS_1, "text"));
        cols.add(new TaskTable.Column(PARAMS_2, "text"));
        cols.add(new TaskTable.Column(PARAMS_3, "text"));
        cols.add(new TaskTable.Column(PARAMS_4, "text"));

        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("create table if not exists ");
        sqlSb.append(FEATURE_TASK_TABLE);
        sqlSb.append(" (");
        int size = cols.size();
        for (int i = 0; i < size; i++) {
            TaskTable.Column col = cols.get(i);
            if (col != null) {
                sqlSb.append(col.name).append(" ").append(col.type);
                if (i != size - 1) {
                    sqlSb.append(",");
                }
            }
        }
        sqlSb.append(");");
        return sqlSb.toString();
    }

    /**
     * Returns every readtimetask row; the caller owns the cursor and must close it.
     */
    public synchronized Cursor queryReadTimeTask() {
        return db.query(READ_TIME_TABLE, null, null, null,
                null, null, null);
    }

    public synchronized boolean isOpen() {
        return db != null && db.isOpen();
    }

    /**
     * Same columns as readtask, with bookpath placed after readtime; readtime is text with default
     * 0, and SQLite's sum and + still treat stored digits as numbers.
     */
    public synchronized String createReadTimeTaskSql() {
        ArrayList<TaskTable.Column> cols = new ArrayList<TaskTable.Column>();
        cols.add(new TaskTable.Column(ID, "integer primary key autoincrement"));
        cols.add(new TaskTable.Column(BOOK_ID, "integer"));
        cols.add(new TaskTable.Column(BOOK_NAME, "text"));
        cols.add(new TaskTable.Column(DATE, "text"));
        cols.add(new TaskTable.Column(READ_TIME, "text default 0"));

        cols.add(new TaskTable.Column(BOOK_PATH, "text"));
        cols.add(new TaskTable.Column(PARAMS_1, "text"));
        cols.add(new TaskTable.Column(PARAMS_2, "text"));
        cols.add(new TaskTable.Column(PARAMS_3, "text"));
        cols.add(new TaskTable.Column(PARAMS_4, "text"));

        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("create table if not exists ");
        sqlSb.append(READ_TIME_TABLE);
        sqlSb.append(" (");
        int size = cols.size();
        for (int i = 0; i < size; i++) {
            TaskTable.Column col = cols.get(i);
            if (col != null) {
                sqlSb.append(col.name).append(" ").append(col.type);
                if (i != size - 1) {
                    sqlSb.append(",");
                }
            }
        }
        sqlSb.append(");");
        return sqlSb.toString();
    }

    /**
     * Reuses the helper singleton and fetches the writable database again only when none is held
     * or it was closed; the first getWritableDatabase call also creates or upgrades task.db.
     */
    public synchronized void open() {
        if (taskHelper == null) {
            taskHelper = TaskDBHelper.getInstance();
        }
        if (db == null || !db.isOpen()) {
            db = taskHelper.getWritableDatabase();
        }
        ensureOpen();
    }

    /**
     * Clears the singleton after closing, so the next getInstance builds a fresh object whose db
     * stays null until open is called again.
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
            instance = null;
        }
    }

    public synchronized void clearReadTimeTask() {
        db.delete(READ_TIME_TABLE, null, null);
        // Removing the table's sqlite_sequence entry resets its autoincrement counter, so the next
        // inserted row gets id 1 again.
        db.execSQL("DELETE FROM sqlite_sequence WHERE name = '"
                + READ_TIME_TABLE + "'");
    }

    /**
     * ORs each feature column over all featuretask rows, giving one long per feature name. For
     * example, rows with feature1 values 1 and 4 give res[0] = 5. If the table is empty or any of
     * the four columns is missing, the loop is skipped and every slot stays 0.
     */
    public synchronized long[] queryFeatureTotals() {
        long res[] = new long[FEATURE_NAMES.length];
        int[] index = new int[FEATURE_NAMES.length];
        Cursor cursor = null;
        try {
            boolean needQuery = false;
            cursor = db.query(FEATURE_TASK_TABLE, null, null, null,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                needQuery = true;
                for (int i = 0; i < index.length; i++) {
                    index[i] = cursor.getColumnIndex(FEATURE_NAMES[i]);
                    needQuery &= index[i] != -1;
                }
            }
            while (needQuery && cursor.moveToNext()) {
                for (int i = 0; i < index.length; i++) {
                    res[i] |= cursor.getLong(index[i]);
                }
            }
        } finally {
            // Closes the cursor even if the query or a read throws; the exception still reaches
            // the caller.
            Util.close(cursor);
        }
        return res;
    }

    /**
     * Sums readtime over today's readtask rows, with today formatted by TaskUtil.formatDate; any
     * query failure is swallowed and 0 is returned.
     */
    public synchronized int getTodayReadTime() {
        int res = 0;
        Cursor cursor = null;
        // The date is spliced into the SQL as a quoted literal, not bound, so rows count only if
        // their stored date has exactly this format.
        String sql = "select sum(" + READ_TIME + ") as "
                + ACCUMULATE_TIME + " from " + READ_TASK_TABLE + " where "
                + DATE + " = '" + TaskUtil.formatDate(new Date()) + "'";
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(ACCUMULATE_TIME);
                if (index >= 0) {
                    res += cursor.getInt(index);
                } else {
                    LOG.E("LOG", "字段错误");
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                Util.close(cursor);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * When the database is not open, calls open, which fetches it again from the helper.
     */
    public synchronized void ensureOpen() {
        if (!isOpen()) {
            open();
            taskHelper.getWritableDatabase();
        }
    }

    public synchronized String createReadTaskSql() {
        ArrayList<TaskTable.Column> cols = new ArrayList<TaskTable.Column>();
        cols.add(new TaskTable.Column(ID, "integer primary key autoincrement"));
        cols.add(new TaskTable.Column(BOOK_ID, "integer"));
        cols.add(new TaskTable.Column(BOOK_NAME, "text"));
        cols.add(new TaskTable.Column(BOOK_PATH, "text"));
        cols.add(new TaskTable.Column(DATE, "text"));
        cols.add(new TaskTable.Column(READ_TIME, "text default 0"));
        cols.add(new TaskTable.Column(PARAMS_1, "text"));
        cols.add(new TaskTable.Column(PARAMS_2, "text"));
        cols.add(new TaskTable.Column(PARAMS_3, "text"));
        cols.add(new TaskTable.Column(PARAMS_4, "text"));

        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("create table if not exists ");
        sqlSb.append(READ_TASK_TABLE);
        sqlSb.append(" (");
        int size = cols.size();
        for (int i = 0; i < size; i++) {
            TaskTable.Column col = cols.get(i);
            if (col != null) {
                sqlSb.append(col.name).append(" ").append(col.type);
                if (i != size - 1) {
                    sqlSb.append(",");
                }
            }
        }
        sqlSb.append(");");
        return sqlSb.toString();
    }

    /**
     * Adds the record's read time to the readtask row with the same file path and date, or inserts
     * a new row when there is none. For example, a stored readtime of 30 plus a record of 20
     * leaves 50. Errors are swallowed, so a failed write is silent.
     */
    public synchronized void recordReadTime(com.torbedor.iReader.task.BookReadRecord readTask) {
        if (readTask == null) {
            return;
        }

        String date = readTask.getDate();
        String bookPath = readTask.getFileName();

        String condition = BOOK_PATH + "=? and " + DATE + "=?";

        String updateSql = "update " + READ_TASK_TABLE + " set " + READ_TIME
                + "=(" + READ_TIME + "+ ?) where " + condition;

        String[] columns = new String[]{ID};
        String[] selectionArgs = new String[]{bookPath, date};
        Cursor cursor = null;
        try {
            cursor = db.query(READ_TASK_TABLE, columns, condition,
                    selectionArgs, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Bind order follows the SQL: the added time for the first ?, then bookpath and
                // date for the condition.
                db.execSQL(updateSql, new Object[]{readTask.getReadTime(), bookPath, date});
            } else {
                ContentValues values = new ContentValues();
                values.put(DATE, readTask.getDate());
                values.put(BOOK_ID, readTask.getBookId());
                values.put(BOOK_NAME, readTask.getBookName());
                values.put(BOOK_PATH, readTask.getFileName());
                values.put(READ_TIME, readTask.getReadTime());
                db.insert(READ_TASK_TABLE, null, values);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Same add-or-insert as recordReadTime, but against readtimetask; here exceptions reach the
     * caller after the cursor is closed.
     */
    public synchronized void recordReadTimeTask(com.torbedor.iReader.task.BookReadRecord readTask) throws Exception {

        if (readTask == null) {
            return;
        }
        String date = readTask.getDate();
        String bookPath = readTask.getFileName();

        String condition = BOOK_PATH + "=? and " + DATE + "=?";

        String[] columns = new String[]{ID, READ_TIME};
        Cursor cursor = null;
        String[] selectionArgs = new String[]{bookPath, date};
        try {
            cursor = db.query(READ_TIME_TABLE, columns, condition,
                    selectionArgs, null, null, null, null);
            if (cursor.moveToFirst() && cursor != null && cursor.getCount() > 0) {
                String updateSql = "update " + READ_TIME_TABLE + " set "
                        + READ_TIME + "=(" + READ_TIME + "+ ?) where "
                        + condition;

                db.execSQL(updateSql, new Object[]{
                        readTask.getReadTime(), bookPath, date});
            } else {
                ContentValues values = new ContentValues();
                values.put(DATE, readTask.getDate());
                values.put(BOOK_ID, readTask.getBookId());
                values.put(BOOK_NAME, readTask.getBookName());
                values.put(BOOK_PATH, readTask.getFileName());
                values.put(READ_TIME, readTask.getReadTime());

                db.insert(READ_TIME_TABLE, null, values);
            }

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * ORs the task's feature values into the featuretask row for its date, or inserts a row
     * holding them. Only the first min(getFeatureCount(), 4) features are written. For example, a
     * count of 2 builds "feature1=(ifnull(feature1,0)|?) , feature2=(ifnull(feature2,0)|?)" with
     * binds [feature 0, feature 1, date]. ifnull makes a null column act as 0 before the OR.
     */
    public synchronized void recordFeatureTime(com.torbedor.iReader.task.FeatureTask featureTask) throws IndexOutOfBoundsException {

        if (featureTask == null) {
            return;
        }
        // Capping at the array length keeps FEATURE_NAMES[i] in range for any larger count.
        int type = Math.min(featureTask.getFeatureCount(), FEATURE_NAMES.length);

        String date = featureTask.getDate();
        String condition = DATE + "=?";
        String[] columns = new String[]{ID};
        Cursor cursor = null;
        String[] condationValues = new String[]{date};
        try {
            cursor = db.query(FEATURE_TASK_TABLE, columns, condition,
                    condationValues, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Object[] bindArgs = new Object[type + 1];
                StringBuilder sb = new StringBuilder();
                sb.append("update ").append(FEATURE_TASK_TABLE).append(" set ");
                int len = type;
                for (int i = 0; i < len; i++) {
                    sb.append(FEATURE_NAMES[i] + "=(ifnull(" + FEATURE_NAMES[i] + ",0)|?)");
                    if (i != len - 1) {
                        sb.append(" , ");
                    }
                }
                sb.append(" where " + DATE + "=? ");
                String updateSql = sb.toString();
                LOG.E("LOG", "UPDATE FEATURE SQL:" + updateSql);
                for (int i = 0; i < len; i++) {
                    bindArgs[i] = featureTask.getFeature(i);
                }
                // The date binds the final ? of the where clause, after the feature values.
                bindArgs[len] = featureTask.getDate();

                db.execSQL(updateSql, bindArgs);
            } else {
                ContentValues values = new ContentValues();
                values.put(DATE, featureTask.getDate());

                int len = type;
                for (int i = 0; i < len; i++) {
                    values.put(FEATURE_NAMES[i], featureTask.getFeature(i));
                }
                db.insert(FEATURE_TASK_TABLE, null, values);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Returns all readtask rows for the given date; the caller must close the cursor.
     */
    public synchronized Cursor queryReadTime(String date) {
        return db.query(READ_TASK_TABLE, null, DATE + "=?",
                new String[]{date}, null, null, null);
    }

    /**
     * Returns all featuretask rows for the given date; closing the cursor is the caller's job.
     */
    public synchronized Cursor queryFeatureTime(String date) {
        return db.query(FEATURE_TASK_TABLE, null,
                DATE + "=?", new String[]{date}, null, null,
                null);
    }

}
