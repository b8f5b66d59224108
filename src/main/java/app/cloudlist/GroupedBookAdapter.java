/*
 * Shows cursor rows through a list of string keys. A key that parses as an integer other than -1
 * is a cursor position shown as a book row, and any other key is header text. setData swaps in the
 * new cursor and closes the old one, and release closes the current one. groupMode decides how
 * each book's bookName is rewritten: to its update month, or to its upper-case initial.
 */
package app.cloudlist;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

import alrebex.AlreBexDB;

import bean.AlreBex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupedBookAdapter extends AlreBexAdapter {
    public static final int MODE_MONTH = 1;
    public static final int MODE_INITIAL = 2;

    public List<String> keys; // 分组标签或游标位置
    public Cursor cursor;
    public int groupMode;

    public GroupedBookAdapter(Context context, int groupMode) {
        super(context);
        this.groupMode = groupMode;
    }

    /**
     * The new cursor is stored before the old one is closed. Passing the cursor that is already
     * held would therefore close it.
     */
    @Override
    public void setData(Cursor cursor, List keys) {
        Cursor olds = this.cursor;
        this.cursor = cursor;
        if (olds != null) {
            olds.close();
        }
        this.keys = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public AlreBex getItem(int position) {
        // Always null, because items are built in getView from the cursor.
        return null;
    }

    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");
    public Date date2 = new Date();

    @Override
    public int getItemViewType(int position) {
        String key = keys.get(position);
        int p = -1;
        try {
            p = Integer.parseInt(key);
        } catch (NumberFormatException e) {

        }
        // For example, the key "A" gives type 1 (header) and the key "7" gives type 0 (book row at
        // cursor position 7).
        if (p == -1) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String key = keys.get(position);
        int p = -1;
        try {
            p = Integer.parseInt(key);
        } catch (Exception e) {
        }
        if (p == -1) {
            AlreBex item = new AlreBex();
            item.flags = 1;
            item.bookName = key;
            convertView = bindLabelView(item, convertView);
        } else {
            // The key is used as a cursor position, and fromCursor builds a new AlreBex from that
            // row on every bind.
            cursor.moveToPosition(p);
            AlreBexDB.getInstance();
            AlreBex item = AlreBexDB.fromCursor(cursor);
            item.flags = 0;
            // bookName is overwritten with the group text, for example yyyy/MM for month mode. The
            // row title comes from getName, so this changes only the item object.
            if (groupMode == MODE_MONTH) {
                date2.setTime(item.updateTime);
                String month = monthFormat.format(date2);
                item.bookName = month;
            } else if (groupMode == MODE_INITIAL) {
                if (TextUtils.isEmpty(item.getName())) {
                    item.bookName = "#";
                } else {
                    // For example, "harry" gives "H", while a digit or a non-Latin first letter
                    // gives "#".
                    char init = Character.toUpperCase(item.getName().charAt(0));
                    init = init < 'A' || init > 'Z' ? '#' : init;
                    item.bookName = String.valueOf(init);
                }
            }
            convertView = bindBookView(item, convertView);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void release() {
        Util.close(cursor);
    }

    /**
     * Compares every key case-insensitively, including numeric position keys.
     */
    @Override
    public int findPosition(String name) {
        int res = -1;
        if (TextUtils.isEmpty(name) || getCount() <= 0) {
            return res;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            String item = keys.get(i);
            if (name.equalsIgnoreCase(item)) {
                res = i;
                break;
            }
        }

        return res;
    }

}
