/*
 * Shows a book list grouped into sections, built from a cursor plus a list of string keys. A key
 * that parses as an integer is the cursor position of a book row; any other key is a section
 * label. getItemViewType and getView parse keys the same way, giving type 0 or 1. Book rows get a
 * section from their time as year/month or from the first letter of their name, depending on the
 * mode given at construction. swapData installs a new cursor and key list and closes the previous
 * cursor.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cloudmodel.BookItem;
import app.cloud.store.AlreBexDao;

public class GroupedCursorAdapter extends AlreBexBaseAdapter {

	private Cursor cursor;
	private List<String> keys;
	public static final int MODE_MONTH = 1;
	public static final int MODE_INITIAL = 2;

	private int mode;
	/**
	 * Shared scratch objects, reused for every book row bind instead of being allocated per row.
	 */
	private SimpleDateFormat monthFormat = new  SimpleDateFormat("yyyy/MM");
	private Date date2 = new Date();

	@Override
	public Object getItem(int position) {
		return getBook(position);
	}

	public GroupedCursorAdapter(Context context, int mode) {
		super(context);
		this.mode = mode;
	}

	@Override
	public void swapData(Cursor cursor, List listItems) {
		Cursor oldCursor = this.cursor;
		this.cursor = cursor;
		if (oldCursor != null) {
			oldCursor.close();
		}
		this.keys = listItems;
		notifyDataSetChanged();
	}

	@Override
	public int findLabelPosition(String label) {
		int position = -1;
		if (!TextUtils.isEmpty(label) && getCount() > 0) {
			final  int size = getCount();
			for (int i = 0; i < size; ++i) {
				String key = keys.get(i);
				if (label.equalsIgnoreCase(key)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	@Override
	public int getCount() {
		return keys == null ? 0 : keys.size();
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
	public int getItemViewType(int position) {
		String key = keys.get(position);
		int idx = -1;
		try {
			idx = Integer.parseInt(key);
		} catch (NumberFormatException e) {
		}
		// Keys that do not parse stay -1 and become label rows of type 1. A literal "-1" key is
		// also treated as a label.
		return idx == -1 ? 1 : 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// numeric keys are cursor positions of books, any other key is a section label
		String key = keys.get(position);
		int idx = -1;
		try {
			idx = Integer.parseInt(key);
		} catch (Exception e) {
		}
		BookItem book;
		View cv = convertView;
		switch (idx == -1 ? 1 : 0) {
		case 0: {
			Cursor c = cursor;
			// The cursor is moved to the key's position before conversion, because cursorToBook
			// reads the current row.
			c.moveToPosition(idx);
			book = AlreBexDao.getInstance().cursorToBook(c);
			book.viewType = 0;
			if (mode == MODE_MONTH) {
				date2.setTime(book.time);
				book.section = monthFormat.format(date2);
			} else if (mode == MODE_INITIAL) {

				if (TextUtils.isEmpty(book.getBookName())) {
					book.section = "#";
				} else {
					// A name like "apple" goes under "A". A name starting with a digit or a
					// non-Latin letter goes under "#".
					char firstInitial = Character.toUpperCase(book.getBookName().charAt(0));
					book.section = String.valueOf((firstInitial >= 'A' && firstInitial <= 'Z') ? firstInitial : '#');
				}
			}
			cv = getBookView(book, convertView);
		}
			break;

		case 1:
			BookItem label = new BookItem();
			label.viewType = 1;
			label.section = key;
			cv = getLabelView(label, convertView);
			break;
		}
		return cv;
	}

	public BookItem getBook(int position) {
		return null;
	}

	@Override
	public void refresh() {
		Util.close(this.cursor);
	}
}
