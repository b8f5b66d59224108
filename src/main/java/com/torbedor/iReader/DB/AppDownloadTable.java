/*
 * Names the columns of the app download table and builds the SQL that creates it. createTableSql
 * pairs each column constant with an SQLite type in a fixed order, wraps each pair in the nested
 * column holder, and joins them into one create-if-missing statement. MarketDbHelper runs that
 * statement when it first creates market.db. Nothing here opens or writes a database.
 */
package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadTable {
    /**
     * Table name written into the create statement; any SQL that reads or writes download rows has
     * to use this same name.
     */
    public static final String tableName = "appdownload";
    // 表里字段名
    public static final String columnId = "_id";
    /**
     * Each constant below is the exact column name used in the statement. Because the statement
     * uses if not exists, renaming one only affects newly created databases; an existing table
     * keeps its columns.
     */
    public static final String appId = "app_id";
    public static final String fileName = "file_name";
    public static final String filePathName = "file_path_name";
    public static final String filePathNameTemp = "file_path_name_temp";
    public static final String fileDownloadUrl = "file_download_url";
    public static final String fileTotalSize = "file_total_size";
    public static final String fileDownloadState = "file_download_state";
    public static final String fileVersionName = "file_version_name";// 版本名称
    public static final String fileVersionCode = "file_version_code";// 版本号
    public static final String filePackageName = "file_package_name";// 包名
    public static final String filePackageType = "file_package_type";// 类型
    public static final String fileDescription = "file_des";// 描述
    public static final String fileSize = "file_size";// 文件大小
    public static final String fileImageIcon = "file_image_icon";// 图标下载地址
    public static final String callbackUrl = "callback_url";// 回调的URL
    public static final String softName = "soft_name";// 软件名称
    public static final String classifyId = "classify_id";// 分类ID
    public static final String isGive = "is_give";//是否赠送
    public static final String virtualUrlCount = "virturl_count";//虚拟URL的数量


    // 预留字段
    public static final String extraParam2 = "p2";
    public static final String extraParam3 = "p3";

    /**
     * Besides the auto-increment _id, only file_total_size, file_download_state and
     * file_version_code get integer type; every other column, file_size included, is text. The
     * result starts "create table if not exists appdownload (_id integer primary key
     * autoincrement,app_id text," and ends with "p3 text);".
     */
    public static String createTableSql() {
        List<AppDownloadColumn> list = new ArrayList<AppDownloadColumn>();
        list.add(new AppDownloadColumn(columnId, "integer primary key autoincrement"));
        list.add(new AppDownloadColumn(appId, "text"));
        list.add(new AppDownloadColumn(fileName, "text"));
        list.add(new AppDownloadColumn(filePathName, "text"));
        list.add(new AppDownloadColumn(filePathNameTemp, "text"));
        list.add(new AppDownloadColumn(fileDownloadUrl, "text"));
        list.add(new AppDownloadColumn(fileTotalSize, "integer"));
        list.add(new AppDownloadColumn(fileDownloadState, "integer"));
        list.add(new AppDownloadColumn(fileVersionName, "text"));
        list.add(new AppDownloadColumn(fileVersionCode, "integer"));
        list.add(new AppDownloadColumn(filePackageName, "text"));
        list.add(new AppDownloadColumn(filePackageType, "text"));
        list.add(new AppDownloadColumn(fileDescription, "text"));
        list.add(new AppDownloadColumn(fileSize, "text"));
        list.add(new AppDownloadColumn(fileImageIcon, "text"));
        list.add(new AppDownloadColumn(callbackUrl, "text"));
        list.add(new AppDownloadColumn(softName, "text"));
        list.add(new AppDownloadColumn(classifyId, "text"));
        list.add(new AppDownloadColumn(isGive, "text"));
        list.add(new AppDownloadColumn(virtualUrlCount, "text"));
        list.add(new AppDownloadColumn(extraParam2, "text"));
        list.add(new AppDownloadColumn(extraParam3, "text"));
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(tableName).append(" (");
        int size = list.size();
        // A comma follows every entry except the one at the last index, so the column list closes
        // with no trailing separator. Every entry added above is non-null, so the null check never
        // skips one here.
        for (int i = 0; i < size; i++) {
            AppDownloadColumn column = list.get(i);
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
     * Plain name and type pair, visible only inside this package, used only to build the column
     * list.
     */
    static class AppDownloadColumn {
        public String name;
        public String type;

        public AppDownloadColumn(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
