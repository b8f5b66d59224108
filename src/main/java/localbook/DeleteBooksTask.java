/*
 * Deletes local book files on the worker thread, removing each deleted book's database entry and
 * its list element, and reports progress through the handler.
 */
package localbook;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

import cloud.dalvetec.BookDeleter;
import bookinfo.LocalBook;

public class DeleteBooksTask extends BaseTask
{
	public ArrayList<LocalBook> books;
	public BookDeleter guard;
	
	public DeleteBooksTask(LocalBook novel, Handler handler)
	{
		super(handler);
		books = new ArrayList<LocalBook>();
		books.add( novel );
		guard = new BookDeleter();
	}
	
	public DeleteBooksTask(ArrayList<LocalBook> list, Handler handler)
	{
		super(handler);
		this.books = list;
		guard = new BookDeleter();
	}
	
	@Override
	public void run()
	{
		// An empty or null list still sends 806, so the caller gets the end message in this case
		// too.
		if( books == null || books.size() <= 0 )
		{
			handler.sendEmptyMessage(806);
			return;
		}
		Message message = handler.obtainMessage();
		message.arg1 = 5;
		message.obj = APP.getResources().getString(R.string.tip_hint_book_del);
		message.what = 809;
		handler.sendMessage(message);
		LocalBook a = null;
		DBAdapter adapter = DBAdapter.getInstance();
		// i advances only when a book stays in the list, because remove(i) shifts the next book
		// into slot i. For [A, B, C], deleting A leaves [B, C] with i still 0.
		for (int i = 0; i < books.size();)
		{
			a = books.get(i);
			if (cancelled)
			{
				break;
			}
			if (a.isSupported() && a.loaded)
			{
				// Drops any queued 810 before the next one is sent, so at most one from this task
				// is pending.
				handler.removeMessages(810);
				if( guard.delete( a.filePath ) )
				{
					// The database row is removed only after the file is deleted; a failed delete
					// keeps both the row and the list entry.
					adapter.deleteBook(a.getFilePath());
					books.remove(i);
					++addedCount;
					handler.sendEmptyMessage(810);
				}
				else
				{
					++i;
				}
				
			}
			else
			{
				++i;
			}
		}
		handler.sendEmptyMessage(806);
	}
	
}
