/*
 * Backs a list directly with the AlreBex list passed to setData, where each entry's flags picks
 * the row: 0 binds a book row and 1 binds a header row. Lookups by id, path and header name scan
 * the list from the start and return the first match.
 */
package app.cloudlist;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import bean.AlreBex;

import java.util.List;

public class BookListAdapter extends AlreBexAdapter {
    public List<AlreBex> items;

    public BookListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(Cursor cursor, List keys) {
        // The caller's list is kept by reference. removeById later removes from that same list
        // without calling notifyDataSetChanged, so the caller has to refresh the view.
        items = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AlreBex getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the flag itself, so flags must stay 0 or 1 to fit the view type count
        // of 2.
        return items.get(position).flags;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlreBex item = items.get(position);
        if (item == null) {
            return convertView;
        }
        // A null entry, or a flag other than 0 or 1, returns convertView unchanged, and that may
        // be null.
        switch (item.flags) {
            case 0:
                convertView = bindBookView(item, convertView);
                break;
            case 1:
                convertView = bindLabelView(item, convertView);
                break;
        }

        return convertView;
    }

    public void removeById(int bookId) {
        int count = getCount();
        int pos = -1;
        for (int i = 0; i < count; i++) {
            AlreBex item = items.get(i);
            if (bookId == item.bookId) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            items.remove(pos);
        }
    }

    /**
     * Calls getPath on every entry up to a match, so entries and their paths must be non-null.
     */
    public AlreBex findItemByPath(String itemPath) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            AlreBex it = getItem(i);
            if (it.getPath().equals(itemPath)) {
                return it;
            }
        }

        return null;
    }

    /**
     * Only header entries (flags 1) are compared, case-insensitively against bookName; for example
     * "a" finds the header named "A".
     */
    @Override
    public int findPosition(String name) {
        int res = -1;
        if (TextUtils.isEmpty(name) || getCount() <= 0) {
            return res;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            AlreBex item = items.get(i);
            if (item.flags == 1) {
                if (name.equalsIgnoreCase(item.bookName)) {
                    res = i;
                    break;
                }
            }
        }

        return res;
    }

    public AlreBex findById(int bookId) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            AlreBex it = items.get(i);
            if (it != null && it.bookId == bookId) {
                return it;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
