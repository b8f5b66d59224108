/*
 * Keeps a history of info strings in the history table through the shared DBAdapter, using one
 * process-wide instance. saveHistory asks DBAdapter to delete rows by the info string before
 * inserting it again. It also records the cap that trimHistory enforces by deleting rows by _id.
 * getHistoryPage reads rows in the order queryHistory returns them and joins one page into an
 * "id,info|id,info" string.
 */
package com.torbedor.iReader.online;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public class HistoryManager
{
    private static final HistoryManager INSTANCE;
    /**
     * The cap used by trimHistory; it starts at 100 and is overwritten by each saveHistory call.
     */
    private int maxCount;
    
    static {
        INSTANCE = new HistoryManager();
    }
    
    private HistoryManager() {
        this.maxCount = 100;
    }
    
    public static HistoryManager getInstance() {
        return HistoryManager.INSTANCE;
    }
    
    public void trimHistory() {
        // look up the first row beyond the limit, then delete it and all older rows
        final Cursor execRawQuery = DBAdapter.getInstance().execRawQuery("select * from history order by _id desc limit " + maxCount + "," + 1);
        if (execRawQuery == null) {
            return;
        }
        // With maxCount 100 and ids 1 to 130, the offset skips the newest 100 rows and returns id
        // 30, so rows 1 to 30 are deleted and 100 remain.
        if (execRawQuery.getCount() > 0) {
            int n;
            if (execRawQuery.moveToNext()) {
                n = execRawQuery.getInt(execRawQuery.getColumnIndex("_id"));
            }
            else {
                n = 0;
            }
            execRawQuery.close();
            // When no row is found or the id is 0, nothing is deleted.
            if (n > 0) {
                DBAdapter.getInstance().execSQL("delete from history where _id<=" + n);
            }
        }
        else {
            execRawQuery.close();
        }
    }
    
    /**
     * n is the page size and n2 the 1-based page number.
     */
    public String getHistoryPage(final int n, final int n2) {
        final StringBuilder sb = new StringBuilder("");
        final Cursor queryHistory = DBAdapter.getInstance().queryHistory(null, null);
        // An empty table returns "" after closing the cursor.
        if (queryHistory.getCount() <= 0) {
            queryHistory.close();
            return "";
        }
        // Page 3 of size 10 covers rows 20 to 29; a page number of 0 or below clamps to the first
        // page.
        int v2 = (n2 - 1) * n;
        if (v2 < 0) {
            v2 = 0;
        }
        int n3 = 0;
        final int n4 = v2 + n;
        while (queryHistory.moveToNext()) {
            if (n3 >= n4) {
                break;
            }
            if (n3 >= v2) {
                final int int1 = queryHistory.getInt(queryHistory.getColumnIndex("_id"));
                final String string = queryHistory.getString(queryHistory.getColumnIndex("info"));
                // A separator goes before every entry except the first one on the page.
                if (n3 > v2) {
                    sb.append("|");
                }
                sb.append(int1 + "," + string);
            }
            ++n3;
        }
        queryHistory.close();
        return sb.toString();
    }
    
    public void saveHistory(final String info, final int n) {
        this.maxCount = n;
        final HistoryRecord historyRecord = new HistoryRecord();
        historyRecord.info = info;
        DBAdapter.getInstance().deleteHistory(info);
        DBAdapter.getInstance().insertHistory(historyRecord);
    }
    
    public void deleteHistory(final int n) {
        DBAdapter.getInstance().deleteHistory(n);
    }
    
    public void clearHistory() {
        DBAdapter.getInstance().execSQL("delete from history");
    }
}
