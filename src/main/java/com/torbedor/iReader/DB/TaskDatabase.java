/*
 * Keeps per-book daily reading time and per-day feature flags in task.db, reached through one
 * shared instance that wraps TaskDbHelper. open must run before any save, query or clear call,
 * because those use the database field directly and it stays null until then. readtask and
 * readtimetask hold rows per book path and date whose readtime grows by addition. featuretask
 * holds rows per date whose four feature columns grow by bitwise OR. Every instance method is
 * synchronized on the instance, and close drops the shared instance so the next getInstance builds
 * a new one.
 */
package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.task.BookReadRecord;
import com.torbedor.iReader.task.FeatureTask;
import com.torbedor.iReader.task.TaskUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskDatabase {

    // Database Info
    public static final String dbName = "task.db";
    /**
     * Passed to TaskDbHelper as the schema version. Raising it makes TaskDbHelper.onUpgrade run,
     * and that only creates readtimetask if it is missing.
     */
    public static final int dbVersion = 3;

    public static final String readTaskTable = "readtask";
    public static final String featureTaskTable = "featuretask";
    public static final String readTimeTaskTable = "readtimetask";

    public static final String columnId = "id";
    public static final String columnUnderscoreId = "_id";
    public static final String columnDate = "date";
    public static final String columnBookId = "bookid";
    public static final String columnBookName = "bookname";
    public static final String columnBookPath = "bookpath";
    public static final String columnReadTime = "readtime";

    public static final String columnParams1 = "params1";
    public static final String columnParams2 = "params2";
    public static final String columnParams3 = "params3";
    public static final String columnParams4 = "params4";

    /**
     * Not a table column: it is the alias given to the SUM in queryTodayAccumulateTime, so the
     * cursor can find the total by name.
     */
    public static final String columnAccumulateTime = "_accumulatetime";

    public static final String columnFeature1 = "feature1";
    public static final String columnFeature2 = "feature2";
    public static final String columnFeature3 = "feature3";
    public static final String columnFeature4 = "feature4";

    /**
     * Feature index i maps to featureColumns[i], so index 0 is feature1. The length of 4 caps how
     * many features saveFeatures stores and how many totals queryFeatureTotals returns.
     */
    public static final String[] featureColumns = {columnFeature1, columnFeature2, columnFeature3, columnFeature4};

    private static TaskDatabase instance = null;

    /**
     * Set in open. database is the connection every other method uses.
     */
    private TaskDbHelper helper = null;
    private SQLiteDatabase database = null;

    private TaskDatabase() {

    }

    /**
     * readtime is declared text with default 0, yet saveReadTime adds to it in SQL; SQLite
     * converts numeric-looking text to a number for the addition.
     */
    public synchronized String createReadTimeTaskSql() {
        List<SchemaColumns.ColumnDef> list = new ArrayList<SchemaColumns.ColumnDef>();
        list.add(new SchemaColumns.ColumnDef(columnId, "integer primary key autoincrement"));
        list.add(new SchemaColumns.ColumnDef(columnBookId, "integer"));
        list.add(new SchemaColumns.ColumnDef(columnBookName, "text"));
        list.add(new SchemaColumns.ColumnDef(columnDate, "text"));
        list.add(new SchemaColumns.ColumnDef(columnReadTime, "text default 0"));
        list.add(new SchemaColumns.ColumnDef(columnBookPath, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams1, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams2, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams3, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams4, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(readTimeTaskTable).append(" (");

        int size = list.size();
        // Same joining as the other two builders: every column except the last is followed by a
        // comma.
        for (int i = 0; i < size; i++) {
            SchemaColumns.ColumnDef column = list.get(i);
            if (column != null) {
                sb.append(column.name).append(" ").append(column.type);

                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        sb.append(");");

        return sb.toString();
    }

    /**
     * Same columns as readtimetask, only with bookpath before date. Code that reads columns by
     * name is unaffected by the order.
     */
    public synchronized String createReadTaskSql() {
        List<SchemaColumns.ColumnDef> list = new ArrayList<SchemaColumns.ColumnDef>();
        list.add(new SchemaColumns.ColumnDef(columnId, "integer primary key autoincrement"));
        list.add(new SchemaColumns.ColumnDef(columnBookId, "integer"));
        list.add(new SchemaColumns.ColumnDef(columnBookName, "text"));
        list.add(new SchemaColumns.ColumnDef(columnBookPath, "text"));
        list.add(new SchemaColumns.ColumnDef(columnDate, "text"));
        list.add(new SchemaColumns.ColumnDef(columnReadTime, "text default 0"));
        list.add(new SchemaColumns.ColumnDef(columnParams1, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams2, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams3, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams4, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(readTaskTable).append(" (");

        int size = list.size();
        for (int i = 0; i < size; i++) {
            SchemaColumns.ColumnDef column = list.get(i);
            if (column != null) {
                sb.append(column.name).append(" ").append(column.type);

                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        sb.append(");");

        return sb.toString();
    }

    /**
     * Rows keyed by date, with four feature columns that saveFeatures ORs into, plus four spare
     * text columns.
     */
    public synchronized String createFeatureTaskSql() {
        List<SchemaColumns.ColumnDef> list = new ArrayList<SchemaColumns.ColumnDef>();
        list.add(new SchemaColumns.ColumnDef(columnId, "integer primary key autoincrement"));
        list.add(new SchemaColumns.ColumnDef(columnDate, "text"));
        list.add(new SchemaColumns.ColumnDef(columnFeature1, "text"));
        list.add(new SchemaColumns.ColumnDef(columnFeature2, "text"));
        list.add(new SchemaColumns.ColumnDef(columnFeature3, "text"));
        list.add(new SchemaColumns.ColumnDef(columnFeature4, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams1, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams2, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams3, "text"));
        list.add(new SchemaColumns.ColumnDef(columnParams4, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(featureTaskTable).append(" (");

        int size = list.size();
        for (int i = 0; i < size; i++) {
            SchemaColumns.ColumnDef column = list.get(i);
            if (column != null) {
                sb.append(column.name).append(" ").append(column.type);

                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        sb.append(");");

        return sb.toString();
    }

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
     * Reuses the open connection when there is one. On first use, getWritableDatabase may create
     * or upgrade task.db through TaskDbHelper's callbacks. When that succeeds, the final
     * ensureOpen returns at once.
     */
    public synchronized void open() {

        if (helper == null) {
            helper = TaskDbHelper.getInstance();
        }

        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }

        ensureOpen();
    }

    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    public synchronized void ensureOpen() {
        if (isOpen()) {
            return;
        }

        open();
        // This second getWritableDatabase call's result is thrown away. The database field keeps
        // the one that open set.
        helper.getWritableDatabase();
    }

    /**
     * Closing also clears the shared instance. Code that still holds this object sees isOpen false
     * and has to call open again, while getInstance hands out a fresh object.
     */
    public synchronized void close() {

        if (database != null) {
            database.close();
            instance = null;
        }

    }

    /**
     * Empties readtask and featuretask but leaves readtimetask, which clearReadTimeTasks handles.
     */
    public synchronized void clearReadTasks() {
        database.delete(readTaskTable, null, null);
        database.delete(featureTaskTable, null, null);
    }

    public synchronized void clearReadTimeTasks() {
        database.delete(readTimeTaskTable, null, null);
        // Removing this table's row from sqlite_sequence resets the autoincrement counter, so the
        // next inserted id starts again at 1. That row exists because the id column uses
        // autoincrement.
        database.execSQL("DELETE FROM sqlite_sequence WHERE name = '" + readTimeTaskTable + "'");
    }

    /**
     * Adds the record's read time to the row with the same book path and date, or inserts a new
     * row when there is none; a null record does nothing. Example: a stored readtime of 120 and a
     * record read time of 30 leave 150. Unlike saveReadTask, query and insert failures reach the
     * caller.
     */
    public synchronized void saveReadTime(BookReadRecord record) throws Exception {

        if (record == null)
            return;

        String date = record.getDate();
        String bookPath = record.getFileName();
        String currentDate = date;

        Cursor cursor = null;
        try {
            String where = columnBookPath + "=? and" + " date="
                    + "?";
            String[] args = new String[]{bookPath, currentDate};

            String[] fields = new String[]{columnId, columnReadTime};
            cursor = database.query(readTimeTaskTable, fields, where, args,
                    null, null, null, null);

            // The update branch is taken only when the cursor has at least one row. The update
            // then changes every row with that path and date.
            if (cursor.moveToFirst() && cursor != null && cursor.getCount() > 0) {
                String sql = "update " + readTimeTaskTable + " set "
                        + columnReadTime + "=" + "(" + columnReadTime
                        + "+ ?) where " + columnBookPath + "=? and"
                        + " date=?";

                // Bind order follows the placeholders: first the amount to add, then the path and
                // date of the where clause.
                Object[] params = new Object[]{record.getReadTime(), bookPath, currentDate};
                database.execSQL(sql, params);
            } else {
                ContentValues values = new ContentValues();
                values.put(columnDate, record.getDate());
                values.put(columnBookId, record.getBookId());
                values.put(columnBookName, record.getBookName());
                values.put(columnBookPath, record.getFileName());
                values.put(columnReadTime, record.getReadTime());
                database.insert(readTimeTaskTable, null, values);
            }
        } finally {
            Util.close(cursor);
        }

    }

    /**
     * Same add-or-insert logic as saveReadTime, but on readtask. Any exception is caught and
     * ignored, so the caller never learns that a save failed.
     */
    public synchronized void saveReadTask(BookReadRecord record) {

        if (record == null)
            return;

        String date = record.getDate();
        String bookPath = record.getFileName();
        String currentDate = date;

        String sql = "update " + readTaskTable + " set "
                + columnReadTime + "=" + "(" + columnReadTime
                + "+ ?) where " + columnBookPath + "=? and"
                + " date=?";

        String[] fields = new String[]{"id"};
        String[] args = new String[]{bookPath, currentDate};

        Object[] params = new Object[]{record.getReadTime(), bookPath, currentDate};

        Cursor cursor = null;

        try {
            cursor = database.query(readTaskTable, fields, columnBookPath
                    + "=? and" + " date=?", args, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                database.execSQL(sql, params);
            } else {
                ContentValues values = new ContentValues();
                values.put(columnDate, record.getDate());
                values.put(columnBookId, record.getBookId());
                values.put(columnBookName, record.getBookName());
                values.put(columnBookPath, record.getFileName());
                values.put(columnReadTime, record.getReadTime());
                database.insert(readTaskTable, null, values);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Stores up to four feature values for the task's date. A new date gets a fresh row; for an
     * existing date, each stored value is ORed with the new one. Example: feature1 stored as 5 and
     * a new value of 2 becomes 7. Exceptions are caught and ignored.
     */
    public synchronized void saveFeatures(FeatureTask task) throws
            IndexOutOfBoundsException {

        if (task == null)
            return;

        // Example: a getFeatureCount of 2 touches only feature1 and feature2, and the other
        // columns keep their values. A task reporting six features saves only the first four.
        int featureCount = Math.min(task.getFeatureCount(), featureColumns.length);

        String sql;
        String[] fields = new String[]{"id"};
        String[] args = new String[]{task.getDate()};
        Cursor cursor = null;
        try {
            cursor = database.query(featureTaskTable, fields, "date=?", args, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                // feature flags are merged with bitwise OR
                StringBuilder builder = new StringBuilder();
                builder.append("update ").append(featureTaskTable).append(" set ");
                for (int i = 0; i < featureCount; i++) {
                    // Produces, for example, "feature1=(ifnull(feature1,0)|?) , ...". A
                    // NULL column is treated as 0 when ORed.
                    builder.append(featureColumns[i] + "=" + "(ifnull(" + featureColumns[i] + ",0)|?)");
                    if (i != featureCount - 1) {
                        builder.append(" , ");
                    }
                }

                sql = builder.append(" where date=? ").toString();
                LOG.E("LOG", "UPDATE FEATURE SQL:" + sql);
                // One bind value per feature, then the date for the where clause. With
                // featureCount 2 the array is [feature 0, feature 1, date].
                Object[] params = new Object[featureCount + 1];
                for (int i = 0; i < featureCount; i++) {
                    params[i] = task.getFeature(i);
                }
                params[featureCount] = task.getDate();
                database.execSQL(sql, params);
            } else {
                // Columns not set here stay NULL on insert; later OR updates treat NULL as 0.
                ContentValues values = new ContentValues();
                values.put(columnDate, task.getDate());
                for (int i = 0; i < featureCount; i++) {
                    values.put(featureColumns[i], task.getFeature(i));
                }
                database.insert(featureTaskTable, null, values);
            }
        } catch (Exception e) {

        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Returns the live cursor of all readtask rows for that date. The caller owns it and must
     * close it.
     */
    public synchronized Cursor queryReadTasks(String date) {
        String currentDate = date;
        String where = "date=?";
        String[] args = new String[]{currentDate};
        return database.query(readTaskTable, null, where, args, null, null, null);
    }

    /**
     * Every readtimetask row, with no date filter. The caller closes the cursor.
     */
    public synchronized Cursor queryReadTimeTasks() {
        return database.query(readTimeTaskTable, null, null, null, null, null, null);
    }

    public synchronized Cursor queryFeatureTasks(String date) {
        String currentDate = date;
        String where = "date=?";
        String[] args = new String[]{currentDate};
        return database.query(featureTaskTable, null, where, args, null, null, null);
    }

    /**
     * Sums readtime over today's readtask rows, with today formatted by TaskUtil.formatDate.
     * Returns 0 when the query throws or the alias column is not found. Exceptions are swallowed.
     */
    public synchronized int queryTodayAccumulateTime() {

        int accumululateTime = 0;

        Cursor cursor = null;

        String date = TaskUtil.formatDate(new Date());

        // The date sits inside single quotes in the SQL text, so the comparison is a plain text
        // match against the stored date column.
        String sql = "select sum(" + TaskDatabase.columnReadTime
                + ") as " + TaskDatabase.columnAccumulateTime
                + " from " + TaskDatabase.readTaskTable + " where "
                + TaskDatabase.columnDate + " = '" + date + "'";
        try {
            cursor = database.rawQuery(sql, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(TaskDatabase.columnAccumulateTime);
                    if (index >= 0)
                        accumululateTime += cursor.getInt(index);
                    else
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

        return accumululateTime;
    }

    /**
     * ORs each feature column across every featuretask row, of any date, into the result slot with
     * the same index. Example: feature1 values 1 and 4 in two rows give 5 in slot 0. An empty
     * table or a missing column leaves all four slots at 0. Exceptions are not caught here.
     */
    public synchronized long[] queryFeatureTotals() {

        int featureCount = featureColumns.length;

        int[] index = new int[featureCount];
        boolean arrayOk = true;

        long[] values = new long[featureCount];
        Cursor cursor = null;
        try {
            cursor = database.query(featureTaskTable, null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                for (int i = 0; i < featureCount; i++) {
                    index[i] = cursor.getColumnIndex(featureColumns[i]);
                    // A single missing column clears arrayOk. The loop below then reads no rows at
                    // all, rather than reading with an index of -1.
                    arrayOk &= (index[i] != -1);
                }
            } else {
                arrayOk = false;
            }

            while (arrayOk && cursor.moveToNext()) {
                for (int i = 0; i < featureCount; i++) {
                    values[i] |= cursor.getLong(index[i]);
                }
            }
        } finally {
            Util.close(cursor);
        }

        return values;
    }
}
