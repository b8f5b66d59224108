/*
 * Adds a list of loaded local books to the shelf on the BaseTask worker thread and reports through
 * the caller's handler. It sends message 809 with a hint text before the work and 805 with the
 * number of books added when it ends. If notifyShelf is set, an app-wide message 3002 follows.
 */
package localbook;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;

import bookfile.BookImporter;
import bookinfo.LocalBook;

public class AddBooksTask extends BaseTask
{
	
	public boolean notifyShelf = false;
	
	public AddBooksTask(ArrayList<LocalBook> list, Handler handler)
	{
		super(handler);
		this.bookList = list;
	}
	
	public AddBooksTask(ArrayList<LocalBook> list, Handler handler,
				boolean notifyShelf)
	{
		super(handler);
		this.bookList = list;
		this.notifyShelf = notifyShelf;
	}
	
	@Override
	public void run()
	{
		long timestamp = System.currentTimeMillis();
		LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
		Message message = handler.obtainMessage();
		message.arg1 = 5;
		message.obj = APP.getString(R.string.tip_add_book);
		message.what = 809;
		handler.sendMessage(message);
		BookImporter work = new BookImporter();
		if (bookList != null && bookList.size() > 0)
		{
			int count = bookList.size();
			LocalBook b = null;
			// Cancellation is checked before each book, so a book already being imported is
			// finished first.
			for (int i = 0; !cancelled && i < count; i++)
			{
				b = bookList.get(i);
				// Only books still marked loaded are imported; a success clears loaded and sets
				// starred, so running the same list again skips them.
				if (b != null && b.loaded
							&& work.addToShelf(b, false, false))
				{
					b.loaded = false;
					b.starred = true;
					++addedCount;
				}
			}
		}
		LOG.I("LOG",
				"---------Thread Local File Add 2 Shelf-  end --"+(System.currentTimeMillis()-timestamp));
		Message msg = handler.obtainMessage();
		msg.what = 805;
		msg.arg1 = addedCount;
		handler.sendMessage(msg);
		if (notifyShelf)
		{
			Message for_shelf_msg = new Message();
			for_shelf_msg.what = 3002;
			for_shelf_msg.obj = 0;
			APP.sendMessage(for_shelf_msg);
		}
	}
	
}
