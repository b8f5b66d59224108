/*
 * Serves a list of ready-made views as pages. instantiateItem adds the view at a position to the
 * container and returns that same view as the key. isViewFromObject matches that key by identity,
 * and destroyItem removes the view again.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	public ViewPagerAdapter(List<View> items){
		this.items = items;
	}
	
	
	private List<View> items;


	/**
	 * Replacing the list does not refresh the pager; notifyDataSetChanged must follow for the
	 * pager to see the new pages.
	 */
	public void setItems(List<View> items) {
		this.items = items;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The bound check skips removal when the list has shrunk below the position being
		// destroyed.
		if(position < items.size()){
			container.removeView(items.get(position));
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "".toString();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(items.get(position));
		return items.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged
		// instead of keeping existing ones.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	

}
