/*
 * Listener for one resource download: it moves the finished file into place and frees the service
 * bookkeeping held for it.
 */
package com.torbedor.ad;

import com.torbedor.iReader.tools.FILE;
import app.security.Logger;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class DownloadCallback implements HttpEventListener {

	final DownloadTask task;
	private final String tempPath;
	private final String targetPath;
	
	DownloadCallback(DownloadTask task, String tempPath, String targetPath) {
		this.task = task;
		this.tempPath = tempPath;
		this.targetPath = targetPath;
	}
	
	@Override
	public void onHttpEvent(HttpRequest req, int event, Object data) {
		switch (event) {
		case 0: //下载失败
			task.service.releaseTask();
			// Clearing the pending entry lets a later intent download the same resource again.
			task.service.removePendingUrl(tempPath);
			break;
		case 7: //下载成功
			Logger.info("LOG", "downloaded ad file res");
			// The temporary file is copied, not moved, and only if it exists.
			if (FILE.isExist(tempPath)) {
				FILE.copy(tempPath, targetPath);
			}
			task.service.releaseTask();
			task.service.removePendingUrl(tempPath);
			break;
		}
	}
}
