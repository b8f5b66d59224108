/*
 * Holds the rows of a list view as BookItem2 objects, mixing book rows (itemType 0) and label rows
 * (itemType 1), and finds rows by id, file path or label name. swapData replaces the list and
 * tells the view to redraw. getView hands each row to the base class's book or label builder by
 * its itemType. getCount treats a null list as empty, so lookups made before the first swapData
 * return -1 or null.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cloudmodel.BookItem2;

import java.util.List;

public class AlreBexAdapter extends AlreBexBaseAdapter {
    private List<BookItem2> items;

    public AlreBexAdapter(Context context) {
        super(context);
    }

    /**
     * The Cursor is not read. Only the list is kept, as the same object, so removeBookById later
     * changes the caller's list too.
     */
    public void swapData(Cursor data, List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only the first row with a matching id is removed. If no row matches, the list stays as it
     * was.
     */
    public void removeBookById(int deletedId) {
        int itemPosition = -1;
        int count = getCount();

        for (int i = 0; i < count; i++) {
            BookItem2 item = items.get(i);
            if (deletedId == item.id) {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition != -1)
            items.remove(itemPosition);
    }

    /**
     * Only label rows are compared, and case is ignored, so "Novels" finds a label row named
     * "novels". A null or empty name gives -1.
     */
    public int findLabelPosition(String labelName) {
        if (TextUtils.isEmpty(labelName))
            return -1;
        if (getCount() > 0) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                BookItem2 item = items.get(i);
                // item type 1 is a label row
                if (item.itemType == 1) {
                    if (labelName.equalsIgnoreCase(item.labelName)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Null rows are skipped, and the first row with the id wins.
     */
    public BookItem2 getBookById(int id) {
        int count = getCount();

        for (int i = 0; i < count; i++) {
            BookItem2 item = items.get(i);
            if (item == null)
                continue;
            if (item.id == id)
                return item;
        }

        return null;
    }

    /**
     * Paths are compared with equals, so only an exact path matches. The first such row is
     * returned, or null if none matches.
     */
    public BookItem2 getBookByPath(String path) {
        int count = getCount();

        for (int i = 0; i < count; i++) {
            BookItem2 item = getItemAt(i);
            if (item.getFilePath().equals(path))
                return item;
        }

        return null;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can't be told apart by id.
        return 0;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Positions out of range, including every position while the list is null, give null instead
     * of throwing.
     */
    public BookItem2 getItemAt(int position) {
        if (position < 0 || position >= getCount())
            return null;

        BookItem2 item = items.get(position);
        return item;
    }

    @Override
    public int getViewTypeCount() {
        // The two view types are itemType values 0 and 1, so the list recycles book views and
        // label views separately.
        return 2;
    }

    public int getItemViewType(int position) {
        BookItem2 item = items.get(position);
        return item.itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookItem2 item = items.get(position);
        if (item == null) {
            return convertView;
        }

        // Any other itemType returns convertView as it was passed in.
        switch (item.itemType) {
            case 0:
                convertView = getBookView(item, convertView);
                break;
            case 1:
                convertView = getLabelView(item, convertView);
                break;
        }

        return convertView;
    }
}
