package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Handles item taps; the view type constants are 0 and 1.
 */
public interface ShelfItemClickListener
{
	 public static final int VIEW_TYPE_FIRST = 0;
	 public static final int VIEW_TYPE_SECOND = 1;

	/**
	 * 单击的响应
	 * 
	 * @param cell 被点击的视图
	 * @param position 位置
	 */
	void onItemClick(View cell, int position);

}
