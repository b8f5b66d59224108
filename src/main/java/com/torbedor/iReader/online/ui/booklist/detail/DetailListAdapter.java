/*
 * Abstract BaseAdapter that holds its rows in an ArrayList and answers count and item lookups from
 * it. Subclasses supply the row views and can append more rows through addItems.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 数据适配器
 */
public abstract class DetailListAdapter<T> extends BaseAdapter {

    protected Context       context;

	/**
	 * Taken from the context's layout inflater service in the constructor, so subclasses can
	 * inflate row layouts.
	 */
	protected LayoutInflater inflater;

	// 存储数据的集合
	public ArrayList<T> items;

    protected String key;


	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param items
	 *            记录集
	 */
	public DetailListAdapter(Context context, ArrayList<T> items, String key) {
		this.context = context;
		this.items = items;
		this.key = key;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 增加记录
	 * @param addItems
	 */
	public void addItems(ArrayList<T> addItems) {
		// Null or empty input is ignored. A null backing list is created on first append.
		if (addItems != null && !addItems.isEmpty()) {
			if (this.items == null) {
				this.items = new ArrayList<>();
			}
			// Inserting at items.size() appends to the end, for example at index 10 for a list of
			// 10. The caller still has to call notifyDataSetChanged.
			this.items.addAll(items.size(), addItems);
		}
	}
    


	// 获取记录总数
	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return items == null ? 0 : items.size();
	}

	// 获取一条记录
	@Override
	public Object getItem(int index) {
		// Returns null when there is no list. An index outside the list still throws
		// IndexOutOfBoundsException.
		return items == null ? null : items.get(index);
	}

	// 获取记录的id
	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids are not stable across inserts.
		return index;
	}
	
	// 获取单项界面视图,子类覆盖
	@Override
	public View getView(int index, View v, ViewGroup paret) {
		// Subclasses must override this, because a null view cannot be shown in an AdapterView.
		return null;
	}
}
