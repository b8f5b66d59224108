/*
 * Receives items found during a scan and forwards them to the activity's handler, with rapid
 * repeat calls dropped.
 */
package com.torbedor.iReader.local.ui;

import android.os.Message;
import android.os.SystemClock;

import app.filebrowser.ItemActionCallback;
import dialog.FileItem;

class LocalBaseScanListener implements ItemActionCallback {

	final ActivityLocalBase activity;

	LocalBaseScanListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onItemAction(FileItem newItem, int newPath)
	{
		long time = SystemClock.uptimeMillis();
		// 300毫秒内的重复操作忽略
		if(time - activity.lastClickTime > 300 )
		{
			activity.onSearchProgress(Integer.valueOf(1));
			Message msg = activity.mHandler.obtainMessage();
			msg.arg1 = newPath;
			// Message 798 carries only the path value in arg1; message 799 adds the item and is
			// sent only when the adapter exists.
			msg.what = 798;
			activity.mHandler.sendMessage(msg);
			// Only accepted calls update the timestamp, so the 300 ms window counts from the last
			// accepted call.
			activity.lastClickTime = time;

			if (activity.adapter != null)
			{
				msg = activity.mHandler.obtainMessage();
				msg.what = 799;
				msg.obj = newItem;
				msg.arg1 = newPath;
				activity.mHandler.sendMessage(msg);
			}
		}
	}
}
