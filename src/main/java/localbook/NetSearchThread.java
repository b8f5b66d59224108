/*
 * Runs a keyword search request on its own thread. When the request reports status 5, the payload
 * is cast to a String and passed to onResult. cancel sets stopped, then cancels and drops the
 * request.
 */
package localbook;

import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;
import search.BookSearchHttp;
import app.bookshelf.EventCallback;

public class NetSearchThread extends Thread
{
	public EventCallback listener;
	
	public String keyword;
	public boolean stopped;
	
	public BookSearchHttp request;
	
	public NetSearchThread(String keyword)
	{
		super("ThreadSeachNetBook");
		this.keyword = keyword;
		stopped = false;
	}

	private void onResult(final String result)
	{
		
	}
	
	private void releaseRequest()
	{
		// The null check lets cancel run before run has created a request, or run twice.
		if( this.request != null )
		{
			this.request.cancel();
			this.request = null;
		}
	}
	
	@Override
	public void run()
	{
		super.run();
		request = new BookSearchHttp();
		request.setOnHttpEventListener(new OnHttpEventListener()
		{
			@Override
			public void onHttpEvent(HttpChannel bid, int status, Object keyword)
						{
							switch (status)
							{
							case 5:
								String result = (String) keyword;
								onResult(result);
								break;
							default:
								break;
							}
						}
        });
		// Appending "" turns a null keyword into the text "null" instead of passing null.
		request.search(this.keyword + "");
	}

	public void startSearch(EventCallback listener)
	{
		this.listener = listener;
		start();
	}
	
	public void cancel()
	{
		this.stopped = true;
		releaseRequest();
	}
	
}
