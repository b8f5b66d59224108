/*
 * Reads and maintains the history table through the shared DBAdapter. It can return one page of
 * rows as an id,path string, trim the table to the newest keepCount rows by _id, and add, delete
 * or clear entries. addHistory stores the keep count that a later trimHistory uses, but it does
 * not trim by itself.
 */
package app.sync;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.online.HistoryRecord;

public class HistoryStore
{
    public static final HistoryStore INSTANCE = new HistoryStore();
    public int keepCount = 100;

    public static HistoryStore getInstance()
    {
        return INSTANCE;
    }

    /**
     * Pages start at 1: with num 10 and page 3, rows 0 to 19 are skipped and rows 20 to 29 come
     * back as "id,path|id,path". A page of 0 or below gives the first page. An empty table gives
     * an empty string.
     */
    public String getHistoryPage(int num, int page)
    {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = DBAdapter.getInstance().queryHistory(null, null);
        int count = cursor.getCount();
        if (count <= 0)
        {
            cursor.close();
            return "";
        }

        int from = num * (page - 1);
        from = (from < 0) ? 0 : from;
        int to = from + num;
        int index = 0;
        while (cursor.moveToNext() && index < to)
        {
            if (index < from)
            {
                index++;
                continue;
            }

            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String path = cursor.getString(cursor.getColumnIndex("info"));
            // The separator is written before every row after the first on the page.
            if (index > from)
            {
                sb.append("|");
            }
            sb.append(id + "," + path);
            index++;
        }

        cursor.close();
        return sb.toString();
    }


    public void trimHistory()
    {
        // Picks the single row just past the newest keepCount rows; with keepCount 100 that is the
        // 101st newest, and it is deleted together with every row whose _id is not higher.
        String sql = "select * from history order by _id desc limit "
                + keepCount + ",1";
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor != null)
        {
            int count = cursor.getCount();
            if (count <= 0)
            {
                cursor.close();
                return;
            }

            int id = 0;
            if (cursor.moveToNext())
            {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
            if (id > 0)
            {
                sql = "delete from history where _id<=" + id;
                DBAdapter.getInstance().execSQL(sql);
            }
        }
    }


    public void addHistory(String filePath, int keepCount)
    {
        this.keepCount = keepCount;
        HistoryRecord item = new HistoryRecord();
        item.info = filePath;
        // Deleting first means that re-adding a path leaves a single row for it.
        DBAdapter.getInstance().deleteHistory(filePath);
        DBAdapter.getInstance().insertHistory(item);
    }

    public void deleteHistory(int id)
    {
        DBAdapter.getInstance().deleteHistory(id);
    }

    public void clearHistory()
    {
        String sql = "delete from history";
        DBAdapter.getInstance().execSQL(sql);
    }
}
