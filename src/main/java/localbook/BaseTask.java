/*
 * Base for the local-book tasks. The constructor creates a worker thread that runs the subclass's
 * run, execute picks a sorter by mode and starts that thread, and cancel only raises a flag that
 * run loops check.
 */
package localbook;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Comparator;

import bookinfo.LocalBook;

public abstract class BaseTask implements Runnable
{
	public int mode;
	
	public Thread worker;
	
	public Handler handler;
	
	public ArrayList<LocalBook> bookList = null;
	
	public Comparator sorter;
	
	public boolean cancelled = false;
	
	public int addedCount = 0;
	
	public BaseTask(Handler handler)
	{
		super();
		cancelled = false;
		this.handler = handler;
		worker = new Thread(this);
		addedCount = 0;
	}
	
	public void execute(int mode)
	{
		cancelled = false;
		this.mode = mode;
		setMode(mode);
		if (worker != null)
		{
			// A Thread can be started only once, so a second execute on the same task throws
			// IllegalThreadStateException.
			worker.start();
		}
	}
	
	public void setMode(int mode)
	{
		this.mode = mode;
		switch (mode)
		{
		// Modes other than 1, 2 or 3 leave sorter as it was, which is null for a new task.
		case 1:
			sorter = new LocalBook.PrimaryComparator();
			break;
		case 2:
			sorter = new LocalBook.SecondaryComparator();
			break;
		case 3:
			sorter = new LocalBook.TertiaryComparator();
			break;
		}
	}
	
	public void cancel()
	{
		cancelled = true;
	}
}
