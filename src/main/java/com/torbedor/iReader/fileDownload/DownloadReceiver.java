/*
 * A shared broadcast receiver for this app's download actions. Each event is turned into a JSON
 * status for a registered book-download callback and is also forwarded to a weakly held web view.
 * Obtain the shared instance with getInstance, then call register and later unregister.
 * setCallback and setWebView decide who receives events; the weak reference lets the web view be
 * collected while the receiver lives on.
 */
package com.torbedor.iReader.fileDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.online.ui.CustomWebView;

import app.download.DownloadCallbackHolder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import util.StringUtil;

/**
 * 下载状态监听通知类
 */
public class DownloadReceiver extends BroadcastReceiver {
	public static DownloadReceiver instance;
	public static boolean registered;


	public IBookDownloadStatusCallback callback;
	public WeakReference<CustomWebView> webViewRef = null;
	public long  lastUpdateTime;

	/**
	 * Double-checked lazy creation under the class lock, so concurrent first calls share one
	 * instance.
	 */
	public static DownloadReceiver getInstance() {
		if (instance == null) {
			synchronized (DownloadReceiver.class) {
				if (instance != null) {
					return instance;
				}
				instance = new DownloadReceiver();
			}
		}
		return instance;
	}

	public synchronized void setCallback(IBookDownloadStatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (StringUtil.isNullString(action)) {
			return;
		}
		Bundle bd = intent.getExtras();
		// The JSON callback only sees events that carry extras. notifyStatus filters further by
		// book id.
		IBookDownloadStatusCallback callback = getCallback();
		if (callback != null && bd != null) {
			notifyStatus(action, bd);
		}

		// Install events only notify the web view of the package's status and return before the
		// general dispatch below.
		if (action.equals("com.torbedor.iReader.download.Install")) {

			if (webViewRef == null || webViewRef.get() == null) {
				return;
			}
			String packageName = intent.getStringExtra("packageName");
			if (StringUtil.isNullString(packageName)) {
				return;
			}
			DownloadCallbackHolder.downloadHandler.notifyApkStatus(webViewRef.get(), packageName);
			return;
		}


		if (bd == null || webViewRef == null || webViewRef.get() == null) {
			return;
		}
		DownloadCallbackHolder.dispatchDownloadCallback(webViewRef.get(), action, bd);


	}

	private synchronized IBookDownloadStatusCallback getCallback() {
		return callback;
	}

	public void setWebView(CustomWebView webView) {
		webViewRef = new WeakReference<>(webView);
	}

	/**
	 * Registers the shared instance rather than this object. The static flag makes repeated calls
	 * no-ops until unregister succeeds. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
	 * this app.
	 */
	public final void register(Context context) {
		if (registered) {
			return;
		}
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.torbedor.iReader.download.Wait");
			intentFilter.addAction("com.torbedor.iReader.download.Start");
			intentFilter.addAction("com.torbedor.iReader.download.Pause");
			intentFilter.addAction("com.torbedor.iReader.download.Error");
			intentFilter.addAction("com.torbedor.iReader.download.Finish");
			intentFilter.addAction("com.torbedor.iReader.download.Cancel");
			intentFilter.addAction("com.torbedor.iReader.download.Change");
			intentFilter.addAction("com.torbedor.iReader.download.Install");

			ContextCompat.registerReceiver(context, instance, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
			registered = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void unregister(Context context) {
		if (instance == null || !registered) {
			return;
		}
		try {
			context.unregisterReceiver(instance);
			registered = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized with setCallback and getCallback, so lastUpdateTime and the callback are read
	 * under the same lock.
	 */
	private synchronized void notifyStatus(String action, Bundle bd) {
		int bookid = bd.getInt("bookid", 0);
		// Events without a book id, or with id 0, never reach the callback.
		if (bookid == 0) {
			return;
		}

		if (StringUtil.isNullString(action)) {
			return;
		}
		JSONObject data = new JSONObject();
		try {
			data.put("bookId", bookid);
			if (action.equals("com.torbedor.iReader.download.Cancel")) {
				data.put("status", "download_cancel");
			} else if (action.equals("com.torbedor.iReader.download.Wait")) {
				data.put("status", "download_wait");
			} else if (action.equals("com.torbedor.iReader.download.Start")) {
				data.put("status", "download_start");
			} else if (action.equals("com.torbedor.iReader.download.Pause")) {
				data.put("status", "download_pause");
			} else if (action.equals("com.torbedor.iReader.download.Error")) {
				data.put("status", "download_error");
			} else if (action.equals("com.torbedor.iReader.download.Finish")) {
				data.put("status", "download_finish");
			} else if (action.equals("com.torbedor.iReader.download.Change")) {
				float percent = bd.getFloat("percent", 0F);
				data.put("status", "download_change");
				data.put("data", percent);
				// Progress updates are throttled: a Change within 500 ms of the last delivered one
				// is dropped. For example, if the last was delivered at 1000, an event at 1400 is
				// dropped and one at 1501 is delivered. Other actions are never throttled.
				long current = SystemClock.uptimeMillis();
				if (current <= lastUpdateTime + 500) {
					return;
				} else {
					lastUpdateTime = current;
				}
			}

			IBookDownloadStatusCallback callback = getCallback();
			if (callback != null) {
				callback.onBookDownloadStatus(data);
			}
		} catch (Exception e) {
			// A JSON failure drops this single event silently.
			return;
		}


	}

}
