/*
 * Ends a refresh on the detail screen. It sets isRefreshing to false before refreshView runs, then
 * clears isLoading.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class ResetLoadingRunnable extends Object implements Runnable
{

	ResetLoadingRunnable(BookListLoadListener paramLoadListener)
	{
		super();
		holder = paramLoadListener;
	}

	/* 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		holder.owner.detail.isRefreshing = false;
		holder.owner.detail.refreshView();
		holder.owner.detail.isLoading = false;
	}

	final BookListLoadListener holder;
}
