/*
 * Defines the column names of the appdownload SQLite table and builds its create statement from
 * them. createTableSql lists each column with its SQLite type in a fixed order, then joins the
 * pairs into one comma-separated statement. Callers read and write rows with the same constants,
 * so renaming a constant changes both the schema and every query that uses it.
 */
package database;

import java.util.ArrayList;

public final class AppDownloadTable {

    /**
     * Row key, declared as an autoincrement integer primary key, so SQLite assigns it on insert.
     */
    public static final String ID = "_id";
    public static final String TABLE_NAME = "appdownload";
    public static final String APP_ID = "app_id";
    public static final String FILE_NAME = "file_name";
    public static final String PATH_NAME = "file_path_name";
    public static final String TEMP_PATH_NAME = "file_path_name_temp";
    public static final String DOWNLOAD_URL = "file_download_url";
    public static final String TOTAL_SIZE = "file_total_size";
    public static final String DOWNLOAD_STATE = "file_download_state";
    public static final String VERSION_NAME = "file_version_name";
    public static final String VERSION_CODE = "file_version_code";
    public static final String PACKAGE_NAME = "file_package_name";
    public static final String PACKAGE_TYPE = "file_package_type";
    public static final String DESCRIPTION = "file_des";
    public static final String IMAGE_ICON = "file_image_icon";
    public static final String FILE_SIZE = "file_size";
    public static final String CALLBACK_URL = "callback_url";
    public static final String SOFT_NAME = "soft_name";
    public static final String CLASSIFY_ID = "classify_id";
    public static final String IS_GIVE = "is_give";
    public static final String VIRTUAL_COUNT = "virturl_count";
    public static final String EXTRA_PARAM_2 = "p2";
    public static final String EXTRA_PARAM_3 = "p3";

    /**
     * Returns, for example, "create table if not exists appdownload (_id integer primary key
     * autoincrement,app_id text,...,p3 text);". Because of "if not exists", running it on a
     * database that already has the table changes nothing, so a column added here does not reach
     * an existing table.
     */
    public static String createTableSql() {
        ArrayList<Column> cols = new ArrayList<Column>();
        cols.add(new Column(ID, "integer primary key autoincrement"));
        cols.add(new Column(APP_ID, "text"));
        cols.add(new Column(FILE_NAME, "text"));
        cols.add(new Column(PATH_NAME, "text"));
        cols.add(new Column(TEMP_PATH_NAME, "text"));
        cols.add(new Column(DOWNLOAD_URL, "text"));
        cols.add(new Column(TOTAL_SIZE, "integer"));
        cols.add(new Column(DOWNLOAD_STATE, "integer"));
        cols.add(new Column(VERSION_NAME, "text"));
        cols.add(new Column(VERSION_CODE, "integer"));
        cols.add(new Column(PACKAGE_NAME, "text"));
        cols.add(new Column(PACKAGE_TYPE, "text"));
        cols.add(new Column(DESCRIPTION, "text"));
        // The list order is the column order of the created table; file_size is stored as text
        // while file_total_size is an integer.
        cols.add(new Column(FILE_SIZE, "text"));
        cols.add(new Column(IMAGE_ICON, "text"));
        cols.add(new Column(CALLBACK_URL, "text"));
        cols.add(new Column(SOFT_NAME, "text"));
        cols.add(new Column(CLASSIFY_ID, "text"));
        cols.add(new Column(IS_GIVE, "text"));
        cols.add(new Column(VIRTUAL_COUNT, "text"));
        cols.add(new Column(EXTRA_PARAM_2, "text"));
        cols.add(new Column(EXTRA_PARAM_3, "text"));

        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("create table if not exists ");
        sqlSb.append(TABLE_NAME);
        sqlSb.append(" (");
        int size = cols.size();
        for (int i = 0; i < size; i++) {
            Column col = cols.get(i);
            if (col != null) {
                sqlSb.append(col.name).append(" ").append(col.type);
                // A comma is appended after every index but the last, so the statement ends with
                // the last column's type followed by ");".
                if (i != size - 1) {
                    sqlSb.append(",");
                }
            }
        }
        sqlSb.append(");");
        return sqlSb.toString();
    }

    /**
     * Name-and-type pair for one column; both strings are appended verbatim into the SQL.
     */
    public static class Column {

        public String name;
        public String type;

        public Column(String name, String type) {
            this.name = name;
            this.type = type;
        }

    }
}
