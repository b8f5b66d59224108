/*
 * Holds the results of a text search, with the keyword, a current-result index and flags for
 * having reached the last (searchEnd) or first (searchFirst) match. Most reads and writes take the
 * shared lock, which callers can also get through getLock to run several calls as one step. Each
 * list change calls notifyDataSetChanged on the attached adapter while still holding the lock.
 */
package com.torbedor.iReader.read.Search;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultData {
	public final Object			lock = new Object();
	public List<SearchItem>		items;
	public String					keywords;
	public int						position;
	public boolean					searchEnd;
	public boolean					searchFirst;
	public BaseAdapter				adapter;
	public boolean					needSetSearchEnd = false;
	
	
	public SearchResultData() {
		items = new ArrayList<SearchItem>();
		keywords = "";
	}
	
	
	public void addItem(SearchItem item) {
		synchronized (lock) {
			items.add(item);
			
			// 通知数据更新
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1, as ArrayList.get does.
	 */
	public SearchItem getItem(int position) {
		synchronized (lock) {
			return items.get(position);
		}
	}
	
	public String getKeywords() {
		synchronized (lock) {
			return keywords;
		}
	}
	
	public Object getLock() {
		return lock;
	}
	
	public int getPosition() {
		return position;
	}
	
	/**
	 * Matches by equals and returns -1 when the object is not in the list.
	 */
	public int getPositionByItem(Object object) {
		synchronized (lock) {
			return items.indexOf(object);
		}
	}
	
	public int getSize() {
		synchronized (lock) {
			return items.size();
		}
	}
	
	public boolean isNeedSetSearchEnd() {
		synchronized (lock) {
			return needSetSearchEnd;
		}
	}
	
	public boolean isSearchEnd() {
		synchronized (lock) {
			return searchEnd;
		}
	}
	
	public boolean isSearchFirst() {
		synchronized (lock) {
			return searchFirst;
		}
	}
	
	/**
	 * Returns to the constructor's state: no items, empty keywords, index 0 and all three flags
	 * cleared.
	 */
	public void reset() {
		synchronized (lock) {
			items.clear();
			keywords = "";
			position = 0;
			searchEnd = false;
			searchFirst = false;
			needSetSearchEnd = false;
			
			// 通知数据更新
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void setKeyWords(String keywords) {
		synchronized (lock) {
			this.keywords = keywords;
		}
	}
	
	public void setNeedSetSearchEnd(boolean needSetSearchEnd) {
		synchronized (lock) {
			this.needSetSearchEnd = needSetSearchEnd;
		}
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setSearchEnd(boolean searchEnd) {
		synchronized (lock) {
			this.searchEnd = searchEnd;
		}
	}
	
	public void setSearchFirst(boolean searchFirst) {
		synchronized (lock) {
			this.searchFirst = searchFirst;
		}
	}
	
	/**
	 * An insert at or before the current index moves that result one slot right, so position is
	 * raised to keep pointing at the same item. With position 3, inserting at 0 or at 3 gives 4,
	 * and inserting at 5 leaves 3.
	 */
	public void addItem(int index, SearchItem item) {
		synchronized (lock) {
			items.add(index, item);
			if (position >= index) {
				position++;
			}
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
