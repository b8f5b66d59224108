/*
 * Supplies ViewPager pages, one per entry in classNames, each a ViewGridFolder that is inflated
 * once per position and cached in folderViews. On every instantiateItem the page gets its id, its
 * class name, the shelf listener and a fresh BookFolderAdapter over a cursor that DBAdapter
 * returns for that class. setClassNames drops the cache. getItemPosition returns POSITION_NONE,
 * which makes the pager rebuild all pages on notifyDataSetChanged.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.shelf.ShelfView;

import java.util.ArrayList;
import java.util.HashMap;


public class FolderPagerAdapter extends PagerAdapter {
	public LayoutInflater inflater;
	public Context context;
	public ArrayList<String> classNames;
	public HashMap<Integer, ViewGridFolder> folderViews;
	
	public ShelfView listener;
	
	public FolderPagerAdapter(Context ctx, ArrayList<String> arr, ShelfView listener) {
		context = ctx;
		classNames = arr;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		folderViews = new HashMap<Integer, ViewGridFolder>();
		this.listener = listener;
	}
	
	public void setClassNames(ArrayList<String> arr) {
		classNames = arr;
		// Cached views are keyed by position, which would point at other classes once the list
		// changes.
		folderViews.clear();
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is detached but stays in folderViews for reuse at that position.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return classNames == null ? 0 : classNames.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewGridFolder folderView;
		if (folderViews.containsKey(position)) {
			folderView = folderViews.get(position);
			// A reused page has its drag state reset before it is shown again.
			folderView.resetDrag();
		}else {
			folderView = (ViewGridFolder) inflater.inflate(R.layout.grid_view_folder, null);
			folderViews.put(position, folderView);
		}
		
		// The page id equals its position.
		folderView.setId(position);
		String className = classNames.get(position);
		Cursor c = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);
		folderView.setClassName(className);
		folderView.setAdapter(new BookFolderAdapter(APP.getAppContext(),c));
		folderView.setShelfView(listener);
		
		container.addView(folderView);
		return folderView;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
}
