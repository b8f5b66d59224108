/*
 * Base for shelf tasks that run on a thread created in the constructor. Subclasses supply run, and
 * callers start the task once with a sort type. cancel sets a flag that the subclasses' run
 * methods and filters check. The class holds the result handler, the item list, a processed count
 * and the comparator chosen by sort type.
 */
package app.shelf.task;

import android.os.Handler;

import dialog.FileItem;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class BaseBookTask implements Runnable {

	protected Comparator comparator;// 书排序方法

	protected boolean cancalled;// 是否取消

	protected ArrayList<FileItem> books;

	public int count;// 处理图书的个数

	protected Handler handler;

	protected Thread thread;

	protected int sortType;

	public BaseBookTask(Handler handler) {
		books = null;
		cancalled = false;
		this.handler = handler;
		thread = new Thread(this);
		count = 0;
	}

	public void cancel() {
		cancalled = true;
	}

	/**
	 * A Thread can be started only once, so a second start call throws
	 * IllegalThreadStateException.
	 */
	public void start(int sortType) {
		cancalled = false;
		this.sortType = sortType;
		setSortType(this.sortType);
		if (thread != null)
			thread.start();
	}

	/**
	 * Sort types 1 to 3 pick name, type or time order. Any other value keeps the previous
	 * comparator, which is null if none was set.
	 */
	public void setSortType(int sortType) {
		this.sortType = sortType;
		switch (this.sortType) {
		case 1:
			comparator = new FileItem.NameComparator();
			break;
		case 2:
			comparator = new FileItem.TypeComparator();
			break;
		case 3:
			comparator = new FileItem.TimeComparator();
			break;
		default:
			break;
		}
	}

}
