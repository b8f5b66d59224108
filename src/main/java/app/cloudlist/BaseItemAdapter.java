/*
 * Keeps a lazily created list of CloudItem objects behind an Android list adapter, with lookup by
 * key or id and removal by key; subclasses supply getView. getCount and getItem treat a null list
 * as empty, and every search walks positions through them.
 */
package app.cloudlist;

import android.content.Context;
import android.widget.BaseAdapter;

import cloud.CloudItem;
import cloud.CloudItemListener;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<CloudItem> items;
    public CloudItemListener listener;

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input leaves items untouched, so it may stay null; otherwise appends at the
     * end, e.g. 3 existing plus 2 new puts the new ones at positions 3 and 4.
     */
    public void addItems(ArrayList<CloudItem> oItems) {
        if (oItems != null && !oItems.isEmpty()) {
            if (items == null)
                items = new ArrayList<CloudItem>();
            items.addAll(items.size(), oItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * Removes only the first item whose key equals the argument; an unknown key changes nothing.
     */
    public void removeItem(String key) {
        int position = -1;
        for (int i = 0, count = getCount(); i < count; ++i) {
            CloudItem item = (CloudItem) getItem(i);
            if (key.equals(item.key)) {
                position = i;
                break;
            }
        }
        if (position != -1)
            items.remove(position);
    }

    /**
     * Stores the caller's list reference itself, so later addItems calls append into that same
     * list.
     */
    public void setItems(ArrayList<CloudItem> items) {
        this.items = items;
    }

    public CloudItem findItem(String key) {
        for (int i = 0, count = getCount(); i < count; ++i) {
            CloudItem item = (CloudItem) getItem(i);
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;

    }

    /**
     * Matches on getId() rather than on the key field used by findItem and removeItem.
     */
    public CloudItem findItemById(String id) {
        for (int i = 0, count = getCount(); i < count; ++i) {
            CloudItem item = (CloudItem) getItem(i);
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;

    }

    public void setListener(CloudItemListener listener) {
        this.listener = listener;
    }
}
