/*
 * Base list adapter holding BookInfo2 items. It can replace, append, remove by name and look up by
 * key or name; subclasses build the views. A null list counts as empty in getCount and getItem.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import cloudmodel.BookInfo2;
import cloudmodel.CloudItemListener;

import java.util.ArrayList;

public abstract class CloudItemAdapter extends BaseAdapter {
	protected Context context;
	protected CloudItemListener listener;
	private ArrayList<BookInfo2> items;

	public CloudItemAdapter(Context pContext) {
		context = pContext;
	}

	/**
	 * The list is kept as the same object. Passing null empties the adapter.
	 */
	public void setItems(ArrayList<BookInfo2> pItems) {
		items = pItems;
	}

	/**
	 * A null or empty pItems is ignored, and the list is created on first use. Items go to the
	 * end: 3 items plus 2 new ones puts the new ones at positions 3 and 4.
	 */
	public void addItems(ArrayList<BookInfo2> pItems) {
		if (pItems == null) return;
		if (pItems.isEmpty()) return;
		if (items == null) items = new ArrayList<BookInfo2>();
		items.addAll(items.size(), pItems);
	}

	/**
	 * The key is compared with each item's name field, not getKey, and only the first match is
	 * removed. key must not be null.
	 */
	public void removeItemByKey(String key) {
		int itemPosition = -1;
		int count = getCount();

		for (int i = 0; i < count; i++) {
			BookInfo2 item = (BookInfo2) getItem(i);
			if (key.equals(item.name)) {
				itemPosition = i;
				break;
			}
		}

		if (itemPosition != -1)
			items.remove(itemPosition);
	}

	/**
	 * Compares getKey() with equals and returns the first match, or null.
	 */
	public BookInfo2 getItemByKey(String key) {
		int count = getCount();

		for (int i = 0; i < count; i++) {
			BookInfo2 item = (BookInfo2) getItem(i);
			if (item.getKey().equals(key))
				return item;
		}

		return null;
	}


	public BookInfo2 getItemByName(String name) {
		int count = getCount();

		for (int i = 0; i < count; i++) {
			BookInfo2 item = (BookInfo2) getItem(i);
			if (item.name.equals(name))
				return item;
		}

		return null;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	public void setListener(CloudItemListener l) {
		listener = l;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are removed.
		return position;
	}
}
