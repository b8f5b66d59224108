/*
 * Background thread that runs the local-book pinyin update once, records completion in a saved
 * flag and then notifies an optional callback.
 */
package search;

import com.torbedor.iReader.DB.SPHelperTemp;

public class PinyinUpdateThread extends Thread {

	public PinyinUpdateCallback callback;

	public PinyinUpdateThread() {
		super("ThreadUpdate");
	}

	public void startIfNeeded() {
		if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)) {
			start();
		}
	}

	@Override
	public void run() {
		SearchLocalBookManager.getInstance().updatePinyin(false);
		// The flag is set only after the update returns; the callback runs on this worker thread.
		SPHelperTemp.getInstance().setBoolean("QuanPinUpdate", true);
		if (callback != null) {
			callback.onUpdated();
			setCallback(null);
		}
	}

	public void setCallback(PinyinUpdateCallback cb) {
		callback = cb;
	}
}
