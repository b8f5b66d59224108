/*
 * Shared key names for reading-statistics JSON and settings, type codes for statistics entries,
 * and the paths of the statistics file and its backup. Both paths start null until assigned.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.tools.FILE;

public final class ReadStatConstants {

    public static final String KEY_EXP_SYN_DATE = "Exp_Syn_Date";
    public static final String KEY_EXP_SYN_ORDER_ID = "Exp_Syn_Date_OrderId";
    public static final String KEY_EXP_SYN_LENGTH = "Exp_Syn_Date_Length";

    /**
     * Per-record keys, which ReadRecord uses for both parseJson and toJson.
     */
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_FILE_TYPE = "fileType";
    public static final String KEY_END_FLAG = "endFlag";
    public static final String KEY_OPEN_DATE = "openDate";
    public static final String KEY_CLOSE_DATE = "closeDate";
    public static final String KEY_READ_ACTIONS = "readActions";

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_UPLOAD_ITEMS = "uploadItems";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_READ_NUM = "readNum";
    public static final String KEY_READ_COMPLETE_NUM = "readCompleteNum";
    public static final String KEY_DAY_NUM = "dayNum";
    public static final String KEY_SECOND_NUM = "secondNum";
    public static final String KEY_BEAT_RATE = "beatRate";
    public static final String KEY_FIRST_READ_TIME = "firstReadTime";
    public static final String KEY_BOOK_TYPE_STAT = "bookTypeStat";
    public static final String KEY_TIMELINE = "timeline";

    /**
     * Keys for one per-type entry: type name, count and hours.
     */
    public static final String KEY_TYPE_NAME = "typeName";
    public static final String KEY_COUNT = "count";
    public static final String KEY_HOURS = "hours";

    public static String statFilePath;
    public static String statBackupPath;

    public static final int TYPE_DAILY = 1;
    public static final int TYPE_BOOK = 2;

    /**
     * Sync entries share the per-book code, 2.
     */
    public static final int TYPE_SYNC = TYPE_BOOK;

    /**
     * Recreates the stat file at statFilePath as an empty file and leaves the backup path
     * untouched.
     */
    public static final void clearStatFile() {
        FILE.delete(statFilePath);
        FILE.createEmptyFile(statFilePath);
    }
}
