/*
 * Keeps one local search and one network search at a time. startSearch cancels any running
 * searches before starting new ones that report to the same listener, and cancel stops and forgets
 * both.
 */
package localbook;

import app.bookshelf.EventCallback;

public final class SearchManager
{
	public static SearchManager instance;
	
	public static SearchManager getInstance()
	{
		// Created lazily, with a second check under the class lock so concurrent first calls build
		// only one instance.
		if( instance == null )
		{
			synchronized (SearchManager.class)
			{
				if( instance == null )
				{
					instance = new SearchManager();
				}
			}
		}
		return instance;
	}
	
	public NetSearchThread netSearch;
	public LocalSearchThread localSearch;
	
	public void startSearch(EventCallback listener, String path, String book, boolean isFindInSubdir )
	{
		if( localSearch != null )
		{
			localSearch.cancel();
			localSearch = null;
		}
		if( netSearch != null )
		{
			netSearch.cancel();
			netSearch = null;
		}
		localSearch = new LocalSearchThread(path, book, isFindInSubdir );
		netSearch = new NetSearchThread(book);
		localSearch.startSearch(listener);
		netSearch.startSearch(listener);
	}
	
	public void cancel()
	{
		if( localSearch != null )
		{
			localSearch.cancel();
		}
		if( netSearch != null )
		{
			netSearch.cancel();
		}
		netSearch = null;
		localSearch = null;
	}
	
}
