/*
 * Runnable that AdService hands to its thread pool; it starts one download to the temporary path,
 * and its DownloadCallback later copies the file to the target path.
 */
package com.torbedor.ad;

import cn.LoggingRequest;

class DownloadTask implements Runnable {
	
	final AdService service;
	private final String url;
	private final String tempPath;
	private final String targetPath;
	
	DownloadTask(AdService service, String tempPath, String url, String targetPath) {
		this.service = service;
		this.tempPath = tempPath;
		this.url = url;
		this.targetPath = targetPath;
	}
	
	@Override
	public void run() {
		LoggingRequest request = new LoggingRequest(service.networkChecker);
		request.setListener(new DownloadCallback(this, tempPath, targetPath));
		// Counted before the request starts, so the heartbeat cannot stop the service while the
		// download is in flight.
		service.acquireTask();
		service.addPendingUrl(tempPath);
		request.downloadToFile(url, tempPath);
	}
}
