/*
 * Reports the size of a loaded list to the detail screen's updateLoadState, then clears isLoading.
 * The list must be non-null because size() is called on it.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import java.util.ArrayList;

class UpdateCountRunnable extends Object implements Runnable
{
	UpdateCountRunnable(BookListLoadListener paramLoadListener, ArrayList list)
	{
		super();
		holder = paramLoadListener;
		this.list = list;
	}

	/* 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		holder.owner.detail.updateLoadState(list.size());
		holder.owner.detail.isLoading = false;
	}

	final BookListLoadListener holder;

	final ArrayList list;
}
