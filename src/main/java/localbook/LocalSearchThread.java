/*
 * Scans a directory for supported book files on its own thread. Each find is reported through
 * listener.onUpdate, and the whole list, sorted with PrimaryComparator, goes through onEvent at
 * the end.
 */
package localbook;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import bookfile.BookFileFilter;
import bookfile.BookTypes;
import bookinfo.LocalBook;
import app.bookshelf.EventCallback;

public class LocalSearchThread extends Thread
{
	public String path;
	public String book;

	public boolean recursive;
	public Comparator sorter;
	public boolean cancelled;
	public EventCallback listener;
	
	public LocalSearchThread(String path, String book, boolean radio_Single)
	{
		super("ThreadSearchLocalBook");
		this.path = path;
		this.book = book;
		this.recursive = radio_Single;
		cancelled = false;
		sorter = new LocalBook.PrimaryComparator();
	}
	
	public void setListener(EventCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		super.run();
		// Ensures a trailing slash, so "books" becomes "books/".
		if( !path.endsWith("/") ) path += "/";
		ArrayList<LocalBook> store = new ArrayList<LocalBook>();
		scan(store);
		if (store.size() > 0)
			Collections.sort(store, sorter);
		// Runs even after cancel and with an empty list, so the listener always receives a final
		// result on this thread.
		if (listener != null)
			listener.onEvent(1, store);
	}
	
	public void startSearch(EventCallback listener)
	{
		this.listener = listener;
		this.start();
	}
	
	private void scan(final ArrayList<LocalBook> found)
	{
		File dir = new File( path );
		if( !dir.exists() ) return;
		// The return value of list is ignored; matches are collected into found as a side effect
		// of accept.
		dir.list( new BookFileFilter( true, book, BookTypes.SUPPORTED,
				recursive )
		{
			@Override
			public boolean accept(File dir, String path)
			{
				// Once cancelled, every further entry is rejected, but the listing still runs
				// through the remaining entries.
				if( cancelled ) return false;
				boolean is_book = super.accept(dir, path);
				if( is_book )
				{
					if( cancelled ) return false;
					LocalBook b = new LocalBook( currentFile );
					if( b.isSupported() )
					{
						found.add(b);
						if( listener != null ) listener.onUpdate(1, b);
					}
				}
				else
				{
					if( this.currentFile.isDirectory() )
					{
						// A non-book directory is descended by listing it with this same filter,
						// so recursion happens through accept; the listFiles result is discarded.
						this.currentFile.listFiles( this );
					}
				}
				return is_book;
			}
		});
	}

	public void cancel()
	{
		cancelled = true;
	}
	
}
