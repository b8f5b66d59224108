package filescan;

import android.os.Handler;
import android.os.Message;

/**
 * A file task of the local browser that runs on its own thread and reports to the page through
 * its handler. The page sets the sort mode and then starts it; cancel stops it at the next file.
 */
public abstract class ScanTask implements Runnable {
	public Handler handler;
	public int sortMode = 1;
	/**
	 * Number of files the task added or marked, read by the page on message 806.
	 */
	public int addedCount;
	public volatile boolean cancelled;

	public ScanTask(Handler handler) {
		this.handler = handler;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	public void start() {
		new Thread(this, getClass().getSimpleName()).start();
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Nothing is sent once the task is cancelled, so a stopped task leaves the page as it is.
	 */
	protected void send(int what, int arg1, Object obj) {
		if (cancelled || handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
}
